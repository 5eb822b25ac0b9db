/*
 * Any message posted to this handler, whatever its what code, makes the member info screen show
 * its managed dialog with id 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MemberInfoActivity;

public class DialogHandler extends Handler
{
  final MemberInfoActivity activity;

  public DialogHandler(MemberInfoActivity memberInfoActivity)
  {
    this.activity = memberInfoActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    this.activity.showDialog(1);
  }
}
