/*
 * Click handler that passes the first insurance option (getInsuranceOption0) to
 * selectInsuranceBox; this is the option checked for company code "0" when car info loads.
 */
package unnamed;

import android.view.View;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarPickerOneListener implements View.OnClickListener {

	final MyAutoCarActivity activity;
	
	public MyAutoCarPickerOneListener(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyAutoCarActivity.selectInsuranceBox(activity, MyAutoCarActivity.getInsuranceOption0(activity));
	}

}
