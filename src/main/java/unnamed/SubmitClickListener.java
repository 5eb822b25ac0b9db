/*
 * On click, posts an empty message to the member screen's callback handler and then resets the
 * screen's date mode to 0.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.example.activity.MemberInfoActivity;

public class SubmitClickListener
  implements View.OnClickListener
{
  final MemberInfoActivity activity;

  public SubmitClickListener(MemberInfoActivity memberInfoActivity)
  {
    this.activity = memberInfoActivity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.callbackHandler.sendMessage(new Message());
    MemberInfoActivity.setDateMode(this.activity, 0);
  }
}
