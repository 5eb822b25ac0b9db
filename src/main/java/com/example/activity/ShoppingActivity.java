/*
 * Shows a list of nearby stores under a three-page ad pager, with three dropdown filters for area,
 * category and sort order. On create it starts location, builds the views and loads area and
 * category names from the local database. Each location callback, filter pick or load-more sends a
 * paged store-list request carrying the current region, type, order rule, coordinates and paging
 * counters. Replies arrive in onStoreListLoaded, which stores them and posts message 0 to a
 * handler built with this activity, while failures post message 1. The areaMode, categoryMode and
 * sortMode flags record which button opened the current popup.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.Tools.LocationProvider;
import com.example.application.FreeApplication;
import com.example.model.AllStoresInfo;
import com.example.model.AreaInfo;
import com.example.model.ClassType;
import com.example.model.SItude;
import com.example.view.AllStoresAdapter;
import com.example.view.AutoListView;
import com.example.view.MyProgressDialog;
import com.example.view.PopAdapter;
import com.example.view.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReflectDao;
import unnamed.PrefsStore;
import unnamed.UserSession;
import unnamed.ShoppingHandler;
import unnamed.ShoppingInputFocusListener;
import unnamed.ShoppingTouchListener;
import unnamed.StoreListRequest;
import unnamed.StoreListListener;
import unnamed.HttpHelper;
import unnamed.RefreshListener;
import unnamed.OnRefreshListener;
import unnamed.ShoppingControlListener;
import unnamed.PageIdleListener;
import unnamed.PopItemListener;
import unnamed.LocationResultListener;

/**
 * One instance takes every callback this screen uses: pager changes, clicks, list taps, the search
 * box, store-list replies, pull refresh and load-more, popup picks and location results.
 */
public class ShoppingActivity extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener,AdapterView.OnItemClickListener,
TextView.OnEditorActionListener,StoreListListener,RefreshListener,OnRefreshListener,ShoppingControlListener,PopItemListener,PageIdleListener,LocationResultListener {
	
	   /**
	    * Required by PageIdleListener, and the body is empty, so an idle page changes nothing.
	    */
	   @Override
	public void onPageIdle(int position) {
		
		
		                      
	}
/**
 * 排序方式
 */
	private ArrayList sortOptions=new ArrayList<String>();
	/**
	 * 商家分类名
	 */
	private ArrayList categoryNames=new ArrayList();
	/**
	 * 商家片区名
	 */
	private ArrayList areaNames;
	/**
	 * 商家类型code
	 */
	private ArrayList classTypes;
	/**
	 * 商家片区信息
	 */
	private ArrayList areaInfos=new ArrayList();
	
	/**
	 * 地址管理器,清楚资源
	 */
	private LocationProvider locationProvider;
	/**
	 * 封装的进度条
	 */
	private MyProgressDialog progressDialog;
	/**
	 * Stores shown in the list, set from outside through setStoreInfos; onItemClick reads them one
	 * position back because of the list header.
	 */
	private ArrayList storeInfos;
	private ViewPager viewPager;
	/**
	 * 点 点 点
	 */
	private ImageView dotFirst,dotSecond,dotThird;
	/**
	 * 点 View 的集合
	 */
	private HashMap dotViews=new HashMap();
	/**
	 * Index of the last selected pager page, kept in step by onPageSelected.
	 */
	private int currentPage=0;
	/**
	 * Holds the error text from the last failed store request, which can be read through
	 * getKeyword.
	 */
	private String keyword;
	private TextView sortLabel,categoryLabel,areaLabel;
	/**
	 * 地区按钮
	 */
	private View areaButton;
	/**
	 * 分类按钮
	 */
	private View categoryButton;
	/**
	 * 排序按钮
	 */
	private View sortButton;
	
	/**
	 * 是否隐藏和显示 View
	 */
	private boolean keyboardVisible=false,ignoreItemClick=false;
	/**
	 * inputMethodManager控制键盘
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * PopupWindow浮于界面上,设置adpater
	 */
	private PopupWindow popupWindow;
	private PopAdapter popAdapter;
	/**
	 * onClick sets at most one of these true at a time, and onItemAction uses it to decide which
	 * filter a picked value updates.
	 */
	private boolean areaMode=false,categoryMode=false,sortMode=false;
	/**
	 * 商家列表 AdapterView
	 */
	private AutoListView storeList;
	private PrefsStore stationData;
	/**
	 * Last position from the location provider; filter changes and load-more reuse it for their
	 * coordinates.
	 */
	private SItude location;
	private AllStoresAdapter storesAdapter;
	/**
	 * 标示要取搜索内容的条数
	 */
	private int pageSize=10;
	/**
	 * 商家列表中的返回总数量,下载总数量
	 */
	private int totalCount=0,downloadCount=0;
	/**
	 * 商家列表经过多次获取的结果,交给AllStoresAdapter中
	 */
	private ArrayList searchResults;
	/**
	 * Set true by onRefresh (next page) and false by filter picks and pull refresh, so readers of
	 * isRefreshing can tell a next-page request from a fresh one.
	 */
	private boolean refreshing=false;
	
	/**
	 * Gets message 0 from onStoreListLoaded and message 1 from onFailure.
	 */
	private Handler handler=new ShoppingHandler(ShoppingActivity.this);
	
	/**
	 * 分类下标
	 */
	private int categoryIndex=0;
	/**
	 * 地区下标
	 */
	private int areaIndex=0;
	/**
	 *  排序规则 1:搜索 2:销售 3:默认排序/距离
	 */
	private int orderRule=3;
	/**
	 * 选中地区
	 */
	private String selectedRegion=null;
	/**
	 * 选中分类
	 */
	private String selectedType=null;
	
	
	/**
	 * 显示排序的几种方式,和它们的 选择状况
	 * @param anchorView   点击的控件(sort,type,localtion)
	 * @param datas        popWindow显示的数据
	 * @param Grid         未使用
	 * @param valueInput   显示选中值的控件
	 */
	
	private void showDropdown(View anchorView,ArrayList datas, boolean Grid,
            TextView valueInput) {
		
	        // The keyboard is closed first; when it was not showing, hideKeyboard clears
	        // ignoreItemClick instead.
	        hideKeyboard();
	        
	        //设置PopWindow
	        if (popupWindow != null) {
	        	// Any earlier popup is dismissed and dropped, so only one is on screen.
	        	popupWindow.dismiss();
	        	popupWindow = null;
	        }
	        LayoutInflater layoutInflater=(LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        
	        View view=layoutInflater.inflate(R.layout.pop_list, null);
	        ListView popList=(ListView)view.findViewById(R.id.popup_list);
	        // The list is measured with no size bound before its width is forced to the anchor's
	        // width below.
	        popList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	      //限制popWindow的宽度等于按钮的宽度
	        popList.getLayoutParams().width=anchorView.getWidth();
	      //动态限制popWindow的高度控制显示的条目个数
	        ViewGroup.LayoutParams params=popList.getLayoutParams();
	        
	        // With null data the adapter keeps the items it last had.
	        if (datas != null) {
	        	popAdapter.setItems(datas);
	         }
	        popList.setAdapter(popAdapter);
	        switch (anchorView.getId()) {
			case R.id.type:
				//分类Pop的位置
	             view.setPadding(areaButton.getWidth(), 0, 0, 0);
	             
	             // Four or more category types give the list a fixed height of a third of the
	             // screen's long side; e.g. a long side of 1920 gives 640, and 640/60 = 10, so the
	             // list jumps to the chosen index only when it is 10 or more, counting 60 px per
	             // row.
	             if(classTypes!=null&&classTypes.size()>=4){
	            	 params.height=FreeApplication.getLongSide()/3;
	            	 popList.setLayoutParams(params);
	            	 if(categoryIndex>=(params.height/60)){
                         popList.setSelection(categoryIndex);
	             }
	            	 popAdapter.notifyDataSetChanged();
	             }
				break;
			// The sort list is shifted right by the widths of the area and category buttons so it
			// sits under the sort button.
			case R.id.sort:
				//排序Pop的位置
	             view.setPadding(categoryButton.getWidth() + areaButton.getWidth(), 0, 0, 0);
				break;
			// Any other anchor is treated as the area button: no left padding, and the same
			// one-third height and scroll rule as categories once there are four or more area
			// names.
			default:
				//地区Pop的位置
				view.setPadding(0, 0, 0, 0);
	            if(areaNames!=null&&areaNames.size()>=4){
	            	//设置地区的 Pop的高度
	            	params.height=FreeApplication.getLongSide()/3;
	                popList.setLayoutParams(params);     
	                if(areaIndex>=(params.height/60)){
	                    popList.setSelection(areaIndex);
	                }
	                popAdapter.notifyDataSetChanged();
	            }
				break;
			}
	        // The popup fills the parent, so the view's left padding is what places the list under
	        // its button; touches on the view go to ShoppingTouchListener.
	        popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        view.setOnTouchListener(new ShoppingTouchListener(ShoppingActivity.this));
	        	
	        // The adapter gets the label to update and this activity as its PopItemListener, whose
	        // onItemAction receives the chosen value.
	        popAdapter.setAnchorView(valueInput);
	        popAdapter.setListener(this);
	        popupWindow.setAnimationStyle(R.style.AnimationPopup);
	        // Shown 2 px below the anchor; outside touch plus a background drawable let a tap
	        // outside close it.
	        popupWindow.showAsDropDown(anchorView, 0, 2);
	        popupWindow.setOutsideTouchable(true);
	        popupWindow.setBackgroundDrawable(new BitmapDrawable());
	        popupWindow.update();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// The dot highlight moves before the new page is recorded.
		updateDots(position);
		currentPage=position;
	}
    /**
     * Colours the dot at pageIndex red and the others blue; the keys are the indices 0 to 2 put in
     * by initDots.
     */
    private void updateDots(int pageIndex){
        if(dotViews!=null){
            for(int i=0;i<dotViews.size();i++){
                 if(pageIndex==i){
                     ((ImageView)dotViews.get(i)).setBackgroundResource(R.drawable.red);
                 }else{
                     ((ImageView)dotViews.get(i)).setBackgroundResource(R.drawable.blue);
                 }
             }
        }
    }
    /**
     * 请求加载商家,经纬度变化时,刷新页面
     * @param latLng经纬度
     * @param area  片区
     * @param type  分类
     * @param order 排序
     */
    private void requestStores(SItude latLng,String area,String type,int order){
    	// Builds one paged store-list request: the JSON body holds the filters, coordinates and
    	// paging counters, and the reply comes back to this activity as StoreListListener.
    	StoreListRequest storeListRequest=new StoreListRequest().setListener(this);
        storeListRequest.setSignKey(UserSession.buildSignedToken(""));
        storeListRequest.setMobile(UserSession.padWithSpaces(""));
        JSONObject jsonObject = UserSession.buildRequestParams(this);
        try {
			jsonObject.put("messageid", "118033");
			// A null area or type leaves that field out of the body, so the all-areas and
			// all-categories picks send no region or type.
			if(area!=null){
                jsonObject.put("region", area);
            }
            if(type!=null){
                jsonObject.put("type", type); 
            }
            jsonObject.put("order_rule", order);
            // Longitude goes in addr_jd and latitude in addr_wd; latLng must not be null here.
            jsonObject.put("addr_jd",latLng.getLongitude());
            jsonObject.put("addr_wd",latLng.getLatitude());
            jsonObject.put("persize",pageSize);                  //每次请求10条
            // Zero for a fresh query, otherwise the counts from the last reply, so a load-more
            // continues where that reply stopped.
            jsonObject.put("total", totalCount);
            jsonObject.put("downloads", downloadCount);
            
		} catch (JSONException e) {
			// A JSON error is only printed, and the request is still sent with whatever fields
			// were already put.
			e.printStackTrace();
		}
        storeListRequest.setUserCode(jsonObject.toString());
        new HttpHelper().send(storeListRequest,1);  
         
    }
	private void initViews() {
		 this.stationData = new PrefsStore("station",this);
		 Intent intent=getIntent();
		 String title=intent.getStringExtra("title");
		 
		TextView titleView=(TextView)findViewById(R.id.title);
		titleView.setText(title);
		popAdapter=new PopAdapter(this);
		
		// The dialog is shown at once, and onItemAction shows it again for every new filter pick.
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		 
		 
		 areaLabel = (TextView) findViewById(R.id.sort_area_value);
		 categoryLabel = (TextView) findViewById(R.id.sort_category_value);
		 sortLabel = (TextView) findViewById(R.id.sort_sort_value);

		 ImageView mapButton = (ImageView)findViewById(R.id.branch_list_map);
		 
		 viewPager=(ViewPager) findViewById(R.id.top_view_pager);
		 
		 
		 areaButton = findViewById(R.id.area);
		 areaButton.setOnClickListener(this);
		 categoryButton = findViewById(R.id.type);
		 categoryButton.setOnClickListener(this);
		 sortButton = findViewById(R.id.sort);
		 sortButton.setOnClickListener(this);
		 
		 findViewById(R.id.back).setOnClickListener(this);
		 EditText keywordView = (EditText)findViewById(R.id.back_edit);
		 
		 this.initDots();
		 // Three pages with the same drawable, matching the three dots filled in by initDots.
		 final ArrayList imageViews=new ArrayList();
		 ImageView imageView1=new ImageView(ShoppingActivity.this);
		 imageView1.setBackgroundResource(R.drawable.ad_image_test);
		 ImageView imageView2=new ImageView(ShoppingActivity.this);
		 imageView2.setBackgroundResource(R.drawable.ad_image_test);
		 ImageView imageView3=new ImageView(ShoppingActivity.this);
		 imageView3.setBackgroundResource(R.drawable.ad_image_test);
		 imageViews.add(imageView1);
		 imageViews.add(imageView2);
		 imageViews.add(imageView3);
		 ViewPagerAdapter viewPagerAdapter=new ViewPagerAdapter(imageViews);
		 viewPagerAdapter.setClickListener(this);
		 viewPager.setAdapter(viewPagerAdapter);
		 
		 viewPager.setPageMargin(3);
		 viewPager.setOnPageChangeListener(this);
		 viewPager.setCurrentItem(0);
		 
		 mapButton.setOnClickListener(this);
		 
		 storeList = (AutoListView)findViewById(R.id.branch_list_view);
		 storeList.setOnItemClickListener(this);
		 // This activity is both the refresh listener and the load listener of the list;
		 // onPullRefresh and onRefresh are the two callbacks.
		 storeList.setOnRefreshListener(this);
		 storeList.setOnLoadListener(this);
		 storesAdapter = new AllStoresAdapter(this);
		 storeList.setAdapter(storesAdapter);
		 
		 // Touching the search box goes to ShoppingInputFocusListener, and the search key goes to
		 // onEditorAction.
		 keywordView.setOnTouchListener(new ShoppingInputFocusListener(this));
		 keywordView.setOnEditorActionListener(this);
	}
	/**
	 * Maps pages 0, 1 and 2 to the three dot views for updateDots.
	 */
	private void initDots(){
        dotFirst = (ImageView)findViewById(R.id.dot_first);
        dotSecond = (ImageView)findViewById(R.id.dot_second);
        dotThird = (ImageView)findViewById(R.id.dot_third);
        dotViews.put(0,dotFirst);
        dotViews.put(1,dotSecond);
        dotViews.put(2,dotThird);
	}
       /**
        * When the keyboard is up it is hidden and the flag is cleared; otherwise ignoreItemClick
        * is reset so the next list tap is handled. getCurrentFocus must not be null while
        * keyboardVisible is true.
        */
       private void hideKeyboard() {
    	    if (this.keyboardVisible) {
    	      this.inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	      this.keyboardVisible = false;
    	    }
    	    else {
    	      this.ignoreItemClick = false;
    	    }
    	  }
	/**
	 * 定位回调,获取到纬度,经度
	 * @param location
	 */
    @Override
  	public void onLocationReceived(SItude location) {
  		// The provider is stopped in both branches, so one fix leads to one request.
  		if (location.getLatitude() == 0) {
  		      this.locationProvider.stop();
  		    }
  		    else {
  		      this.locationProvider.stop();  
  		 }
  		// The request uses the new location before it is stored; later requests reuse the stored
  		// one.
  		this.requestStores(location,selectedRegion,selectedType,orderRule);
  		this.location = location;
  			
  		}

  	@Override
  	public void onFailure(String error) {
  		// The error text is kept in keyword, and message 1 tells the handler the load failed.
  		keyword=error;
  		handler.sendEmptyMessage(1);
  	}
    /**
     * 显示Pop,点击Pop,分类数据请求(地区,排序)
     */
	@Override
	public void onItemAction(String value, View name, int index) {
		// Any pick starts a fresh query: paging counters are zeroed and refreshing is cleared
		// before the request.
		totalCount=0;
		downloadCount=0;
		refreshing=false;
		progressDialog.show();
		((TextView) name).setText(value);
		// The open mode flag decides what the value means; the all-areas entry maps to null,
		// meaning no region filter.
		if(areaMode==true){
			String area="全部地区".equals(value)?null:value;
		    //选择地区下标更新
			areaIndex=index;
			//记录筛选的地区
			selectedRegion=area;
		}else if(categoryMode==true){
			categoryIndex=index;
			String type=null;
			// Index 0 is the all-categories entry added first by loadCategories, so index n maps
			// to classTypes.get(n-1); e.g. index 3 reads the type code of the third ClassType.
			if("全部分类".equals(value)||index==0){
                 type=null;
			}else{
				type=((ClassType)classTypes.get(index-1)).getType_code();
			}
			selectedType=type;
		}else if(sortMode==true){
			
			// Default and distance both map to order rule 3, sales to 2 and search to 1; any other
			// text keeps the previous rule.
			if("默认排序".equals(value)||"距离".equals(value)){
				orderRule=3;
			}else if("销售".equals(value)){
				orderRule=2;
			}else if("搜索".equals(value)){
				orderRule=1;
			}
		}
		// All three filters are sent, so earlier picks in the other dropdowns still apply.
		requestStores(location,selectedRegion,selectedType,orderRule);
		popupWindow.dismiss();
		popupWindow=null;
		
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_list);
		// The input manager is fetched before anything that may hide the keyboard.
		this.inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		//获取地理位置
		this.startLocation();
		//初始化控件
		this.initViews();
		//排序按钮
		sortOptions.add("默认排序");
		// onItemAction matches these labels by text, not by index.
		sortOptions.add("搜索");
		sortOptions.add("销售");
		sortOptions.add("距离");
		
		//先加载地区,再加载分类
		loadAreas();
		// Both loaders set the popup adapter's items, so the adapter holds the category list until
		// showDropdown passes its own data.
		loadCategories();
		
		
	}
	/**
	 * 加入分类(全部分类,其他分类)
	 */
	public void loadCategories() {
		// Rebuilt from the local database on each call: the all-categories entry first, then one
		// description per ClassType in query order, which keeps index n aligned with
		// classTypes.get(n-1).
		categoryNames.clear();
		try {
			classTypes = ReflectDao.getInstance().queryByUserId(ClassType.class, "", ReflectDao.getInstance().getDatabase());
			categoryNames.add("全部分类");
			for (ClassType classType:(ArrayList<ClassType>)classTypes){
				categoryNames.add(classType.getType_desc());
			}
			//将获取到的数据setAdapter
			popAdapter.setItems(categoryNames);
		} catch (InstantiationException e) {
			// On a reflection failure the error is only printed, and categoryNames may hold only
			// what was added so far.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 加入地区(全部地区,其他地区)
	 */
	public void loadAreas() {
		// A non-empty list is cleared and reused, otherwise a new one is made; unlike categories,
		// no all-areas entry is added here.
		if (areaNames != null && areaNames.size() > 0) {
			areaNames.clear();
		}else{
			areaNames = new ArrayList();
		}
		try {
			areaInfos= ReflectDao.getInstance().queryByUserId(AreaInfo.class, "", ReflectDao.getInstance().getDatabase());
			for (AreaInfo areaInfo :(ArrayList<AreaInfo>) areaInfos){
				areaNames.add(areaInfo.getArea());
			}
			popAdapter.setItems(areaNames);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取定位得到的位置
	 */
	@Override
	public void onLocationFailed(SItude location) {
		// Even on failure, the SItude passed in is used for the request and stored, and then the
		// provider is stopped.
		this.requestStores(location,selectedRegion,selectedType,orderRule);
		  this.location = location;
		  this.locationProvider.stop();
		}
	   /**
	    * A new provider is made on each call, including every pull refresh, with this activity as
	    * its callback.
	    */
	   public void startLocation() {
		    this.locationProvider = new LocationProvider(this).setCallback(this);
		    this.locationProvider.start();
		  }
	@Override
	protected void onDestroy() {
		// Stopping the provider keeps location callbacks from reaching a destroyed activity.
		if (this.locationProvider != null) {
			this.locationProvider.stop();
		}
		super.onDestroy();
	}
    /**
     * 隐藏Pop,隐藏键盘
     */
	@Override
	public void hideInputAndPopup() {
		// When the keyboard is up only the keyboard is hidden; otherwise an open popup is closed.
		// Either way ignoreItemClick becomes true so the same tap does not open a store, and with
		// nothing to close it stays false.
		if(keyboardVisible==true){
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        keyboardVisible = false;
	        ignoreItemClick = true;
		}else{
			ignoreItemClick=false;
			if(popupWindow!=null){
				popupWindow.dismiss();
				popupWindow=null;
				ignoreItemClick=true;
			}
		}
		
	}
	@Override
	public void onPullRefresh() {
		// Pull refresh restarts from the first page and asks for a new location; the request
		// itself is sent from the location callback.
		totalCount = 0;
		downloadCount = 0;
		refreshing = false;
		this.startLocation();
		
	}
	/**
	 * 继续加载下一页数据
	 */
	@Override
	public void onRefresh() {
		// Load-more keeps the current counters and filters and marks the request as a next page.
		refreshing = true;
		requestStores(location, selectedRegion, selectedType, orderRule);
	}
	@Override
	public void onClick(View name) {
		// Each button toggles its own popup: a second tap while its mode is set and a popup exists
		// dismisses it. The other two modes are cleared first.
		switch (name.getId()) {
		case R.id.branch_list_map:
			startActivity(new Intent(ShoppingActivity.this,MapActivity.class));
			break;
		case R.id.back:
			finish();
			break;
		case R.id.area:
			categoryMode=false;
			sortMode=false;
			if(popupWindow==null || areaMode==false){
				showDropdown(areaButton, areaNames, false, areaLabel);
				areaMode=true;
			}else{
			   popupWindow.dismiss();
			   areaMode=false;
		       }
			break;
       case R.id.type:
    	    sortMode=false;
    	    areaMode=false;
			if(popupWindow==null || categoryMode==false){
				// The category data is passed with true for the unused Grid flag.
				showDropdown(categoryButton, categoryNames, true, categoryLabel);
				categoryMode=true;
			}else{
			   popupWindow.dismiss();
			   categoryMode=false;
		       }
			break;
        case R.id.sort:
        	categoryMode=false;
        	areaMode=false;
			if(popupWindow==null || sortMode==false){
				showDropdown(sortButton, sortOptions, false, sortLabel);
				sortMode=true;
			}else{
			   popupWindow.dismiss();
			   sortMode=false;
		       }
			break;
		default:
			break;
		}
		
	}
	/**
	 * 键盘监听
	 */
	@Override
	public boolean onEditorAction(TextView name, int Id, KeyEvent key) {
		// Only the search action hides the keyboard, but any editor action closes the popup;
		// returning false leaves the default handling in place.
		if(Id==EditorInfo.IME_ACTION_SEARCH){
			 InputMethodManager inputManager = (InputMethodManager)name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			 inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if(popupWindow!=null){
			popupWindow.dismiss();
		    popupWindow=null;
		}
		return false;
	}
	/**
	 * 跳转详细店铺信息
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		boolean atHeader =position==0;
		boolean pastEnd =storeInfos==null || position>storeInfos.size();
		// Position 0 is the list header, and positions beyond storeInfos.size() are past the data.
		// Store n sits at position n and is read at position-1. A tap that only closed the keyboard
		// or the popup is dropped as well.
		if(atHeader|pastEnd || ignoreItemClick){
			return;
		}
		// The store is passed under the StoresInfo key, which StoreInformationActivity reads back.
		AllStoresInfo storesDescription=(AllStoresInfo)storeInfos.get(position-1);
		Intent intent=new Intent(ShoppingActivity.this,StoreInformationActivity.class);
		intent.putExtra("StoresInfo", storesDescription);
		startActivity(intent);
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A down touch that reaches the activity hides the keyboard when a focused view has a
		// window token, and closes any popup.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null){
			   inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			if(popupWindow!=null){
				popupWindow.dismiss();
				popupWindow=null;
			}
		}
		return super.onTouchEvent(event);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);	
	}
	/**
     * 数据显示更改
     */
	@Override
	public void onStoreListLoaded(ArrayList stores,int count,int downloads) {
		// The reply's counters replace the local ones so the next load-more continues after them;
		// the results are only stored here, and message 0 is posted to the handler.
		totalCount=count;
		downloadCount=downloads;
		searchResults=stores;
		handler.sendEmptyMessage(0);
	}
	
	
	/**
	 * These static accessors give outside code that holds an instance read or write access to its
	 * private fields.
	 */
	public static AutoListView getStoreListView(ShoppingActivity activity) {
		return activity.storeList;
	}

	public static MyProgressDialog getProgressDialog(ShoppingActivity activity) {
		return activity.progressDialog;
	}

	public static boolean isRefreshing(ShoppingActivity activity) {
		return activity.refreshing;
	}

	public static ArrayList getStoreInfos(ShoppingActivity activity) {
		return activity.storeInfos;
	}

	public static void setStoreInfos(ShoppingActivity activity, ArrayList storeInfos) {
		activity.storeInfos = storeInfos;
	}

	public static ArrayList getSearchResults(ShoppingActivity activity) {
		return activity.searchResults;
	}

	public static AllStoresAdapter getStoresAdapter(ShoppingActivity activity) {
		return activity.storesAdapter;
	}

	public static int getDownloadCount(ShoppingActivity activity) {
		return activity.downloadCount;
	}

	public static int getTotalCount(ShoppingActivity activity) {
		return activity.totalCount;
	}

	public static int getPageSize(ShoppingActivity activity) {
		return activity.pageSize;
	}

	public static String getKeyword(ShoppingActivity activity) {
		return activity.keyword;
	}

	public static PopupWindow getPopupWindow(ShoppingActivity activity) {
		return activity.popupWindow;
	}

	public static void setAreaMode(ShoppingActivity activity, boolean areaMode) {
		activity.areaMode = areaMode;
	}

	public static void setCategoryMode(ShoppingActivity activity, boolean categoryMode) {
		activity.categoryMode = categoryMode;
	}

	public static void setSortMode(ShoppingActivity activity, boolean sortMode) {
		activity.sortMode = sortMode;
	}

	public static void setKeyboardVisible(ShoppingActivity activity, boolean keyboardVisible) {
		activity.keyboardVisible = keyboardVisible;
	}
}
