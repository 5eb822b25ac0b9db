package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on the get-code button: disabled with the seconds left, then usable again.
 */
public class CountDownTimerButton extends CountDownTimer {
	private Button button;

	public CountDownTimerButton(long millisInFuture, long countDownInterval, Button button, Context context) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	public void setButton(Button button) {
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		button.setText("获取验证码");
	}
}
