/*
 * Shows a list of coupons, loaded from the server when the view is created and loaded again when
 * the list asks for more. Each request goes through HttpHelper with this fragment as its callback.
 * Each callback stores its data in a field and posts a code to AgencyFragmentHandler: 0 with the
 * coupon list in brands, 1 with an error text in message, 2 with class types in pending, and 3
 * with results in specials. The static getters and requestStores expose this state, and the store
 * request, to code outside this class, and alternateMode selects which coupon content type is
 * requested.
 */
package com.example.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.activity.BrandInfoActivity;
import com.example.activity.CouponItemActivity;
import com.example.activity.MapActivity;
import com.example.activity.ShoppingActivity;
import com.example.model.CouponInfo;
import com.example.view.AgencyAdapter;
import com.example.view.MyProgressDialog;
import com.example.view.XListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgencyFragmentHandler;
import unnamed.AgencyHideKeyboardListener;
import unnamed.ClassTypeCallback;
import unnamed.CouponListCallback;
import unnamed.CouponListRequest;
import unnamed.CouponSelectionListener;
import unnamed.HttpHelper;
import unnamed.Pageable;
import unnamed.RegionListCallback;
import unnamed.RegionListRequest;
import unnamed.TouchEventListener;
import unnamed.UserSession;

public class AgencyFragment extends Fragment implements View.OnClickListener,
		TextView.OnEditorActionListener, CouponListCallback, ClassTypeCallback,
		RegionListCallback, CouponSelectionListener, Pageable {

	/**
	 * Each list holds the latest payload of one callback and is replaced, not appended to, on
	 * every response; brands, pending and specials stay null until their first response.
	 */
	private ArrayList brands;
	private ArrayList pending;
	private ArrayList specials;
	private ArrayList resultList;
	private ArrayList cachedList;
	private AgencyAdapter adapter;
	private XListView listView;
	/**
	 * Must be changed through setTitle before onCreateView, because initViews reads it only once.
	 */
	private String title = "CHE优惠套餐";
	/**
	 * When true, loadFreeCoupons requests content type N004 in place of N001 with free_flag.
	 */
	private boolean alternateMode = false;
	private MyProgressDialog progressDialog;
	private InputMethodManager inputMethodManager;
	private String message;
	
	public AgencyFragment() {
		cachedList = new ArrayList();
		resultList = new ArrayList();
		message = "";
	}

	public static MyProgressDialog getProgressDialog(AgencyFragment fragment) {
		return fragment.progressDialog;
	}

	public static XListView getListView(AgencyFragment fragment) {
		return fragment.listView;
	}

	public static ArrayList getBrands(AgencyFragment fragment) {
		return fragment.brands;
	}

	public static AgencyAdapter getAdapter(AgencyFragment fragment) {
		return fragment.adapter;
	}

	public static String getErrorMessage(AgencyFragment fragment) {
		return fragment.message;
	}

	public static ArrayList getPending(AgencyFragment fragment) {
		return fragment.pending;
	}

	public static void requestStores(AgencyFragment fragment) {
		fragment.loadStoresByArea();
	}

	public static ArrayList getSpecials(AgencyFragment fragment) {
		return fragment.specials;
	}

	public static ArrayList getResultList(AgencyFragment fragment) {
		return fragment.resultList;
	}

	public static InputMethodManager getInputMethodManager(AgencyFragment fragment) {
		return fragment.inputMethodManager;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 初始化视图
	 */
	private void initViews(View view) {
		view.findViewById(R.id.agency_activity_image_return)
		.setOnClickListener(this);
		
		TextView titleView = (TextView) view.findViewById(R.id.agency_activit_titile);

		titleView.setText(title);
		
		ImageView imageViewMap = (ImageView) view
				.findViewById(R.id.agency_activity_image_map);
		
		ImageView imageViewShopping = (ImageView) view
				.findViewById(R.id.agency_activity_image_shopping);

		// 优惠券列表视图初始化
		listView = (XListView) view.findViewById(R.id.agency_listView);
		listView.setLoadMoreEnabled(true);
		
		AgencyFragment self = AgencyFragment.this;
		// The fragment registers itself both as the list's listener and as the adapter's coupon
		// selection listener.
		listView.setRefreshListener(self);
		
		adapter = new AgencyAdapter(getActivity());
		adapter.setCouponSelectionListener(self);
		listView.setAdapter(adapter);
		
		// 事件绑定
		imageViewMap.setOnClickListener(this);
		imageViewShopping.setOnClickListener(this);
	}

	/**
	 * 从服务器加载优惠券列表
	 */
	private void loadFreeCoupons() {
		
		// Both branches send message id 118034 with a signed token and a space-padded user id;
		// only the content type and free_flag differ.
		if (alternateMode) {
			loadCouponList();
		} else {
			CouponListRequest req = new CouponListRequest()
					.setCallback(AgencyFragment.this);

			req.setKey(UserSession.buildSignedToken(""));
			req.setUserId(UserSession.padWithSpaces(""));

			JSONObject jObject = UserSession
					.buildRequestParams(getActivity());
			try {
				jObject.put("messageid", "118034");
				jObject.put("content_type", "N001");
				jObject.put("free_flag", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// The parameter JSON travels in the request's sign field. A JSONException is only
			// printed, and the request is still sent with whatever keys were added.
			req.setSign(jObject.toString());

			new HttpHelper().send(req, 1);
		}
	}
	
	public void setAlternateMode(boolean m) {
		alternateMode = m;
	}

	/**
	 * 按 N004 类型加载优惠券列表
	 */
	private void loadCouponList() {
		CouponListRequest req = new CouponListRequest()
				.setCallback(AgencyFragment.this);

		req.setKey(UserSession.buildSignedToken(""));
		req.setUserId(UserSession.padWithSpaces(""));

		JSONObject jObject = UserSession.buildRequestParams(getActivity());
		try {
			jObject.put("messageid", "118034");
			jObject.put("content_type", "N004");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		req.setSign(jObject.toString());

		new HttpHelper().send(req, 1);
	}

	/**
	 * Region request under message id 109014 for a fixed area value; failures reach
	 * onRegionListError, which reports through the same code 1 as the other errors.
	 */
	private void loadStoresByArea() {
		RegionListRequest req = new RegionListRequest().setCallback(this);

		req.setSignature(UserSession.buildSignedToken(""));
		req.setRegionKey(UserSession.padWithSpaces(""));

		JSONObject jObject = UserSession.buildRequestParams(getActivity());
		try {
			jObject.put("messageid", "109014");
			jObject.put("area", "3610");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Here the parameter JSON is passed in the session token field rather than in sign.
		req.setSessionToken(jObject.toString());

		new HttpHelper().send(req, 1);
	}

	/**
	 * Created during field initialization, before the constructor body runs, and given this
	 * fragment.
	 */
	private Handler handler = new AgencyFragmentHandler(this);

	/**
	 * Registered with the hosting BrandInfoActivity in onCreateView.
	 */
	TouchEventListener brandListener = new AgencyHideKeyboardListener(this);

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action hides the keyboard, and getCurrentFocus must return a view when
		// it does. Returning false leaves the event to default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {

			View view = AgencyFragment.this.getActivity().getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					(view).getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		return false;
	}

	@Override
	public void onCouponListSuccess(ArrayList arrayList) {
		// Replaces the previous list rather than merging with it, so each load-more response
		// overwrites brands.
		brands = arrayList;

		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClassTypesError(String error) {
		message = error;

		handler.sendEmptyMessage(1);
	}

	@Override
	public void onRegionListError(String error) {
		message = error;

		handler.sendEmptyMessage(1);
	}

	@Override
	public void onCouponListFailure(String failure) {
		message = failure;

		handler.sendEmptyMessage(1);
	}

	@Override
	public void onClassTypesLoaded(final ArrayList resultList) {
		// The parameter shadows the resultList field; the list is stored in pending, not in
		// resultList.
		pending = resultList;
		handler.sendEmptyMessage(2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_agency, null);

		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The dialog is shown before the first request and is dismissed in onDestroy if it still
		// exists.
		progressDialog = MyProgressDialog.show(getActivity());
		progressDialog.show();
		initViews(view);

		// 加载套餐
		loadFreeCoupons();

		((BrandInfoActivity) getActivity()).addTouchListener(brandListener);
		return view;
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agency_activity_image_return:
			getActivity().finish();
			break;

		case R.id.agency_activity_image_map:
			startActivity(new Intent(getActivity(), MapActivity.class));
			break;

		case R.id.agency_activity_image_shopping:
			startActivity(new Intent(getActivity(), ShoppingActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(ArrayList results) {
		this.specials = results;
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onResume() {
		super.onResume();
	};

	@Override
	public void onDestroy() {
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onSelected(CouponInfo coupon) {
		// Both selection callbacks open the coupon detail screen with the coupon under the
		// couponInfo extra; onSelectedAt ignores the position.
		Intent i = new Intent(getActivity(), CouponItemActivity.class);
		i.putExtra("couponInfo", coupon);
		startActivity(i);
	}

	@Override
	public void onSelectedAt(CouponInfo coupon, int position) {
		Intent i = new Intent(getActivity(), CouponItemActivity.class);
		i.putExtra("couponInfo", coupon);
		startActivity(i);
	}

	@Override
	public void onLoadMore() {
		//滚动列表，自动获取下一页
		loadFreeCoupons();
	}

	@Override
	public void onRefresh() {
	}
}
