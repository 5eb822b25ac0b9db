/*
 * Handles results on the move-record detail screen. what 0 closes the dialog and toasts. what 1
 * binds a non-null detail list to the adapter. what 2 hides the action view, toasts, stamps the
 * last detail item with the current time and one of two fixed descriptions, rebinds, and flags the
 * move-car and move-record screens for refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.activity.MoveCarActivity;
import com.example.activity.MoveRecordActivity;
import com.example.activity.NewRecordDetailActivity;
import com.example.model.RecordDetailInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewRecordDetailHandler extends Handler {

	final NewRecordDetailActivity activity;
	
	public NewRecordDetailHandler(NewRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			NewRecordDetailActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity.getApplicationContext(), NewRecordDetailActivity.getMessage(activity));
			break;
		
		case 1:
			NewRecordDetailActivity.getProgressDialog(activity).cancel();
			if (NewRecordDetailActivity.getDataList(activity) != null) {
				NewRecordDetailActivity.getAdapter(activity).setData(NewRecordDetailActivity.getDataList(activity));
				NewRecordDetailActivity.getAdapter(activity).notifyDataSetChanged();
			}
			break;
		case 2:
			NewRecordDetailActivity.getProgressDialog(activity).cancel();
			NewRecordDetailActivity.getActionView(activity).setVisibility(View.INVISIBLE);
			ToastUtil.showToast(activity.getApplicationContext(), NewRecordDetailActivity.getMessage(activity));
			// Formats the current local time as a 14-digit string with no separators, in
			// year-to-second order.
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
	        String str = timeFormat.format(new Date());
	        // Only the last item is changed, so this case expects the detail list to hold at least
	        // one entry.
	        RecordDetailInfo item = NewRecordDetailActivity.getDataList(activity).get(NewRecordDetailActivity.getDataList(activity).size() - 1);
	        item.setTrans_time(str);
	        // isEndMove chooses which of the two fixed descriptions is written.
	        if (NewRecordDetailActivity.isEndMove(activity)) {
	        	item.setMessage_desc("\u79fb\u8f66\u7ed3\u675f");
	        } else {
	        	item.setMessage_desc("\u79fb\u8f66\u5931\u8d25");
	        }
			NewRecordDetailActivity.getAdapter(activity).setData(NewRecordDetailActivity.getDataList(activity));
			NewRecordDetailActivity.getAdapter(activity).notifyDataSetChanged();
			// Both flags are static, so they are set on the two activity classes rather than on
			// one instance.
			MoveCarActivity.needsRefresh = true;
			MoveRecordActivity.needsRefresh = true;
			break;
		}
	}
 
	
	
	
}
