package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.WashCarRecordActivity;

/**
 * Code 0 shows the error message; code 1 merges a page of wash records into the list (a refresh
 * replaces it) and sets the list view's page marker.
 */
public class WashCarRecordHandler extends Handler {

	final WashCarRecordActivity activity;

	public WashCarRecordHandler(WashCarRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			WashCarRecordActivity.getListView(activity).stopRefresh();
			WashCarRecordActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity, WashCarRecordActivity.getMessage(activity));
			break;

		case 1:
			WashCarRecordActivity.getListView(activity).stopRefresh();
			WashCarRecordActivity.getProgressDialog(activity).cancel();
			if (WashCarRecordActivity.getCachedRecords(activity) == null) {
				WashCarRecordActivity.setCachedRecords(activity, WashCarRecordActivity.getRecords(activity));
			} else {
				if (WashCarRecordActivity.isLoading(activity)) {
					WashCarRecordActivity.getCachedRecords(activity).clear();
				}
				WashCarRecordActivity.getCachedRecords(activity).addAll(WashCarRecordActivity.getRecords(activity));
			}
			WashCarRecordActivity.getAdapter(activity).setData(WashCarRecordActivity.getCachedRecords(activity));
			if (WashCarRecordActivity.getDownloads(activity) > 0) {
				if (WashCarRecordActivity.getTotal(activity) == WashCarRecordActivity.getDownloads(activity)) {
					WashCarRecordActivity.getListView(activity).updateLoadMore(WashCarRecordActivity.getPageSize(activity));
				} else {
					WashCarRecordActivity.getListView(activity).updateLoadMore(WashCarRecordActivity.getPageSize(activity) - 1);
				}
			} else {
				WashCarRecordActivity.getListView(activity).updateLoadMore(0);
			}
			WashCarRecordActivity.getAdapter(activity).notifyDataSetChanged();
			break;
		}
	}
}
