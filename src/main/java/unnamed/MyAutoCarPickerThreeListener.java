/*
 * Click handler that passes the third insurance option (getInsuranceOption2) to
 * selectInsuranceBox; this is the option checked for company code "2" when car info loads.
 */
package unnamed;

import android.view.View;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarPickerThreeListener implements View.OnClickListener {

	final MyAutoCarActivity activity;
	
	public MyAutoCarPickerThreeListener(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyAutoCarActivity.selectInsuranceBox(activity, MyAutoCarActivity.getInsuranceOption2(activity));
	}

}
