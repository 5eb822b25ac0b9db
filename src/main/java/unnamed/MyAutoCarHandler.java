/*
 * Applies the outcomes of car-profile requests to the car activity, and each of the four cases
 * first cancels the progress dialog. what 0 leaves edit mode and copies the loaded car info into
 * activity state and form views, field by field. what 1 toasts the message. what 2 resets the
 * saved user, turns test mode on and closes the screen. what 3 leaves edit mode, toasts, and marks
 * the home screen for refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.HomeActivity;
import com.example.activity.MyAutoCarActivity;

public class MyAutoCarHandler extends Handler {
	
	final MyAutoCarActivity activity;
	
	public MyAutoCarHandler(MyAutoCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MyAutoCarActivity.getProgressDialog(activity).cancel();
			MyAutoCarActivity.setEditMode(activity, false);	
			// With null car info, edit mode is still switched off but no form field changes.
			if (MyAutoCarActivity.getCarsInfo(activity) != null) {
				// Brand id and name are stored only when non-null, so a missing field keeps
				// whatever the activity already held; the model text then shows the stored name.
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_brand_id() != null) {
					MyAutoCarActivity.setCarBrandId(activity, MyAutoCarActivity.getCarsInfo(activity).getCar_brand_id());
				}
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_name() != null) {
					MyAutoCarActivity.setCarName(activity, MyAutoCarActivity.getCarsInfo(activity).getCar_name());
					MyAutoCarActivity.getCarModelText(activity).setText(MyAutoCarActivity.getCarName(activity));
				}
				// Unlike brand and name, the car id is also skipped when it is an empty string.
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_id() != null && !"".equals(MyAutoCarActivity.getCarsInfo(activity).getCar_id())) {
					MyAutoCarActivity.setCarSpecId(activity, MyAutoCarActivity.getCarsInfo(activity).getCar_id());
				}
			
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_chassis_no() != null) {
					MyAutoCarActivity.getChassisEditText(activity).setText(MyAutoCarActivity.getCarsInfo(activity).getCar_chassis_no());
				}
				
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_license_no() != null) {
					MyAutoCarActivity.getPlateEditText(activity).setText(MyAutoCarActivity.getCarsInfo(activity).getCar_license_no());
				}
				
				// Company codes "0", "1", "2" and "9" check the four insurance options in that
				// order. Any other code checks none, and no branch unchecks an option.
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_insurance_company() != null) {
					if ("0".equals(MyAutoCarActivity.getCarsInfo(activity).getCar_insurance_company())) {
						MyAutoCarActivity.getInsuranceOption0(activity).setChecked(true);
					} else if ("1".equals(MyAutoCarActivity.getCarsInfo(activity).getCar_insurance_company())) {
						MyAutoCarActivity.getInsuranceOption1(activity).setChecked(true);
					} else if ("2".equals(MyAutoCarActivity.getCarsInfo(activity).getCar_insurance_company())) {
						MyAutoCarActivity.getInsuranceOption2(activity).setChecked(true);
					} else if ("9".equals(MyAutoCarActivity.getCarsInfo(activity).getCar_insurance_company())) {
						MyAutoCarActivity.getInsuranceOption3(activity).setChecked(true);
					}
				}
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_buy_date() != null) {
					MyAutoCarActivity.getBuyDateText(activity).setText(UserSession.formatDateTime(MyAutoCarActivity.getCarsInfo(activity).getCar_buy_date()));
				}
				// The three audit dates follow one rule. A non-empty date checks its box and shows
				// the date formatted by UserSession.formatDateTime; null or empty unchecks the box
				// but leaves the date text as it was.
				if (MyAutoCarActivity.getCarsInfo(activity).getCar_audit_date()!=null && !"".equals(MyAutoCarActivity.getCarsInfo(activity).getCar_audit_date())) {
					MyAutoCarActivity.getAnnualCheckBox(activity).setChecked(true);
					MyAutoCarActivity.getAnnualCheckDateText(activity).setText(UserSession.formatDateTime(MyAutoCarActivity.getCarsInfo(activity).getCar_audit_date()));
				} else {
					MyAutoCarActivity.getAnnualCheckBox(activity).setChecked(false);
				}
				
				if (MyAutoCarActivity.getCarsInfo(activity).getDriver_audit_date()!=null && !"".equals(MyAutoCarActivity.getCarsInfo(activity).getDriver_audit_date())) {
					MyAutoCarActivity.getLicenseCheckBox(activity).setChecked(true);
					MyAutoCarActivity.getLicenseDateText(activity).setText(UserSession.formatDateTime(MyAutoCarActivity.getCarsInfo(activity).getDriver_audit_date()));
				} else {
					MyAutoCarActivity.getLicenseCheckBox(activity).setChecked(false);
				}
				
				if (MyAutoCarActivity.getCarsInfo(activity).getRoad_fee_audit_date()!=null && !"".equals(MyAutoCarActivity.getCarsInfo(activity).getRoad_fee_audit_date())) {
					MyAutoCarActivity.getRoadFeeCheckBox(activity).setChecked(true);
					MyAutoCarActivity.getRoadFeeDateText(activity).setText(UserSession.formatDateTime(MyAutoCarActivity.getCarsInfo(activity).getRoad_fee_audit_date()));
				} else {
					MyAutoCarActivity.getRoadFeeCheckBox(activity).setChecked(false);
				}	
				
			}
			break;
			
		case 1:
			MyAutoCarActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity, MyAutoCarActivity.getMessage(activity));
			break;
			
		case 2:
			MyAutoCarActivity.getProgressDialog(activity).cancel();
			// Saves an empty first value and a fixed label as the user, then turns test mode on
			// before finishing the activity.
			UserSession.ensureInstance().saveUser("","\u672a\u767b\u5f55");
			UserSession.ensureInstance().setTestMode(true);
			activity.finish();
			break;
		
		case 3:
			MyAutoCarActivity.getProgressDialog(activity).cancel();
			MyAutoCarActivity.setEditMode(activity, false);
			ToastUtil.showToast(activity,  MyAutoCarActivity.getMessage(activity));
			// The flag is static, so it is set for HomeActivity as a class rather than for one
			// instance.
			HomeActivity.needRefresh = true;
			break;
		}
	}
}
