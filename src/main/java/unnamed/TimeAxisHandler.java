package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.example.activity.TimeAxisActivity;
import com.example.model.MaintenanceInfo;
import com.example.model.TimelineDate;

import java.util.ArrayList;

/**
 * Message codes: 0 error toast, 1 mileage saved (reloads), 2 time axis loaded.
 */
public class TimeAxisHandler extends Handler {
	final TimeAxisActivity activity;

	public TimeAxisHandler(TimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			TimeAxisActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity, TimeAxisActivity.getResultMessage(activity));
			break;
		case 1:
			TimeAxisActivity.callLoadCarInfo(activity);
			break;
		case 2:
			TimeAxisActivity.getProgressDialog(activity).cancel();
			TimelineDate timeline = TimeAxisActivity.getTimeline(activity);
			TimeAxisActivity.getTitleView(activity).setText(timeline.getCar_name());
			String kilometre = timeline.getReal_kilometre() == null ? "" : timeline.getReal_kilometre();
			TimeAxisActivity.callShowMileage(activity, kilometre);
			if (!"".equals(kilometre)) {
				TimeAxisActivity.getMileageInput(activity).setText(kilometre + "公里");
			}
			TimeAxisActivity.getMileageInput(activity).setEnabled(true);
			TimeAxisActivity.getMileageButton(activity).setEnabled(true);
			TimeAxisActivity.callShowAuditDates(activity, timeline, TimeAxisActivity.getDetailLayout(activity));
			// 下一次保养（列表第一项）的项目与优惠券，第二项只显示里程；先清空上次的内容与里程标记
			LinearLayout maintenanceLayout = TimeAxisActivity.getMaintenanceLayout(activity);
			LinearLayout couponLayout = TimeAxisActivity.getCouponLayout(activity);
			maintenanceLayout.removeAllViews();
			couponLayout.removeAllViews();
			TimeAxisActivity.getLeftDateView(activity).setText("");
			TimeAxisActivity.getRightDateView(activity).setText("");
			ArrayList list = TimeAxisActivity.getCouponList(activity);
			if (list == null || list.isEmpty()) {
				TimeAxisActivity.callShowNoMaintenance(activity, maintenanceLayout);
				break;
			}
			MaintenanceInfo next = (MaintenanceInfo) list.get(0);
			TimeAxisActivity.callShowMileageUnit(activity, next.getKilometre(), TimeAxisActivity.getLeftDateView(activity));
			TimeAxisActivity.callShowMaintenanceDetails(activity, maintenanceLayout, next.getMaintenanceDetails());
			TimeAxisActivity.callShowCoupons(activity, couponLayout, next.getCoupons());
			if (list.size() > 1) {
				TimeAxisActivity.callShowMileageUnit(activity, ((MaintenanceInfo) list.get(1)).getKilometre(),
						TimeAxisActivity.getRightDateView(activity));
			}
			break;
		}
	}
}
