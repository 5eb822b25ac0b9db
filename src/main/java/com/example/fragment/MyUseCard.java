/*
 * Shows the user's card packs in a refreshable list and opens the card detail screen when the
 * adapter reports a card click. The first load starts as soon as the view is created.
 * CardPackCallback then delivers either the pack list, stored in cards before message 0 is posted
 * to the handler, or an error text, stored before message 1 is posted. A clicked card is kept in
 * the shared UserSession. onResume reloads once when the session's auto-login flag is set and a
 * card is stored, then clears both.
 */
package com.example.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.example.R;
import com.example.activity.CardDetailActivity;
import com.example.model.MyCardInfo;
import com.example.view.CardPackAdapter;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.MyUseCardHandler;
import unnamed.CardPackRequest;
import unnamed.CardPackCallback;
import unnamed.HttpHelper;
import unnamed.OnCardClickListener;
import unnamed.OrderRefreshListener;
import unnamed.Pageable;

public class MyUseCard extends Fragment implements AdapterView.OnItemClickListener, CardPackCallback,OnCardClickListener,OrderRefreshListener,Pageable{

    private XListView listView;
    private CardPackAdapter adapter;
    private ArrayList cards;
    private MyProgressDialog progressDialog;
    private String message = "";
    private Handler handler = new MyUseCardHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_card_list, null);
		listView = (XListView) root.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		listView.setRefreshEnabled(true);
		listView.setRefreshListener(this);
		adapter = new CardPackAdapter(getActivity());
		adapter.setClickListener(this);
		listView.setAdapter(adapter);
		// Created and shown before the first request goes out, so it is on screen while that load
		// runs.
		progressDialog = MyProgressDialog.show(getActivity());
		progressDialog.show();
		loadCards();
		
		return root;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		if(UserSession.ensureInstance().isAutoLogin()){
			// The cards check skips the reload until a first load has succeeded.
			if(UserSession.ensureInstance().getCardInfo() != null && cards != null){
				progressDialog.show();
				loadCards();
				// Clearing both the stored card and the flag limits this to one reload per stored
				// card.
				UserSession.ensureInstance().setCardInfo((MyCardInfo) null);
				UserSession.ensureInstance().setAutoLogin(false);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
	}

	@Override
	public void onRefresh() {
		loadCards();
    	// Resets the session's page number after the request is sent; loadCards itself does not
    	// read it.
    	UserSession.ensureInstance().setPageNum(0);
	}

	@Override
	public void onLoadMore() {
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
	    // The signed token goes through setEncodedSign, the padded user id through setEncodedKey
	    // and the JSON parameters through setPlainValue.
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
    	// Stored after the detail screen is started; onResume checks this value when deciding
    	// whether to reload.
    	UserSession.ensureInstance().setCardInfo(myCardInfo);
	}


	@Override
	public void onError(String message) {
		this.message = message;
		handler.sendEmptyMessage(1);
	}


	@Override
	public void onCardPacksLoaded(ArrayList cards) {
		// Kept before message 0 is posted, and onResume uses it to tell whether a first load has
		// finished.
		this.cards = cards;
		handler.sendEmptyMessage(0);
	}

	public static XListView getListView(MyUseCard activity) {
		return activity.listView;
	}

	public static MyProgressDialog getProgressDialog(MyUseCard activity) {
		return activity.progressDialog;
	}

	public static ArrayList getCards(MyUseCard activity) {
		return activity.cards;
	}

	public static CardPackAdapter getAdapter(MyUseCard activity) {
		return activity.adapter;
	}

	public static String getMessage(MyUseCard activity) {
		return activity.message;
	}



}
