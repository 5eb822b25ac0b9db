/*
 * Applies move-car record results to a RecordDetailActivity by message code, each code first
 * cancelling the progress dialog. Code 0 toasts the activity's message and 1 redraws the record
 * steps. Code 2 hides the result layout, sets the fourth step's icon, and writes the current time
 * with a success or failure line.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.example.activity.RecordDetailActivity;
import com.example.piccclub.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordDetailHandler extends Handler {
	
    final RecordDetailActivity activity;

	public RecordDetailHandler(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:

			RecordDetailActivity.getProgressDialog(activity).cancel();
			ToastUtil.show(activity.getApplicationContext(),
					RecordDetailActivity.getMessage(activity));

			break;

		case 1:

			RecordDetailActivity.getProgressDialog(activity).cancel();
			// A null or empty record list leaves the steps as they were.
			if (RecordDetailActivity.getRecords(activity) != null
			&& RecordDetailActivity.getRecords(activity).size() > 0) {
				RecordDetailActivity.refreshRecordSteps(activity, RecordDetailActivity
						.getRecords(activity));
			}

			break;
		case 2:

			RecordDetailActivity.getProgressDialog(activity).cancel();
			RecordDetailActivity.getResultLayout(activity).setVisibility(View.INVISIBLE);

			ToastUtil.show(activity.getApplicationContext(),
					RecordDetailActivity.getMessage(activity));

			ViewUtils.setScaledImage(activity.getApplicationContext(),
					86, 128, RecordDetailActivity.getStepIcon4(activity),
					R.drawable.step_4);

			// The timestamp comes from the device clock when the message is handled, not from the
			// record.
			SimpleDateFormat sd = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			String time = sd.format(new Date());

			if (RecordDetailActivity.isApproved(activity)) {
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						time + "\n" + "移车成功");
				// The span starts at time.length(), so it also covers the newline. The pattern
				// gives 19 characters, making the text 24 long, and the span runs from 19 to 24
				// over the line break and 移车成功. The failure branch adds no span.
				ssb.setSpan(RecordDetailActivity.getHighlightSpan(activity),
						time.length(), ssb.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				RecordDetailActivity.getStepText4(activity).setText(ssb);
			} else {
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						time + "\n" + "移车失败");
				RecordDetailActivity.getStepText4(activity).setText(ssb);
			}

			break;
		}
	}

}
