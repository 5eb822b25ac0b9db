/*
 * Shows the user's card packs as an expandable list, with one group per pack and one child per
 * card, and opens the card detail screen for a tapped card. The request and callback path match
 * MyUseCard. The first load starts when the view is created; onCardPacksLoaded stores the packs
 * and posts message 0 to the handler, and onError stores the text and posts 1. Opening a card
 * records it in UserSession, and onResume reloads once when the session's auto-login flag is set
 * and a card is stored, then clears both. Expanding a group collapses every other expanded group.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.example.R;
import com.example.activity.CardDetailActivity;
import com.example.model.CardPackInfo;
import com.example.model.MyCardInfo;
import com.example.view.MyProgressDialog;
import com.example.view.NewCardPackAdapter;
import com.example.view.PullToRefreshExpandableListView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.NewMyUseCardHandler;
import unnamed.CardPackRequest;
import unnamed.CardPackCallback;
import unnamed.HttpHelper;
import unnamed.OnCardClickListener;
import unnamed.GroupExpandable;

public class NewMyUseCard extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener ,CardPackCallback,OnCardClickListener,GroupExpandable{

    private PullToRefreshExpandableListView listView;
    private NewCardPackAdapter adapter;
    private ArrayList cards;
    private MyProgressDialog progressDialog;
    private String message = "";
    private Handler handler = new NewMyUseCardHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_card_pack_list, null);
		listView = (PullToRefreshExpandableListView) root.findViewById(R.id.list);
		listView.setOnChildClickListener(this);
		listView.setRefreshEnabled(true);
		listView.setRefreshListener(this);
		// Registering this fragment as the expand listener is what lets onGroupExpand keep one
		// group open.
		listView.setOnGroupExpandListener(this);
		adapter = new NewCardPackAdapter(getActivity());
		listView.setAdapter(adapter);
		// Null removes ExpandableListView's default group indicator.
		listView.setGroupIndicator(null);
		progressDialog = MyProgressDialog.show(getActivity());
		progressDialog.show();
		loadCards();
		
		return root;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		if(UserSession.ensureInstance().isAutoLogin()){
			// Requires a finished first load (cards not null) as well as a card stored by a click.
			if(UserSession.ensureInstance().getCardInfo() != null && cards != null){
				progressDialog.show();
				loadCards();
				// Clearing the card and the flag limits this to one reload.
				UserSession.ensureInstance().setCardInfo((MyCardInfo) null);
				UserSession.ensureInstance().setAutoLogin(false);
			}
		}
	}

	@Override
	public void onRefresh() {
		loadCards();
    	// The page number is reset after the request has been sent.
    	UserSession.ensureInstance().setPageNum(0);
	}
	
	private void loadCards() {
	    CardPackRequest cardPackRequest = new CardPackRequest();
	    cardPackRequest.setCallback(this);
	    JSONObject params = UserSession.buildRequestParams(getActivity());
	    try {
	        params.put("messageid", "118030");
	        params.put("user_id", UserSession.ensureInstance().getUserId());
	        params.put("content_type", "P001");
	        params.put("flag", 1);
	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	    cardPackRequest.setPlainValue(params.toString());
	    cardPackRequest.setEncodedSign(UserSession.buildSignedToken(""));
	    cardPackRequest.setEncodedKey(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
	    HttpHelper helper = new HttpHelper();
	    helper.send(cardPackRequest, 1);
	}
	
	@Override
	public void onCardClick(MyCardInfo myCardInfo,int i) {
		Intent intent = new Intent(getActivity(), CardDetailActivity.class);
		intent.putExtra("myCardInfo", myCardInfo);
		intent.putExtra("isUsed", false);
    	startActivity(intent);
    	UserSession.ensureInstance().setCardInfo(myCardInfo);
	}


	@Override
	public void onError(String message) {
		this.message = message;
		handler.sendEmptyMessage(1);
	}


	@Override
	public void onCardPacksLoaded(ArrayList cards) {
		this.cards = cards;
		handler.sendEmptyMessage(0);
	}

	public static PullToRefreshExpandableListView getListView(NewMyUseCard activity) {
		return activity.listView;
	}

	public static MyProgressDialog getProgressDialog(NewMyUseCard activity) {
		return activity.progressDialog;
	}

	public static ArrayList getCards(NewMyUseCard activity) {
		return activity.cards;
	}

	public static NewCardPackAdapter getAdapter(NewMyUseCard activity) {
		return activity.adapter;
	}

	public static String getMessage(NewMyUseCard activity) {
		return activity.message;
	}


	// keeps only one group expanded at a time
	@Override
	public void onGroupExpand(int groupPosition) {
		// Walks group indexes 0 to cards.size() - 1. For example, expanding group 2 of 4 collapses
		// whichever of groups 0, 1 and 3 are open.
		for(int i=0 ; i < cards.size() ; i++){
			if (i != groupPosition) {
				if(listView.isGroupExpanded(i)){
					listView.collapseGroup(i);
				}
			}
		}
	}


	@Override
	public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(getActivity(), CardDetailActivity.class);
		// Each entry of cards is a CardPackInfo; the child position indexes its card list, and the
		// card is cast to Serializable to fit putExtra.
		intent.putExtra("myCardInfo", (Serializable)((CardPackInfo) cards.get(groupPosition)).getCardInfos().get(childPosition));
		intent.putExtra("isUsed", false);
    	startActivity(intent);
    	// The same card is stored in the session, where onResume later checks for it.
    	UserSession.ensureInstance().setCardInfo((MyCardInfo) ((CardPackInfo) cards.get(groupPosition)).getCardInfos().get(childPosition));
		// Returning false tells ExpandableListView that the click was not consumed.
		return false;
	}


}
