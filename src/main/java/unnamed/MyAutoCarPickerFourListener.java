/*
 * Click handler that passes the fourth insurance option (getInsuranceOption3) to
 * selectInsuranceBox; this is the option checked for company code "9" when car info loads.
 */
package unnamed;

import android.view.View;

import com.example.activity.MyAutoCarActivity;

public class MyAutoCarPickerFourListener implements View.OnClickListener { 

	final MyAutoCarActivity activity;
	
	public MyAutoCarPickerFourListener(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyAutoCarActivity.selectInsuranceBox(activity, MyAutoCarActivity.getInsuranceOption3(activity));
	}

}
