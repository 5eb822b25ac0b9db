package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.activity.MemberInfoActivity;

public class BirthdayDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final MemberInfoActivity activity;

  public BirthdayDateSetListener(MemberInfoActivity paramMemberInfoActivity)
  {
    this.activity = paramMemberInfoActivity;
  }

  @Override
  public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    // DatePickerDialog passes a 0-based month, with January as 0. The month is stored as received
    // before the birthday text is rebuilt.
    MemberInfoActivity.setYear(this.activity, paramInt1);
    MemberInfoActivity.setMonth(this.activity, paramInt2);
    MemberInfoActivity.setDay(this.activity, paramInt3);
    MemberInfoActivity.refreshBirthday(this.activity);
  }
}
