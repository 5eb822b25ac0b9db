/*
 * Click handler that passes the second insurance option (getInsuranceOption1) to
 * selectInsuranceBox; this is the option checked for company code "1" when car info loads.
 */
package unnamed;

import android.view.View;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarPickerTwoListener implements View.OnClickListener {

	final MyAutoCarActivity activity;

	public MyAutoCarPickerTwoListener(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyAutoCarActivity.selectInsuranceBox(activity, MyAutoCarActivity.getInsuranceOption1(activity));
	}

}
