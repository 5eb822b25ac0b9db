package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.activity.StoresActivity;
import com.example.view.StoresAdapter;

/**
 * Message 0 shows the stores where the card can be used, message 1 shows the error.
 */
public class StoresHandler extends Handler {
	final StoresActivity activity;

	public StoresHandler(StoresActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			StoresActivity.getProgressDialog(activity).cancel();
			if (StoresActivity.getStoreList(activity) != null) {
				StoresAdapter adapter = new StoresAdapter(activity);
				adapter.setItems(StoresActivity.getStoreList(activity));
				StoresActivity.getListView(activity).setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			StoresActivity.getProgressDialog(activity).cancel();
			Toast.makeText(activity, StoresActivity.getMessage(activity), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
