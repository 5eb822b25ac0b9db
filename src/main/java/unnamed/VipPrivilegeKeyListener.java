package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.example.activity.VipPrivilegeActivity;

/**
 * Maps the back key to the privilege page's web history.
 */
public class VipPrivilegeKeyListener implements OnKeyListener {

	final VipPrivilegeActivity activity;
	public VipPrivilegeKeyListener(VipPrivilegeActivity activity){
		this.activity= activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
				&& VipPrivilegeActivity.getWebView(activity).canGoBack()) {
			VipPrivilegeActivity.getWebView(activity).goBack();
			return true;
		}
		// False when there is no history, so default back handling runs.
		return false;
	}

}
