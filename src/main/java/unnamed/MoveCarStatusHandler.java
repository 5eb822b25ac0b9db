/*
 * Handles status messages posted for the move-car screen. what 0 closes the progress dialog and
 * toasts the activity's message. what 1 closes the dialog and, when at least one record exists,
 * shows the first-record view and fills four step texts from record 0. Any other what value is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.example.activity.MoveCarActivity;

public class MoveCarStatusHandler extends Handler {

	final MoveCarActivity activity;
	
	public MoveCarStatusHandler(MoveCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 0:
			MoveCarActivity.getProgressDialog(activity).cancel();
			ToastUtil.showToast(activity.getApplicationContext(), MoveCarActivity.getMessage(activity));
			break;
			
		case 1:
			MoveCarActivity.getProgressDialog(activity).cancel();
			int currentStatus; 
			// With an empty record list, the first-record view and its texts are left as they
			// were.
			if (MoveCarActivity.getRecords(activity).size() > 0) {
				MoveCarActivity.getFirstRecordView(activity).setVisibility(View.VISIBLE);
				currentStatus = Integer.parseInt(MoveCarActivity.getRecords(activity).get(0).getCurrent_step_status());
				// An odd step status, or current step "5", picks the first label. For example,
				// status 3 gives 3 % 2 = 1 and the first label, while status 4 gives 0 and the
				// second label unless the step is "5".
				if (currentStatus %2 > 0 || "5".equals(MoveCarActivity.getRecords(activity).get(0).getCurrent_step())) {
					MoveCarActivity.getStepOneText(activity).setText("\u5df2\u7ed3\u675f");
				} else {
					MoveCarActivity.getStepOneText(activity).setText("\u5df2\u5f00\u59cb");
				}
				MoveCarActivity.getStepTwoText(activity).setText(UserSession.formatDateTime(MoveCarActivity.getRecords(activity).get(0).getTrans_time()));
				MoveCarActivity.getStepThreeText(activity).setText("\u8f66\u724c\uff1a" + MoveCarActivity.getRecords(activity).get(0).getCar_no());
				SpannableStringBuilder builder;
				// Falls back from the message description to the step result description, then to
				// an empty string, so status is non-null before its length bounds the span.
				String status = MoveCarActivity.getRecords(activity).get(0).getMessage_desc();
				if (status == null) {
					status = MoveCarActivity.getRecords(activity).get(0).getCurrent_step_res_desc();	
				}
				if (status == null) {
					status = "";
				}
				// For status "abc" the built text has 8 characters, and the span covers indices 5
				// to 8, which is exactly the status.
				builder = new SpannableStringBuilder("\u5f53\u524d\u72b6\u6001\uff1a" + status);
				// highlight the status text after the 5-character prefix
				builder.setSpan(new ForegroundColorSpan(MoveCarActivity.getHighlightColor(activity)), 5, 5 + status.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
				MoveCarActivity.getStepFourText(activity).setText(builder);
			}
			break;
		default:
			break;
		}
	}
	
}
