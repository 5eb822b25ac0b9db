/*
 * Receives the date picked in a date picker dialog and copies the year, month and day into the
 * member info screen. It then asks that screen to redraw its birthday from the three values.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.activity.MemberInfoActivity;

public class BirthdayDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final MemberInfoActivity activity;

  public BirthdayDateSetListener(MemberInfoActivity memberInfoActivity)
  {
    this.activity = memberInfoActivity;
  }

  @Override
  public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
  {
    MemberInfoActivity.setYear(this.activity, year);
    // The picker passes a zero-based month (January is 0), and it is stored unchanged.
    MemberInfoActivity.setMonth(this.activity, monthOfYear);
    MemberInfoActivity.setDay(this.activity, dayOfMonth);
    MemberInfoActivity.refreshBirthday(this.activity);
  }
}
