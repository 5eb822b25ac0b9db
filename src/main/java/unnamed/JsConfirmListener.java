/*
 * Confirms a pending JavaScript alert when the dialog button is pressed, which lets the page
 * continue. ProgressWebChromeClient creates one of these for each alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * <p>
 * Description：确认JS弹框
 * </p>
 * 
 */
class JsConfirmListener implements DialogInterface.OnClickListener {

	final ProgressWebChromeClient	chromeClient;
	private final JsResult			result;

	JsConfirmListener(ProgressWebChromeClient progressWebChromeClient, JsResult result) {
		super();
		this.chromeClient = progressWebChromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
