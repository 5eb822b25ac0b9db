/*
 * Merges a page of expired cards into a MyExpiredCard fragment's list on code 0, or toasts its
 * message on code 1. Both codes first stop refresh, load-more and the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.MyExpiredCard;

public class MyExpiredCardHandler extends Handler {

	final MyExpiredCard card;
	public MyExpiredCardHandler(MyExpiredCard card){
		this.card= card;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			MyExpiredCard.getListView(card).stopRefresh();
			MyExpiredCard.getListView(card).stopLoadMore();
			MyExpiredCard.getProgressDialog(card).cancel();
			
			if(MyExpiredCard.getNewCards(card)!=null){
				
				// On a refresh the old list is cleared, so the new page replaces it; otherwise the
				// page is appended for load-more. With no list yet, the new page becomes the list.
				if(MyExpiredCard.getCards(card)!=null){
					if(MyExpiredCard.isRefreshing(card)){
						MyExpiredCard.getCards(card).clear();
					}
					MyExpiredCard.getCards(card).addAll(MyExpiredCard.getNewCards(card));
				}else{
					MyExpiredCard.setCards(card, MyExpiredCard.getNewCards(card));
				}
				
				MyExpiredCard.getAdapter(card).setData(MyExpiredCard.getCards(card));
				
				// Example: with a page size of 10, equal total and download counts pass 10 to
				// updateLoadMore, unequal counts pass 9, and zero downloads pass 0.
				if(MyExpiredCard.getDownloads(card)>0){
					if(MyExpiredCard.getTotal(card)==MyExpiredCard.getDownloads(card)){
						MyExpiredCard.getListView(card).updateLoadMore(MyExpiredCard.getPageSize(card));
					}else{
						MyExpiredCard.getListView(card).updateLoadMore(MyExpiredCard.getPageSize(card)-1);
					}
				}else{
					MyExpiredCard.getListView(card).updateLoadMore(MyExpiredCard.getDownloads(card));
				}
				
				MyExpiredCard.getAdapter(card).notifyDataSetChanged();
			}
			break;
		case 1:
			MyExpiredCard.getListView(card).stopRefresh();
			MyExpiredCard.getListView(card).stopLoadMore();
			MyExpiredCard.getProgressDialog(card).cancel();
			ToastUtil.showMessage(card.getActivity(), MyExpiredCard.getMessage(card));
			break;
		}
	}

}
