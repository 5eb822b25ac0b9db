/*
 * Handles background results for the registration screen. Code 0 stores a fetched public key and
 * then starts registration. Code 1 shows a failure message, and 2 completes registration by saving
 * the new user and closing. Code 3 starts the resend countdown on the send-code button after a
 * code was sent. Codes 1 to 3 first dismiss the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.example.activity.HomeActivity;
import com.example.activity.LogingActivity;
import com.example.piccclub.MainActivity;

public class RegisterHandler extends Handler
{
  final LogingActivity activity;

  public RegisterHandler(LogingActivity logingActivity)
  {
    this.activity = logingActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      // The token field holds the public key here. Registration starts even when no key arrived.
      if (LogingActivity.getToken(this.activity) != null)
      {
        Log.e("publicKey", LogingActivity.getToken(this.activity));
        UserSession.getInstance(this.activity).savePublicKey(LogingActivity.getToken(this.activity));
        CryptoManager.getInstance().setPublicKey(LogingActivity.getToken(this.activity));
      }
      LogingActivity.startRegister(this.activity);
      return;
    case 1:
      LogingActivity.getProgressDialog(this.activity).cancel();
      // The data field holds the server's message text for this toast and for the code-sent toast.
      Toast.makeText(this.activity, LogingActivity.getData(this.activity), Toast.LENGTH_SHORT).show();
      return;
    case 2:
      LogingActivity.getProgressDialog(this.activity).cancel();
      // Saves the returned header and the trimmed name input as the current user, and marks Home for
      // its refresh and the push alias for the new id, before closing.
      UserSession.getInstance(this.activity).saveUser(LogingActivity.getHeader(this.activity), LogingActivity.getNameInput(this.activity).getText().toString().trim());
      Toast.makeText(this.activity, "注册成功", Toast.LENGTH_SHORT).show();
      HomeActivity.needRefresh = true;
      MainActivity.jpushConnected = false;
      this.activity.finish();
      return;
    case 3:
      LogingActivity.getProgressDialog(this.activity).cancel();
      // The timer is bound to the send-code button before it starts, so the countdown has a button
      // to update.
      LogingActivity.getCountDownTimer(this.activity).setButton(LogingActivity.getSendCodeButton(this.activity));
      LogingActivity.getCountDownTimer(this.activity).start();
      Toast.makeText(this.activity, LogingActivity.getData(this.activity), Toast.LENGTH_SHORT).show();
      return;
    }
  }
}
