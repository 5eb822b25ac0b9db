/*
 * Applies a store's coupon results to a StoreInformationActivity. Code 0 binds the coupon list
 * when coupons exist, and code 1 cancels the progress dialog and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.StoreInformationActivity;

public class StoreInformationHandler extends Handler {
	
    final StoreInformationActivity activity;

	public StoreInformationHandler(StoreInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:

			StoreInformationActivity.getProgressDialog(activity).cancel();

			// Null coupons leave the list untouched. Otherwise the adapter gets the data, is
			// attached, and the list height is adjusted before notifyDataSetChanged.
			if (StoreInformationActivity.getCoupons(activity) != null) {

				StoreInformationActivity.getCouponAdapter(activity).setData(
						StoreInformationActivity.getCoupons(activity));
				StoreInformationActivity.getCouponList(activity).setAdapter(
						StoreInformationActivity.getCouponAdapter(activity));
				ListViewUtils.setListViewHeight(StoreInformationActivity.getCouponList(activity));
				StoreInformationActivity.getCouponAdapter(activity)
						.notifyDataSetChanged();
			}

			break;

		// 错误反馈
		case 1:

			// 关闭进度框
			StoreInformationActivity.getProgressDialog(activity).cancel();
			// The toast text is whatever getBranchId returns.
			ToastUtil.show(activity, StoreInformationActivity.getBranchId(activity));

			break;

		}
	}

}
