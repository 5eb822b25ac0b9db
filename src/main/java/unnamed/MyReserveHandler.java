/*
 * Handles reservation-list results. what 0 closes the dialog, ends pull-refresh and binds the
 * activity's reserves to the adapter before refreshing it. what 1 ends the refresh, closes the
 * dialog and toasts the message. Both paths stop the refresh indicator, so it does not stay shown
 * after either outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MyReserveActivity;

public class MyReserveHandler extends Handler {
	final MyReserveActivity activity;
	
	public MyReserveHandler(MyReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0:
			MyReserveActivity.getProgressDialog(activity).cancel();
			MyReserveActivity.getListView(activity).stopRefresh();
			MyReserveActivity.getAdapter(activity).setData(MyReserveActivity.getReserves(activity));
			MyReserveActivity.getAdapter(activity).notifyDataSetChanged();
			break;
			
		case 1:
			MyReserveActivity.getListView(activity).stopRefresh();
			MyReserveActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity, MyReserveActivity.getMessage(activity));
			break;
		}
	}
	
}
