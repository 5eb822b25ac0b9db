/*
 * Receives the date chosen in a date picker dialog, stores year, month and day on the car
 * activity, then has it redraw its date text. The month is passed on as DatePicker reports it,
 * counted from zero.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarDateSetListener implements DatePickerDialog.OnDateSetListener {

	final MyAutoCarActivity activity;
	
	public MyAutoCarDateSetListener(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int date) {
		
		MyAutoCarActivity.setYear(activity, year);
		MyAutoCarActivity.setMonth(activity, month);
		MyAutoCarActivity.setDay(activity, date);
		MyAutoCarActivity.refreshDateText(activity);
	}
	

}
