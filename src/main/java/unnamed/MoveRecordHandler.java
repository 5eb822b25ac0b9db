/*
 * Applies the results of paged record loads to the move-record list. what 0 ends the pull-refresh
 * and load-more states, closes the dialog and toasts the message. what 1 merges the fetched page
 * into the kept list, rebinds the adapter and tells the list view the count its load-more footer
 * should use.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MoveRecordActivity;

public class MoveRecordHandler extends Handler {

	final MoveRecordActivity activity;
	
	public MoveRecordHandler(MoveRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0:
			MoveRecordActivity.getListView(activity).stopRefresh();
			MoveRecordActivity.getListView(activity).stopLoadMore();
			// When no list has been kept yet, the footer is given 0.
			if (MoveRecordActivity.getRecordList(activity) == null) {
				MoveRecordActivity.getListView(activity).updateLoadMore(0);
			}
			MoveRecordActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity.getApplicationContext(), MoveRecordActivity.getStatusMessage(activity));
			break;
			
		case 1:
			MoveRecordActivity.getListView(activity).stopRefresh();
			MoveRecordActivity.getListView(activity).stopLoadMore();
			MoveRecordActivity.getProgressDialog(activity).cancel();
			// A null fetched page leaves the kept list and the adapter unchanged.
			if (MoveRecordActivity.getRecords(activity) != null) {
				if (MoveRecordActivity.getRecordList(activity) != null) {
					// When isRefreshing is true, existing rows are dropped before the new page is
					// appended.
					if (MoveRecordActivity.isRefreshing(activity)) {
						MoveRecordActivity.getRecordList(activity).clear();
					}
					MoveRecordActivity.getRecordList(activity).addAll(MoveRecordActivity.getRecords(activity));
				} else {
					// The first page is handed to setRecordList; later pages are appended to
					// whatever getRecordList returns.
					MoveRecordActivity.setRecordList(activity,MoveRecordActivity.getRecords(activity));
				}
				
				MoveRecordActivity.getAdapter(activity).setData(MoveRecordActivity.getRecordList(activity));
				
				// When downloads is positive, the footer gets the page size if total equals
				// downloads, and the page size minus one otherwise. For example, with page size 10
				// and total 10, downloads 10 gives 10 and downloads 7 gives 9. When downloads is
				// not positive, that value itself is passed.
				if (MoveRecordActivity.getDownloads(activity) > 0) {
					if (MoveRecordActivity.getTotal(activity)  == MoveRecordActivity.getDownloads(activity)) {
						MoveRecordActivity.getListView(activity).updateLoadMore(MoveRecordActivity.getPageSize(activity) );
					} else {
						MoveRecordActivity.getListView(activity).updateLoadMore(MoveRecordActivity.getPageSize(activity)  - 1);
					}
				} else {
					MoveRecordActivity.getListView(activity).updateLoadMore(MoveRecordActivity.getDownloads(activity) );
				}
				MoveRecordActivity.getAdapter(activity).notifyDataSetChanged();
			}
			break;
		}
	}

	
	
}
