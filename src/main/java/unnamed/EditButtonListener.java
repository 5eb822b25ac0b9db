package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.activity.MyAutoCarActivity;
import com.example.activity.TimeAxisActivity;

/**
 * 进入编辑：到车辆资料里补填未设置的日期。
 */
public class EditButtonListener implements View.OnClickListener {
	final TimeAxisActivity activity;

	public EditButtonListener(TimeAxisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MyAutoCarActivity.class));
		activity.finish();
	}
}
