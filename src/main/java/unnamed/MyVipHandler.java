/*
 * Handles card-list results for the VIP screen. what 0 hides the list's loading state, closes the
 * dialog, and rebinds the adapter only when the cards are non-null. what 1 does the same cleanup
 * and toasts the activity's message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MyVipActivity;

public class MyVipHandler extends Handler {

	final MyVipActivity activity;
	
	public MyVipHandler(MyVipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MyVipActivity.getListView(activity).hideLoading();
			MyVipActivity.getProgressDialog(activity).cancel();
			// A null card list leaves the adapter on its previous data.
			if (MyVipActivity.getCards(activity) != null) {
				MyVipActivity.getAdapter(activity).setData(MyVipActivity.getCards(activity));
				MyVipActivity.getAdapter(activity).notifyDataSetChanged();
			}
			break;
		case 1:
			MyVipActivity.getProgressDialog(activity).cancel();
			MyVipActivity.getListView(activity).hideLoading();
			ToastUtil.showToast(activity, MyVipActivity.getMessage(activity));
			break;
		}
	}
}
