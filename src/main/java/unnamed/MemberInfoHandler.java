/*
 * Applies the result of a member info request to the edit screen. Code 0 leaves edit mode and
 * loads the fetched personal info into the form fields, and code 1 shows an error message. Code 2
 * logs the user out and closes the screen. Each of these codes dismisses the progress dialog
 * first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MemberInfoActivity;

public class MemberInfoHandler extends Handler
{
  final MemberInfoActivity activity;

  public MemberInfoHandler(MemberInfoActivity memberInfoActivity)
  {
    this.activity = memberInfoActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      MemberInfoActivity.getProgressDialog(this.activity).cancel();
      // Edit mode is switched off whether or not any personal info arrived.
      MemberInfoActivity.setEditMode(this.activity, Boolean.valueOf(false));
      // A null personal info leaves every field as it was. Otherwise each field is written only
      // when its value is non-null, so a missing value keeps the text already shown.
      if (MemberInfoActivity.getPersonalInfo(this.activity) != null)
      {
        if (MemberInfoActivity.getPersonalInfo(this.activity).getReal_name() != null)
          MemberInfoActivity.getNameEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getReal_name());
        if (MemberInfoActivity.getPersonalInfo(this.activity).getTel_no() != null)
          MemberInfoActivity.getTelEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getTel_no());
        if (MemberInfoActivity.getPersonalInfo(this.activity).getUser_birthday() != null)
          MemberInfoActivity.getBirthdayText(this.activity).setText(UserSession.formatDateTime(MemberInfoActivity.getPersonalInfo(this.activity).getUser_birthday()));
        if (MemberInfoActivity.getPersonalInfo(this.activity).getCity() != null)
          MemberInfoActivity.getCityEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getCity());
        if (Integer.toString(MemberInfoActivity.getPersonalInfo(this.activity).getSex()) != null)
        {
          // Sex is an int shown as text. "1" checks the toggle (男), and any other value unchecks it
          // (女).
          MemberInfoActivity.getSexEdit(this.activity).setText(String.valueOf(MemberInfoActivity.getPersonalInfo(this.activity).getSex()));
          // The sex text is read back from the field it was just written to, so the toggle follows
          // the displayed value.
          if (UserSession.getTextOrEmpty(MemberInfoActivity.getSexEdit(this.activity)) != null)
          {
            if ("1".equals(UserSession.getTextOrEmpty(MemberInfoActivity.getSexEdit(this.activity))))
              MemberInfoActivity.getSexToggle(this.activity).setChecked(true);
            else
              MemberInfoActivity.getSexToggle(this.activity).setChecked(false);
          }
        }
        if (MemberInfoActivity.getPersonalInfo(this.activity).getMail() != null)
          MemberInfoActivity.getMailEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getMail());
        if (MemberInfoActivity.getPersonalInfo(this.activity).getQq_no() != null)
          MemberInfoActivity.getQqEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getQq_no());
        if (MemberInfoActivity.getPersonalInfo(this.activity).getJob() != null)
          MemberInfoActivity.getJobEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getJob());
        if (MemberInfoActivity.getPersonalInfo(this.activity).getWei_xin_no() != null)
          MemberInfoActivity.getWeixinEdit(this.activity).setText(MemberInfoActivity.getPersonalInfo(this.activity).getWei_xin_no());
      }
      return;
    case 1:
      MemberInfoActivity.getProgressDialog(this.activity).cancel();
      // The message text is set by the activity before this code is posted.
      ToastUtil.show(this.activity, MemberInfoActivity.getMessage(this.activity));
      return;
    case 2:
      MemberInfoActivity.getProgressDialog(this.activity).cancel();
      // The saved user becomes an empty first value and the placeholder name literal, as in the
      // other handlers, and then the screen closes.
      UserSession.ensureInstance().saveUser("", "未登录");
      UserSession.ensureInstance().setTestMode(true);
      this.activity.finish();
      return;
    }
  }
}
