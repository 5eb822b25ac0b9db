/*
 * Handles load results for a NewMyUseCard fragment: code 0 counts the cards in the user session
 * and shows them in the list, and code 1 toasts the fragment's message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.NewMyUseCard;

public class NewMyUseCardHandler extends Handler {

	final NewMyUseCard card;
	public NewMyUseCardHandler(NewMyUseCard card){
		this.card= card;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			NewMyUseCard.getListView(card).stopRefresh();
			NewMyUseCard.getProgressDialog(card).cancel();
			// If the cards are null, the session count and the adapter are left untouched.
			if(NewMyUseCard.getCards(card)!=null){
				UserSession.ensureInstance().countCards(NewMyUseCard.getCards(card));
				NewMyUseCard.getAdapter(card).setData(NewMyUseCard.getCards(card));
				NewMyUseCard.getAdapter(card).notifyDataSetChanged();
			}
			break;
		case 1:
			NewMyUseCard.getListView(card).stopRefresh();
			NewMyUseCard.getProgressDialog(card).cancel();
			ToastUtil.showMessage(card.getActivity(), NewMyUseCard.getMessage(card));
			break;
		}
	}

}
