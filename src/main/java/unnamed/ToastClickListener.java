/*
 * Shows a short toast with the text of the clicked view's R.id.item_text child, using the
 * adapter's context.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.view.MyReadAdapter;

public class ToastClickListener implements View.OnClickListener {

	final MyReadAdapter	adapter;

	public ToastClickListener(MyReadAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The search starts at the clicked view itself, so the listener must be set on a view that
		// contains item_text.
		TextView textView = (TextView) v.findViewById(R.id.item_text);
		String text = textView.getText().toString();
		Toast.makeText(MyReadAdapter.getContext(adapter), text, Toast.LENGTH_SHORT).show();
	}
}
