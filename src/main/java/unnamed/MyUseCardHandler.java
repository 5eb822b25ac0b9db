/*
 * Shows a MyUseCard fragment's loaded cards on code 0, after passing them to
 * UserSession.countCards, or toasts its message on code 1. Both codes first stop the list refresh
 * and cancel the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.MyUseCard;

public class MyUseCardHandler extends Handler {
	
	final MyUseCard card;
	public MyUseCardHandler(MyUseCard card){
		this.card= card;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			MyUseCard.getListView(card).stopRefresh();
			MyUseCard.getProgressDialog(card).cancel();
			// A null card list leaves the adapter showing its previous data.
			if(MyUseCard.getCards(card)!=null){
				UserSession.ensureInstance().countCards(MyUseCard.getCards(card));
				MyUseCard.getAdapter(card).setData(MyUseCard.getCards(card));
				MyUseCard.getAdapter(card).notifyDataSetChanged();
			}
			break;
		case 1:
			MyUseCard.getListView(card).stopRefresh();
			MyUseCard.getProgressDialog(card).cancel();
			ToastUtil.showMessage(card.getActivity(), MyUseCard.getMessage(card));
			break;
		}
	}

}
