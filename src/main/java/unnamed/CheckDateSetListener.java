/*
 * Copies the date picked in the dialog into the activity, then has the activity refresh its shown
 * date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.activity.CheckDateItemActivity;

public class CheckDateSetListener implements DatePickerDialog.OnDateSetListener {
    final CheckDateItemActivity activity;

    public CheckDateSetListener(CheckDateItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker dialog, int year, int monthOfYear, int dayOfMonth) {
        CheckDateItemActivity.setYear(this.activity, year);
        // DatePicker months are zero-based, so March arrives as 2 and is stored unchanged.
        CheckDateItemActivity.setMonth(this.activity, monthOfYear);
        CheckDateItemActivity.setDay(this.activity, dayOfMonth);
        CheckDateItemActivity.refreshDate(this.activity);
    }
}
