/*
 * Drives the login screen's multi-step flow from background results. Code 0 stores a fetched
 * public key and, if a login is pending, continues to user validation. Code 1 shows a tip after a
 * failure, 2 starts password login, and 3 completes a successful login by saving the user and
 * requesting member info. The steps read values the activity stored before posting the message.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.activity.HomeActivity;
import com.example.activity.LoginActivity;
import com.example.piccclub.MainActivity;

public class LoginHandler extends Handler
{
  final LoginActivity activity;

  public LoginHandler(LoginActivity loginActivity)
  {
    this.activity = loginActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      // Here the user value holds the public key. It is saved to the session and handed to the
      // crypto manager before validation is triggered. The pending-login flag is then cleared, so
      // a later key result does not validate again.
      if (LoginActivity.getUserValue(this.activity) != null)
      {
        UserSession.getInstance(this.activity).savePublicKey(LoginActivity.getUserValue(this.activity));
        CryptoManager.getInstance().setPublicKey(LoginActivity.getUserValue(this.activity));
        if (LoginActivity.isLoggingIn(this.activity))
        {
          LoginActivity.triggerUserValidation(this.activity);
          LoginActivity.setLoggingIn(this.activity, false);
          return;
        }
      }
      return;
    case 1:
      LoginActivity.getProgressDialog(this.activity).cancel();
      // When the tip message is null, only the progress dialog is dismissed.
      if (LoginActivity.getTipMessage(this.activity) != null)
      {
        Toast.makeText(this.activity, LoginActivity.getTipMessage(this.activity), Toast.LENGTH_SHORT).show();
        return;
      }
      return;
    case 2:
      LoginActivity.triggerPasswordLogin(this.activity);
      return;
    case 3:
      LoginActivity.getProgressDialog(this.activity).cancel();
      // Either way the saved user's member info (its member id) is fetched. On the back path the
      // user is saved but no broadcast is sent and the screen stays open. Otherwise the screen
      // broadcasts the login, sets the shared flags and closes.
      if (LoginActivity.isBack(this.activity))
      {
        UserSession.ensureInstance().setTestMode(true);
        // The status message is saved with the user name taken straight from the edit field,
        // without trimming.
        UserSession.getInstance(this.activity).saveUser(LoginActivity.getStatusMessage(this.activity), LoginActivity.getUserNameEdit(this.activity).getText().toString());
        MemberInfoRequest.sendForCurrentUser(this.activity);
        return;
      }
      UserSession.getInstance(this.activity).saveUser(LoginActivity.getStatusMessage(this.activity), LoginActivity.getUserNameEdit(this.activity).getText().toString());
      MemberInfoRequest.sendForCurrentUser(this.activity);
      // The broadcast carries isLogin true for receivers registered on the login screen's action;
      // the static flags are set before the screen finishes.
      Intent intent = new Intent(LoginActivity.receiverMessageAction);
      intent.putExtra("isLogin", true);
      UserSession.ensureInstance().setTestMode(true);
      this.activity.sendBroadcast(intent);
      HomeActivity.needRefresh = true;
      MainActivity.jpushConnected = false;
      this.activity.finish();
      return;
    }
  }
}
