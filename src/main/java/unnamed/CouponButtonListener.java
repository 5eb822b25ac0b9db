package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.activity.MyCardActivity;
import com.example.activity.TimeAxisActivity;

/**
 * 进入卡券包。
 */
public class CouponButtonListener implements View.OnClickListener {
	final TimeAxisActivity activity;

	public CouponButtonListener(TimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyCardActivity.class);
		intent.putExtra("title_name", "卡券包");
		activity.startActivity(intent);
	}
}
