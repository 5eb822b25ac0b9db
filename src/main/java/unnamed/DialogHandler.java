package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MemberInfoActivity;

public class DialogHandler extends Handler
{
  final MemberInfoActivity activity;

  public DialogHandler(MemberInfoActivity paramMemberInfoActivity)
  {
    this.activity = paramMemberInfoActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // Every message opens dialog id 1, whatever its `what` value.
    this.activity.showDialog(1);
  }
}
