/*
 * Lists the user's cards from the query sent with flag 3, with pull-to-refresh and page-by-page
 * loading, and opens the card detail screen for a tapped row. Each request carries the page size
 * plus the total and downloads counters from the previous response. onSuccess stores the new page
 * and the returned counters, then posts message 0 to the handler; onError stores the text and
 * posts 1. The refreshing flag records whether the pending load was a refresh or a load-more, and
 * code outside reads it through isRefreshing. The list that taps index into is cards, which is
 * written only through the static setCards.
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
import com.example.view.CardAdapter;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserSession;
import unnamed.MyExpiredCardHandler;
import unnamed.MyCardListRequest;
import unnamed.MyCardListCallback;
import unnamed.HttpHelper;
import unnamed.OrderRefreshListener;
import unnamed.Pageable;

public class MyExpiredCard extends Fragment implements AdapterView.OnItemClickListener, MyCardListCallback,OrderRefreshListener, Pageable{

    private XListView listView;
    private CardAdapter adapter;
    private ArrayList cards;
    private MyProgressDialog progressDialog;
    private ArrayList newCards;
    private String message = "";
    private boolean firstLoad = true;
    private boolean refreshing = false;
    /**
     * The total and downloads fields echo the counters from the last successful response. Both
     * start at 0, and a refresh resets them to 0.
     */
    private int total = 0;
    private int downloads = 0;
    /**
     * Used both as the list view's page size and as the persize request value, so the two agree:
     * 10 rows per page.
     */
    private int pageSize = 10;
    private Handler handler = new MyExpiredCardHandler(this);
    /**
     * Static and shared by every instance. Until it is set, resumes skip loading and firstLoad
     * stays true.
     */
    public static boolean autoLoad = false;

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
		listView.setPageSize(pageSize);
		listView.setLoadMoreEnabled(true);
		listView.setRefreshListener(this);
		adapter = new CardAdapter(getActivity());
		listView.setAdapter(adapter);
		return root;
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header
		if(position != 0){
			// cards stays null until setCards is called, and taps are ignored until then.
			if(cards != null){
				MyCardInfo cardInfo = (MyCardInfo) cards.get(position - 1);
				Intent intent = new Intent(getActivity(), CardDetailActivity.class);
				intent.putExtra("myCardInfo", cardInfo);
				intent.putExtra("isUsed", true);
				startActivity(intent);
			}
		}
	}



	@Override
	public void onRefresh() {
		// Refresh sets refreshing to true and load-more sets it to false.
		refreshing = true;
		// Zeroing both counters before the request makes a refresh ask from the start, the same as
		// the first load.
		total = 0;
		downloads = 0;
		loadCards();

	}



	@Override
	public void onLoadMore() {
		// Leaves total and downloads as the last onSuccess set them, so the request sends back the
		// previous page's counters rather than zeros.
		refreshing = false;
		loadCards();
	}



	@Override
	public void onError(String message) {
		this.message = message;
		handler.sendEmptyMessage(1);
	}



	@Override
	public void onSuccess(ArrayList newCards,int total,int downloads) {
		this.newCards = newCards;
		this.total = total;
		this.downloads = downloads;
		handler.sendEmptyMessage(0);

	}



	@Override
	public void onResume() {
		super.onResume();
		if(autoLoad){
			if(firstLoad){
				// The dialog is created only here, so getProgressDialog returns null until the
				// first auto load.
				progressDialog = MyProgressDialog.show(getActivity());
				progressDialog.show();
				loadCards();
				firstLoad = false;
			}
		}
	}
	
	
	private void loadCards() {
		MyCardListRequest request = new MyCardListRequest();
		request.setCallback(this);
		JSONObject params = UserSession.buildRequestParams(getActivity());
		try {
			params.put("messageid", "118029");
            params.put("user_id", UserSession.ensureInstance().getUserId());
            params.put("content_type", "N001");
            // Same message id as MyUsedCard; only this flag value differs (3 here, 2 there).
            params.put("flag", 3);
            params.put("persize", pageSize);
            params.put("total", total);
            params.put("downloads", downloads);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON string goes through setCategory, the signed token through setPageNo and the
		// padded user id through setKeyword.
		request.setCategory(params.toString());
		request.setPageNo(UserSession.buildSignedToken(""));
        request.setKeyword(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}
	
	public static XListView getListView(MyExpiredCard activity) {
		return activity.listView;
	}

	
	/**
	 * The only writer of cards; the fragment itself never assigns it.
	 */
	public static void setCards(MyExpiredCard activity,
			ArrayList cards) {
		activity.cards = cards;
	}

	public static MyProgressDialog getProgressDialog(MyExpiredCard activity) {
		return activity.progressDialog;
	}

	public static ArrayList getNewCards(MyExpiredCard activity) {
		return activity.newCards;
	}

	public static ArrayList getCards(MyExpiredCard activity) {
		return activity.cards;
	}

	public static boolean isRefreshing(MyExpiredCard activity) {
		return activity.refreshing;
	}

	public static CardAdapter getAdapter(MyExpiredCard activity) {
		return activity.adapter;
	}

	public static int getDownloads(MyExpiredCard activity) {
		return activity.downloads;
	}

	public static int getTotal(MyExpiredCard activity) {
		return activity.total;
	}

	public static int getPageSize(MyExpiredCard activity) {
		return activity.pageSize;
	}

	public static String getMessage(MyExpiredCard activity) {
		return activity.message;
	}


}
