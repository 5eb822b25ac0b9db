/*
 * Applies an order load result to an OtherToMe fragment: code 0 shows the fetched orders if there
 * are any, and code 1 shows the fragment's message as a short toast. Both close the progress
 * dialog and end the refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.fragment.OtherToMe;

public class OtherToMeHandler extends Handler {

	final OtherToMe me;
	public OtherToMeHandler(OtherToMe me){
		this.me= me;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			OtherToMe.getProgressDialog(me).cancel();
			OtherToMe.getListView(me).stopRefresh();
			if(OtherToMe.getOrders(me)!=null){
				OtherToMe.getAdapter(me).setData(OtherToMe.getOrders(me));
				OtherToMe.getAdapter(me).notifyDataSetChanged();
			}
			break;
		case 1:
			OtherToMe.getProgressDialog(me).cancel();
			OtherToMe.getListView(me).stopRefresh();
			Toast.makeText(me.getActivity(), OtherToMe.getMessage(me), Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
