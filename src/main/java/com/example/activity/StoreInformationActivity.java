/*
 * Shows one store's details, passed in as an AllStoresInfo extra, then asks the server for that
 * store's coupons. initViews must run before requestCoupons because it reads the store from the
 * intent. The reply arrives in onCouponInfosLoaded, which sorts and keeps the coupons and posts
 * message 0 to a handler built with this activity, while onError posts 1. Clicks open the dialer,
 * map, reservation or login screens, toggle the store as a favourite for the current user in the
 * local database, or raise the praise or disagree count once.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.AllStoresInfo;
import com.example.model.CouponInfo;
import com.example.view.CouponAdapter;
import com.example.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReflectDao;
import unnamed.UserSession;
import unnamed.StoreInformationHandler;
import unnamed.CouponInfoRequest;
import unnamed.CouponInfoCallback;
import unnamed.HttpHelper;
import unnamed.CouponClickCallback;
import unnamed.ToastUtil;

public class StoreInformationActivity extends Activity implements View.OnClickListener,CouponInfoCallback,CouponClickCallback{
  
	  private AllStoresInfo store;
	  private CouponAdapter couponAdapter;
	  private ListView couponList;
      private ImageView favoriteButton;
	  /**
	   * Coupons in sorted order; onCouponClick indexes into it, and it stays null until the first
	   * reply.
	   */
	  private ArrayList coupons;
	  private MyProgressDialog progressDialog;
	  private TextView praiseView,disagreeView;
	
	  /**
	   * Shown vote counts, given random start values in initViews and raised by one on a vote.
	   */
	  int praiseCount = 0;
	  int disagreeCount = 0;
	  
	  private Handler handler=new StoreInformationHandler(StoreInformationActivity.this);
	  /**
	   * Holds the error text from the last failed coupon request, which can be read through
	   * getBranchId.
	   */
	  private String branchId;
	private void initViews() {
		
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		 Intent intent=getIntent();
		 // The store comes from the StoresInfo extra put by ShoppingActivity; the code below
		 // assumes it is not null.
		 store=(AllStoresInfo)intent.getSerializableExtra("StoresInfo");
		
		 
		 View barView = findViewById(R.id.in_title_bar);
		 TextView titleView = (TextView)barView.findViewById(R.id.title);
		 TextView backImageView = (TextView)barView.findViewById(R.id.title_back);
		 
		 titleView.setSingleLine(true);
		 
		 favoriteButton = (ImageView)barView.findViewById(R.id.favorite);
		 favoriteButton.setImageResource(R.drawable.sc_dianp_xz);
		 favoriteButton.setOnClickListener(this);
		 // The favourite button is hidden, yet its image is still set to match the saved state.
		 favoriteButton.setVisibility(View.GONE);
		 
		 // A signed-in user (non-empty id) with a stored row for this branch id sees the filled
		 // favourite image.
		 if(!"".equals(UserSession.ensureInstance().getUserId()) && 
				 ReflectDao.getInstance().exists(store,"branch_id", store.getBranch_id(),UserSession.ensureInstance().getUserId(),ReflectDao.getInstance().getDatabase())){
			  
			 favoriteButton.setImageResource(R.drawable.sc_dianp);
		 }
		 
		
		 titleView.setText(store.getBranch_desc());
		 UserSession.adjustPadding(backImageView, titleView);
		 
		 ImageLoader imageLoader = new ImageLoader(this);

		    ImageView storeIcon = (ImageView)findViewById(R.id.in_shop_icon);

		    String storePicUrl = "http://www.store-service.example/igateway"+store.getLogo();

		    imageLoader.display(storePicUrl, storeIcon, false, false, false);
		    
		    TextView callPhoneView = (TextView)findViewById(R.id.in_shop_phone);
		    TextView addressView = (TextView)findViewById(R.id.in_shop_address);
		    callPhoneView.setText("电话："+store.getSched_tel());
		    addressView.setText("地址："+store.getAddress());
		    callPhoneView.setOnClickListener(this);
		    addressView.setOnClickListener(this);
		    
		    couponList = (ListView)findViewById(R.id.popup_list);
		    // A footer row labelled as store information is added below the coupons, with its
		    // arrow hidden.
		    View storeInfoView = this.getLayoutInflater().inflate(R.layout.left_outer, null);
		    ImageView storeInfoIcon = (ImageView)storeInfoView.findViewById(R.id.goods_icon);
		    storeInfoIcon.setImageResource(R.drawable.fwdh);
		    TextView storeInfoLabel = (TextView)storeInfoView.findViewById(R.id.goods_label);
		    View storeInfoSplit = storeInfoView.findViewById(R.id.split_line);
		    storeInfoSplit.setEnabled(false);
		    View storeInfoDividerLine = storeInfoView.findViewById(R.id.divider_line);
		    storeInfoLabel.setText("店铺信息");
			((View)storeInfoSplit).setVisibility(View.VISIBLE);
			storeInfoView.findViewById(R.id.goods_arrow).setVisibility(View.INVISIBLE);
			storeInfoDividerLine.setEnabled(false);
			TextView reserveButton = (TextView)findViewById(R.id.in_shop_reserverd);
			  // An allow_advance of 0 disables reservation and shows a different top icon, bounded
			  // to its natural size because setCompoundDrawables needs bounds.
			  if(store.getAllow_advance()==0){
				  reserveButton.setEnabled(false);
				  Drawable imageDrawable = getResources().getDrawable(R.drawable.dh_list_true);
				  imageDrawable.setBounds(0,0,imageDrawable.getMinimumWidth(),imageDrawable.getMinimumHeight());
				  reserveButton.setCompoundDrawables(null,imageDrawable,null,null);
			  }
			  reserveButton.setOnClickListener(this);
			  couponList.addFooterView(storeInfoView);
		
			  // The coupon list is disabled, and coupon taps come back through the adapter's click
			  // callback, onCouponClick.
			  couponList.setEnabled(false);
			  couponAdapter = new CouponAdapter(this);
			  couponAdapter.setClickListener(this);
		  
			  backImageView.setOnClickListener(this);
			  favoriteButton.setOnClickListener(this);
			  storeInfoDividerLine.setOnClickListener(this);
		
			  praiseView = (TextView) findViewById(R.id.in_shop_praise);
			  disagreeView = (TextView) findViewById(R.id.in_shop_oppose);

			  // Praise starts at 40 plus a truncated value below 20, so 40 to 59, and disagree
			  // starts at 0 to 9.
			  praiseCount = (int)(40.0 + Math.random()*20.0);
			  disagreeCount = (int)(Math.random()*10.0);

			  praiseView.setText("赞(" + praiseCount + ")");
			  disagreeView.setText("差(" + disagreeCount + ")");
			  
			  praiseView.setOnClickListener(this);
			  disagreeView.setOnClickListener(this);
	}
	
	private void requestCoupons(String branchID) {
		    // Builds the coupon request for one branch id; the reply comes back through
		    // onCouponInfosLoaded or onError.
		    CouponInfoRequest couponInfosRequest=new CouponInfoRequest().setCallback(this);
		    couponInfosRequest.setThirdParam(UserSession.buildSignedToken(""));
		    couponInfosRequest.setFirstParam(UserSession.padWithSpaces(""));
		    JSONObject jSONObject=UserSession.buildRequestParams(this);
		    try {
				jSONObject.put("messageid","128012");
				jSONObject.put("branch_id", branchID);
			} catch (JSONException e) {
				// A JSON error is only printed, and the request is still sent.
				e.printStackTrace();
			}
		    couponInfosRequest.setSecondParam(jSONObject.toString());
		    new HttpHelper().send(couponInfosRequest,1);
		  
	}
	
	@Override
	public void onCouponClick(int index, View clickedView) {
		// index is a position in the sorted coupons list.
		CouponInfo couponInfo = (CouponInfo)coupons.get(index);
	       Intent intent = new Intent(StoreInformationActivity.this,CouponItemActivity.class);
	       intent.putExtra("couponInfo", couponInfo);
	       startActivity(intent);
	}
	@Override
	public void onError(String error) {
		branchId=error;
		handler.sendEmptyMessage(1);
	}
	@Override
	public void onCouponInfosLoaded(ArrayList coupons) {
		// Sorting uses the coupon type's natural order, and the sorted list is the one that
		// onCouponClick indexes.
		Collections.sort(coupons);
		this.coupons=coupons;
		handler.sendEmptyMessage(0);
	}
	@Override
	public void onClick(View name) {
		
		switch (name.getId()) {
		case R.id.in_shop_phone:
			UserSession.dialPhone(store.getSched_tel(), this);
			break;
		case R.id.in_shop_address:
			Intent intent=new Intent(StoreInformationActivity.this,StoreMapActivity.class);
			intent.putExtra("allStoresInfo", store);//向下一个activity传递数据
			startActivity(intent);
			break;
		case R.id.in_shop_reserverd:
			// endsWith on the empty string is true only for an empty user id, so a signed-out user
			// goes to login with isBack set.
			if("".endsWith(UserSession.ensureInstance().getUserId())){
				Intent intent2=new Intent(StoreInformationActivity.this,LoginActivity.class);
				intent2.putExtra("isBack", true);
				startActivity(intent2);
			}else{
			    Intent intent1=new Intent(StoreInformationActivity.this,ReserveActivity.class);
			    intent1.putExtra("StoresInfo", store);//向下一个activity传递数据
			    startActivity(intent1);
			}
			break;
		case R.id.title_back:
			finish();
			break;
        case R.id.in_shop_praise:
                // A vote adds one and disables both buttons, so each screen allows a single vote.
                praiseCount+=1; 
                praiseView.setText("赞(" + praiseCount + ")");

                praiseView.setEnabled(false);
	            disagreeView.setEnabled(false);
	            
			break;
        case R.id.in_shop_oppose:
        	          disagreeCount+=1;
                  disagreeView.setText("差(" + disagreeCount + ")");

                  praiseView.setEnabled(false);
	              disagreeView.setEnabled(false);
			break;
        case R.id.favorite:
        	// With no user the login screen opens; an existing row for this branch and user is
        	// deleted; otherwise the store is inserted. The image follows the new state.
        	if("".equals(UserSession.ensureInstance().getUserId())){
        		Intent intent2=new Intent(StoreInformationActivity.this,LoginActivity.class);
				intent2.putExtra("isBack", true);
				startActivity(intent2);
        	}else if (ReflectDao.getInstance().exists(store,"branch_id", store.getBranch_id(),UserSession.ensureInstance().getUserId(),ReflectDao.getInstance().getDatabase())){
    			    ToastUtil.show(StoreInformationActivity.this, "取消收藏");
    			  
    			    ReflectDao.getInstance().deleteWhere(store,"branch_id", store.getBranch_id(),UserSession.ensureInstance().getUserId(),ReflectDao.getInstance().getDatabase());
    			    favoriteButton.setImageResource(R.drawable.sc_dianp_xz);
    			  }else{
    			    ArrayList newArrayList = new ArrayList();
    			    newArrayList.add(store);
    			    ReflectDao.getInstance().insertAll(newArrayList,UserSession.ensureInstance().getUserId(),ReflectDao.getInstance().getDatabase());
    			    favoriteButton.setImageResource(R.drawable.sc_dianp);
    			    ToastUtil.show(StoreInformationActivity.this, "收藏成功");
    			   }
			break;

		default:
			break;
	 }
     }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_view);
		this.initViews();
		// Runs after initViews because store is read there.
		this.requestCoupons(store.getBranch_id());
	}
	
	/**
	 * These static accessors give outside code that holds an instance access to its private
	 * fields.
	 */
	public static MyProgressDialog getProgressDialog(StoreInformationActivity activity) {
		return activity.progressDialog;
	}

	public static ArrayList getCoupons(StoreInformationActivity activity) {
		return activity.coupons;
	}

	public static CouponAdapter getCouponAdapter(StoreInformationActivity activity) {
		return activity.couponAdapter;
	}

	public static ListView getCouponList(StoreInformationActivity activity) {
		return activity.couponList;
	}

	public static String getBranchId(StoreInformationActivity activity) {
		return activity.branchId;
	}
}
