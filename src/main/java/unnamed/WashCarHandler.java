/*
 * Drives the wash-car booking screen of a NewWashCarActivity by message code. Code 3, posted by
 * WashCarLoadTask once dates and time slots exist, fills and preselects both spinners and then
 * calls loadCoupons. Code 1 starts location and, when coupons exist, switches the form to coupon
 * payment, and code 2 fills the address. Code 0 toasts an error, while 4 toasts success, opens
 * WashCarRecordActivity and finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.activity.NewWashCarActivity;
import com.example.activity.WashCarRecordActivity;
import com.example.piccclub.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WashCarHandler extends Handler {
	
    final NewWashCarActivity activity;

	public WashCarHandler(NewWashCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:

			NewWashCarActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity.getApplicationContext(),
					NewWashCarActivity.getMessage(activity));

			break;

		case 4:

			NewWashCarActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity.getApplicationContext(),
					NewWashCarActivity.getMessage(activity));
			Intent intent = new Intent(activity, WashCarRecordActivity.class);
			activity.startActivity(intent);
			activity.finish();

			break;

		case 1:

			NewWashCarActivity.getLocationProvider(activity).start();

			// With at least one coupon, the VIP-style and coupon-pay radios turn on, service style
			// becomes "4" and pay type "yrpay". The hint shows the count, so 3 coupons gives
			// 目前拥有3张洗车券. The first coupon's wdcert code is copied only when it is non-null. No
			// coupons leaves the form unchanged.
			if (NewWashCarActivity.getCoupons(activity) != null
			&& NewWashCarActivity
						.getCoupons(activity).size() > 0) {
				NewWashCarActivity.setMemberStyle(activity, true);
				NewWashCarActivity.setServiceStyle(activity, "4");
				NewWashCarActivity.getVipStyleRadio(activity)
						.setImageResource(R.drawable.icon_radio_on);
				NewWashCarActivity.getBasicStyleRadio(activity)
						.setImageResource(R.drawable.icon_radio_off);
				NewWashCarActivity.getNormalStyleRadio(activity)
						.setImageResource(R.drawable.icon_radio_off);
				NewWashCarActivity.getCouponPayRadio(activity)
						.setImageResource(R.drawable.icon_radio_on);
				NewWashCarActivity.getCashPayRadio(activity)
						.setImageResource(R.drawable.icon_radio_off);
				NewWashCarActivity.getCouponHint(activity).setText(
						"提示：目前拥有"
								+ NewWashCarActivity
										.getCoupons(activity).size() + "张洗车券");
				NewWashCarActivity.getCouponHint(activity).setVisibility(
						View.VISIBLE);
				if (NewWashCarActivity.getCoupons(activity)
						.get(0).getWdcert_code() != null) {
					NewWashCarActivity.setWdcertCode(activity, NewWashCarActivity
							.getCoupons(activity).get(0)
							.getWdcert_code());
				}
				NewWashCarActivity.setPayType(activity, "yrpay");
			}

			break;

		case 2:

			NewWashCarActivity.getProgressDialog(activity).cancel();
			if (NewWashCarActivity.getLocation(activity) != null) {
				NewWashCarActivity.getAddressEdit(activity).setText(
						NewWashCarActivity.getLocation(activity).getAddress());
			}

			break;

		case 3:

			// The first time slot and first date are the defaults; each spinner is clicked
			// programmatically right after its items are set.
			NewWashCarActivity.setSelectedTime(activity, NewWashCarActivity
					.getTimeSlots(activity)[0]);
			NewWashCarActivity.setSelectedDate(activity, NewWashCarActivity
					.getDates(activity)[0]);
			NewWashCarActivity.getDateSpinner(activity).setItems(
					NewWashCarActivity.getDates(activity));
			NewWashCarActivity.getDateSpinner(activity)
					.performClick();
			NewWashCarActivity.getTimeSpinner(activity).setItems(
					NewWashCarActivity.getTimeSlots(activity));
			NewWashCarActivity.getTimeSpinner(activity)
					.performClick();
			// 动态显示时间
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
					Locale.CHINA);
			String reservedTime = sdf.format(new Date());
			// The hour is the text before the colon of the HH:mm clock, so 09:15 gives 9.
			int reservedHr = Integer.parseInt(reservedTime
					.substring(0, reservedTime.indexOf(":")));
			int reservedMin;
			// From 18:00 the second date is selected, so getDates must hold at least two entries.
			// Before 08:00 both defaults stay.
			if (reservedHr >= 18) { // 超过18点，改选第二天
				NewWashCarActivity.setSelectedDate(activity, NewWashCarActivity
						.getDates(activity)[1]);
				NewWashCarActivity.getDateSpinner(activity)
						.setSelection(1, true);
			} else if (8 <= reservedHr && reservedHr < 16) {
				reservedMin = Integer
						.parseInt(reservedTime.substring(reservedTime
								.indexOf(":") + 1));
				// From 08:00 to 15:59 each hour spans two slots. Minutes 1 to 30 pick index
				// (hour-8)*2+1, and minute 0 or 31 to 59 pick (hour-8)*2+2. For example, 09:15
				// gives 3, both 09:00 and 09:45 give 4, and 15:45 gives 16.
				int firstIndex = (reservedHr - 8) * 2;

				if (0 < reservedMin && reservedMin <= 30) {
					NewWashCarActivity.getTimeSpinner(activity).setSelection(
							firstIndex + 1, true);
					NewWashCarActivity.setSelectedTime(activity, NewWashCarActivity
							.getTimeSlots(activity)[firstIndex + 1]);
				} else {
					NewWashCarActivity.getTimeSpinner(activity).setSelection(
							firstIndex + 2, true);
					NewWashCarActivity.setSelectedTime(activity, NewWashCarActivity
							.getTimeSlots(activity)[firstIndex + 2]);
				}
			} else if (reservedHr >= 16) {
				// At hour 16, minutes 1 to 30 pick index 17, which the slot array must reach.
				// Other minutes keep slot 0 and the first date, while hour 17 moves to the second
				// date.
				if ((reservedHr - 16) == 0) {
					reservedMin = Integer
							.parseInt(reservedTime
									.substring(reservedTime
											.indexOf(":") + 1));
					int firstIndex = (reservedHr - 8) * 2;
					if (0 < reservedMin && reservedMin <= 30) {
						NewWashCarActivity.getTimeSpinner(activity).setSelection(
								firstIndex + 1, true);
						NewWashCarActivity.setSelectedTime(activity, NewWashCarActivity
								.getTimeSlots(activity)[firstIndex + 1]);
					}
				} else { // 直接选择预约明天
					NewWashCarActivity.setSelectedDate(activity, NewWashCarActivity
							.getDates(activity)[1]);
					NewWashCarActivity.getDateSpinner(activity)
							.setSelection(1, true);
				}

			}
			NewWashCarActivity.loadCoupons(activity);

			break;
		}
	}

}
