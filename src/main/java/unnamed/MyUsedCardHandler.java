/*
 * Merges a fetched page of used cards into a MyUsedCard fragment's list on code 0, or toasts its
 * message on code 1. Both codes first stop refresh, load-more and the progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.MyUsedCard;

public class MyUsedCardHandler extends Handler {

	final MyUsedCard card;
	public MyUsedCardHandler(MyUsedCard card){
		this.card= card;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			MyUsedCard.getListView(card).stopRefresh();
			MyUsedCard.getListView(card).stopLoadMore();
			MyUsedCard.getProgressDialog(card).cancel();
			if(MyUsedCard.getUsedCards(card)!=null){
				// A refresh clears the list before adding the page, and a load-more appends to it.
				// With no list yet, the fetched page becomes the list itself.
				if(MyUsedCard.getCards(card)!=null){
					if(MyUsedCard.isRefreshing(card)){
						MyUsedCard.getCards(card).clear();
					}
					MyUsedCard.getCards(card).addAll(MyUsedCard.getUsedCards(card));
				}else{
					MyUsedCard.setCards(card, MyUsedCard.getUsedCards(card));
				}
				
				MyUsedCard.getAdapter(card).setData(MyUsedCard.getCards(card));
				
				// With a page size of 20, equal total and download counts pass 20, unequal counts
				// pass 19, and no downloads pass 0.
				if(MyUsedCard.getDownloads(card)>0){
					if(MyUsedCard.getTotal(card)==MyUsedCard.getDownloads(card)){
						MyUsedCard.getListView(card).updateLoadMore(MyUsedCard.getPageSize(card));
					}else{
						MyUsedCard.getListView(card).updateLoadMore(MyUsedCard.getPageSize(card)-1);
					}
				}else{
					MyUsedCard.getListView(card).updateLoadMore(MyUsedCard.getDownloads(card));
				}
				MyUsedCard.getAdapter(card).notifyDataSetChanged();
			}
			break;
		case 1:
			MyUsedCard.getListView(card).stopRefresh();
			MyUsedCard.getListView(card).stopLoadMore();
			MyUsedCard.getProgressDialog(card).cancel();
			ToastUtil.showMessage(card.getActivity(), MyUsedCard.getMessage(card));
			break;
		}
	}

}
