/*
 * Applies a load result to a MeToOther fragment: code 0 shows the fetched orders in the list, and
 * code 1 shows the fragment's message in a short toast. Both first end the progress dialog and the
 * list refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.fragment.MeToOther;

public class MeToOtherHandler extends Handler {

	final MeToOther other;
	public MeToOtherHandler(MeToOther other){
		this.other= other;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MeToOther.getProgressDialog(other).cancel();
			MeToOther.getListView(other).stopRefresh();
			if(MeToOther.getOrders(other)!=null){
				MeToOther.getAdapter(other).setData(MeToOther.getOrders(other));
				MeToOther.getAdapter(other).notifyDataSetChanged();
			}
			break;
		case 1:
			MeToOther.getProgressDialog(other).cancel();
			MeToOther.getListView(other).stopRefresh();
			Toast.makeText(other.getActivity(), MeToOther.getMessage(other), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
