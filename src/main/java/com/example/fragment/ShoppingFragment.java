/*
 * Lists stores near the user's location with three dropdown filters for area, class and sort
 * order, plus a search field and a map button. When UserSession's member flag is set, onResume
 * fills the area and class lists from the local database, creates the progress dialog and asks for
 * a location. The location callbacks then call loadStores, and each dropdown choice in
 * onItemAction resets paging and calls loadStores again. onStoreListLoaded either replaces the
 * store list or appends a page to it, depending on loadingMore. Each server and location result is
 * stored in a field and posted to the handler as a code from 0 to 5. All three dropdowns share one
 * PopupWindow, and three open flags record which one is showing.
 */
package com.example.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.R;
import com.example.Tools.LocationProvider;
import com.example.activity.MapActivity;
import com.example.activity.StoreInformationActivity;
import com.example.application.FreeApplication;
import com.example.model.AllStoresInfo;
import com.example.model.AreaInfo;
import com.example.model.ClassType;
import com.example.model.SItude;
import com.example.view.AllStoresAdapter;
import com.example.view.AutoListView;
import com.example.view.MyProgressDialog;
import com.example.view.PopAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ReflectDao;
import unnamed.PrefsStore;
import unnamed.UserSession;
import unnamed.ShoppingFragmentHandler;
import unnamed.ShoppingDismissOnMoveListener;
import unnamed.ShoppingDismissOnMoveListener2;
import unnamed.ShoppingDismissOnMoveListener3;
import unnamed.ShoppingShowKeyboardTouchListener;
import unnamed.ShoppingDismissOnUpListener;
import unnamed.ClassTypeCallback;
import unnamed.StoreListRequest;
import unnamed.StoreListListener;
import unnamed.HttpHelper;
import unnamed.RegionListCallback;
import unnamed.RefreshListener;
import unnamed.OnRefreshListener;
import unnamed.PopItemListener;
import unnamed.CategoryListener;
import unnamed.LocationResultListener;

public class ShoppingFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, ClassTypeCallback, StoreListListener, RegionListCallback, RefreshListener, OnRefreshListener, PopItemListener, CategoryListener, LocationResultListener
{
    /**
     * Preferences store named "station"; onLocationReceived saves the last usable coordinates in
     * it under addr_jd and addr_wd.
     */
    private PrefsStore stationCache;
    /**
     * Each requestLocation call creates a new provider, which is stopped after a usable location,
     * after a failed location, or in onDestroy.
     */
    private LocationProvider locationProvider;
    private ViewPager viewPager;
    private TextView areaLabel;
    private InputMethodManager inputMethodManager;
    private HashMap extras;
    private int position;
    private TextView classLabel;
    private TextView sortLabel;
    private View areaButton;
    private View classButton;
    private View sortButton;
    private AutoListView storeList;
    /**
     * True while the soft keyboard is up for the search field; hideKeyboard and onDismissRequested
     * hide the keyboard and clear this flag.
     */
    private boolean inputVisible;
    /**
     * While true, onItemClick ignores taps on stores, so a touch that only closed the keyboard or
     * a popup does not also open a store.
     */
    private boolean popupSuppressed;
    private boolean areaPopupOpen;
    private boolean classPopupOpen;
    private boolean sortPopupOpen;
    private String areaName;
    /**
     * Type code of the chosen class, or null for all classes; when null, loadStores leaves "type"
     * out of the request.
     */
    private String typeCode;
    /**
     * Chosen area name, or null for all areas; when null, loadStores leaves "region" out of the
     * request.
     */
    private String areaFilter;
    /**
     * Sent as order_rule; onItemAction sets it to 1, 2 or 3 from the sort label, and 3 is the
     * starting value.
     */
    private int orderRule;
    /**
     * Row indexes last chosen in the class and area dropdowns; showDropdown uses them to scroll a
     * long list back to the choice.
     */
    private int classSelection;
    private int areaSelection;
    private int pageSize;
    /**
     * totalCount and downloadCount are the counts the server returned in onStoreListLoaded;
     * onRefresh compares them to decide whether another page remains.
     */
    private int totalCount;
    private int downloadCount;
    /**
     * When true, the next onStoreListLoaded appends its page instead of replacing the list.
     */
    private boolean loadingMore;
    /**
     * Holds the four sort labels added in onCreateView; onItemAction matches on the same literals.
     */
    private ArrayList sortOptions;
    /**
     * A catch-all label followed by one description per ClassType, so it holds one more row than
     * classTypes.
     */
    private ArrayList classNames;
    /**
     * Area names shown in the area dropdown; areaInfos holds the AreaInfo rows they were read
     * from.
     */
    private ArrayList areas;
    private ArrayList areaInfos;
    private ArrayList classTypes;
    private AllStoresAdapter storesAdapter;
    private ArrayList stores;
    private PopAdapter popAdapter;
    /**
     * Last location given to a location callback; load-more and filter changes reuse it in
     * loadStores.
     */
    private SItude location;
    /**
     * The single dropdown window, set to null after most dismissals, so a non-null value means one
     * may be showing.
     */
    private PopupWindow popupWindow;
    private MyProgressDialog progressDialog;
    /**
     * Receives code 0 for stores, 1 for a location failure, 2 for areas, 3 for class types, 4 for
     * a class type error and 5 for a region error.
     */
    private Handler handler;

    public ShoppingFragment()
    {
        sortOptions = new ArrayList();
        extras = new HashMap();
        position = 0;
        inputVisible = false;
        popupSuppressed = false;
        areaPopupOpen = false;
        classPopupOpen = false;
        sortPopupOpen = false;
        areaName = "";
        typeCode = null;
        areaFilter = null;
        orderRule = 3;
        classSelection = 0;
        areaSelection = 0;
        // Page size sent as persize. onRefresh uses a literal 10 that equals this initial
        // value.
        pageSize = 10;
        totalCount = 0;
        downloadCount = 0;
        loadingMore = false;
        classNames = new ArrayList();
        areaInfos = new ArrayList();
        handler = new ShoppingFragmentHandler(this);
    }

    // Accessors used by the handler and listener classes
    public static AutoListView getListView(ShoppingFragment fragment)
    {
        return fragment.storeList;
    }

    public static void setAreaPopupOpen(ShoppingFragment fragment, boolean open)
    {
        fragment.areaPopupOpen = open;
    }

    public static MyProgressDialog getProgressDialog(ShoppingFragment fragment)
    {
        return fragment.progressDialog;
    }

    public static void setClassPopupOpen(ShoppingFragment fragment, boolean open)
    {
        fragment.classPopupOpen = open;
    }

    public static int getDownloadCount(ShoppingFragment fragment)
    {
        return fragment.downloadCount;
    }

    public static void setSortPopupOpen(ShoppingFragment fragment, boolean open)
    {
        fragment.sortPopupOpen = open;
    }

    public static ArrayList getStores(ShoppingFragment fragment)
    {
        return fragment.stores;
    }

    public static void setInputVisible(ShoppingFragment fragment, boolean visible)
    {
        fragment.inputVisible = visible;
    }

    public static boolean isLoadingMore(ShoppingFragment fragment)
    {
        return fragment.loadingMore;
    }

    public static AllStoresAdapter getStoresAdapter(ShoppingFragment fragment)
    {
        return fragment.storesAdapter;
    }

    public static String getAreaName(ShoppingFragment fragment)
    {
        return fragment.areaName;
    }

    public static PopAdapter getPopAdapter(ShoppingFragment fragment)
    {
        return fragment.popAdapter;
    }

    public static ArrayList getAreas(ShoppingFragment fragment)
    {
        return fragment.areas;
    }

    public static ArrayList getAreaInfos(ShoppingFragment fragment)
    {
        return fragment.areaInfos;
    }

    public static ArrayList getClassTypes(ShoppingFragment fragment)
    {
        return fragment.classTypes;
    }

    public static ArrayList getClassNames(ShoppingFragment fragment)
    {
        return fragment.classNames;
    }

    public static PopupWindow getPopupWindow(ShoppingFragment fragment)
    {
        return fragment.popupWindow;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutInflater.inflate(R.layout.fragment_stores, null);
        // Fetched once here and used by onTouch, hideKeyboard and onDismissRequested.
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews(view);
        // The sort dropdown shows these labels in the order they are added here.
        sortOptions.add("\u9ED8\u8BA4\u6392\u5E8F");
        sortOptions.add("\u641C\u7D22");
        sortOptions.add("\u9500\u552E");
        sortOptions.add("\u8DDD\u79BB");
        return view;
    }

    private void initViews(View view)
    {
        stationCache = new PrefsStore("station", getActivity());
        popAdapter = new PopAdapter(getActivity());
        areaLabel = (TextView)view.findViewById(R.id.sort_area_value);
        ImageView imageview = (ImageView)view.findViewById(R.id.branch_list_map);
        viewPager = (ViewPager)view.findViewById(R.id.top_view_pager);
        areaButton = view.findViewById(R.id.area);
        classLabel = (TextView)view.findViewById(R.id.sort_category_value);
        sortLabel = (TextView)view.findViewById(R.id.sort_sort_value);
        areaButton.setOnClickListener(this);
        areaButton.setOnTouchListener(new ShoppingDismissOnMoveListener(this));
        classButton = view.findViewById(R.id.type);
        classButton.setOnClickListener(this);
        classButton.setOnTouchListener(new ShoppingDismissOnMoveListener2(this));
        sortButton = view.findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        sortButton.setOnTouchListener(new ShoppingDismissOnMoveListener3(this));
        View searchClearBtn = view.findViewById(R.id.search_clear);
        // The clear button starts hidden.
        searchClearBtn.setVisibility(View.GONE);
        searchClearBtn.setOnClickListener(this);
        EditText editText = (EditText)view.findViewById(R.id.back_edit);
        imageview.setOnClickListener(this);
        storeList = (AutoListView)view.findViewById(R.id.branch_list_view);
        storeList.setOnRefreshListener(this);
        storeList.setOnLoadListener(this);
        storeList.setOnItemClickListener(this);
        storesAdapter = new AllStoresAdapter(getActivity());
        storeList.setAdapter(storesAdapter);
        // Touches on the search field go to their own listener, and the keyboard's action key goes
        // to onEditorAction.
        editText.setOnTouchListener(new ShoppingShowKeyboardTouchListener(this));
        editText.setOnEditorActionListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is ACTION_DOWN. The keyboard is hidden only when a focused view with a window
        // token exists, and returning true consumes every event passed here.
        if(motionevent.getAction() == 0 && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null)
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return true;
    }

    // Each filter button toggles its own dropdown and closes the other two
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.branch_list_map:
            startActivity(new Intent(getActivity(), MapActivity.class));
            break;

        case R.id.area:
            classPopupOpen = false;
            sortPopupOpen = false;
            // A second tap closes the open area dropdown; otherwise it opens only when at least
            // one area exists, and with no areas the flag stays false.
            if(popupWindow != null && areaPopupOpen)
            {
                popupWindow.dismiss();
                areaPopupOpen = false;
            } else
            if(areas != null && areas.size() > 0)
            {
                showDropdown(areaButton, areas, false, areaLabel);
                areaPopupOpen = true;
            }
            break;

        case R.id.type:
            sortPopupOpen = false;
            areaPopupOpen = false;
            if(popupWindow != null && classPopupOpen)
            {
                popupWindow.dismiss();
                classPopupOpen = false;
            } else
            if(classTypes != null && classTypes.size() > 0)
            {
                // The check is on classTypes, but the list shown is classNames, which carries the
                // extra catch-all row.
                showDropdown(classButton, classNames, true, classLabel);
                classPopupOpen = true;
            }
            break;

        case R.id.sort:
            classPopupOpen = false;
            areaPopupOpen = false;
            if(popupWindow != null && sortPopupOpen)
            {
                popupWindow.dismiss();
                sortPopupOpen = false;
            } else
            {
                // No emptiness check here, because onCreateView has already filled sortOptions.
                showDropdown(sortButton, sortOptions, false, sortLabel);
                sortPopupOpen = true;
            }
            break;

        default:
            break;
        }
    }

    private void hideKeyboard()
    {
        // If the keyboard is up it is hidden; otherwise the next store tap is allowed again by
        // clearing popupSuppressed.
        if(inputVisible)
        {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputVisible = false;
        } else
        {
            popupSuppressed = false;
        }
    }

    @Override
    public boolean onEditorAction(TextView textview, int j, KeyEvent keyevent)
    {
        // 3 is EditorInfo.IME_ACTION_SEARCH, the only action that hides the keyboard here.
        if(j == 3)
            ((InputMethodManager)textview.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Any editor action closes an open dropdown, and returning false leaves the default
        // handling in place.
        if(popupWindow != null)
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return false;
    }

    public void requestLocation()
    {
        // The provider is built from the parent activity when one exists, otherwise from the
        // activity itself, with this fragment as its callback.
        if(getActivity().getParent() != null)
            locationProvider = (new LocationProvider(getActivity().getParent())).setCallback(this);
        else
            locationProvider = (new LocationProvider(getActivity())).setCallback(this);
        locationProvider.start();
    }

    @Override
    public void onLocationReceived(SItude situde)
    {
        location = situde;
        // A latitude of exactly 0.0 counts as no fix: the provider is asked again and keeps
        // running, and no store request is sent.
        if(situde.getLatitude() == 0.0D)
        {
            locationProvider.requestLocation();
        } else
        {
            loadStores(situde, areaFilter, typeCode, orderRule);
            // Saved as strings, longitude under addr_jd and latitude under addr_wd, which are the
            // same keys loadStores sends.
            stationCache.putStrings("addr_jd", String.valueOf(situde.getLongitude()), "addr_wd", String.valueOf(situde.getLatitude()));
            locationProvider.stop();
        }
    }

    @Override
    public void onFailure(String s)
    {
        // areaName carries the error text here, as in onClassTypesError and onRegionListError. The
        // message code (1, 4 or 5) tells them apart.
        areaName = s;
        handler.sendEmptyMessage(1);
    }

    private void loadStores(SItude location, String region, String type, int orderRule)
    {
        // The dialog is created here only if onResume has not created it; it is not shown here.
        if(progressDialog == null)
            progressDialog = MyProgressDialog.show(getActivity());
        StoreListRequest storeListRequest = (new StoreListRequest()).setListener(this);
        storeListRequest.setSignKey(UserSession.buildSignedToken(""));
        storeListRequest.setMobile(UserSession.padWithSpaces(""));
        JSONObject jsonObject = UserSession.buildRequestParams(getActivity());
        try
        {
            jsonObject.put("messageid", "118033");
            // A null region or type means no filter, and the key is left out entirely.
            if(region != null)
                jsonObject.put("region", region);
            if(type != null)
                jsonObject.put("type", type);
            jsonObject.put("order_rule", orderRule);
            // Longitude is sent as addr_jd and latitude as addr_wd.
            jsonObject.put("addr_jd", location.getLongitude());
            jsonObject.put("addr_wd", location.getLatitude());
            jsonObject.put("persize", pageSize);
            // total and downloads echo the counts from the last onStoreListLoaded. onItemAction
            // and onPullRefresh reset them to 0 before a fresh load.
            jsonObject.put("total", totalCount);
            jsonObject.put("downloads", downloadCount);
        }
        catch(JSONException jSONException)
        {
            jSONException.printStackTrace();
        }
        storeListRequest.setUserCode(jsonObject.toString());
        (new HttpHelper()).send(storeListRequest, 1);
    }

    @Override
    public void onStoreListLoaded(ArrayList page, int total, int downloads)
    {
        // The counts are stored before anything else, so the next onRefresh and loadStores see
        // them.
        totalCount = total;
        downloadCount = downloads;
        // In load-more mode the page is appended to the existing list, or becomes the list if
        // there is none; otherwise it replaces the list. For example, 10 stored stores plus a page
        // of 10 give 20.
        if(loadingMore)
            if(stores != null)
                stores.addAll(page);
            else
                stores = page;
        else
            stores = page;
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onDismissRequested()
    {
        // With the keyboard up, it is hidden and the next store tap is suppressed. Otherwise
        // suppression is cleared, and set again only if an open popup was closed.
        if(inputVisible)
        {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            inputVisible = false;
            popupSuppressed = true;
        } else
        {
            popupSuppressed = false;
            if(popupWindow != null)
            {
                popupWindow.dismiss();
                popupWindow = null;
                popupSuppressed = true;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Position 0 and any position past the last store are ignored. Row position maps to
        // stores.get(position - 1).
        if(!popupSuppressed && position != 0 && stores != null && position <= stores.size())
        {
            AllStoresInfo allStoresInfo = (AllStoresInfo)stores.get(position - 1);
            Intent intent = new Intent(getActivity(), StoreInformationActivity.class);
            intent.putExtra("StoresInfo", allStoresInfo);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh()
    {
        loadingMore = true;
        // loadingMore is set in both branches. With 25 in total and 20 downloaded, the next page
        // is requested; with 20 and 20, nothing is sent and the footer gets 20 % 10 = 0.
        if(totalCount > downloadCount)
        {
            storeList.updateFooterState(downloadCount);
            loadStores(location, areaFilter, typeCode, orderRule);
        } else
        {
            storeList.updateFooterState(downloadCount % 10);
        }
    }

    @Override
    public void onLocationFailed(SItude situde)
    {
        stationCache.getPreferences();
        location = situde;
        // Unlike onLocationReceived, no zero-latitude check is made here.
        loadStores(situde, areaFilter, typeCode, orderRule);
        locationProvider.stop();
    }

    @Override
    public void onClassTypesError(String s)
    {
        areaName = s;
        handler.sendEmptyMessage(4);
    }

    private void showDropdown(View view, ArrayList arraylist, boolean flag, TextView textview)
    {
        // The keyboard is dealt with first, and any open popup is closed, so at most one dropdown
        // window exists.
        hideKeyboard();
        if(popupWindow != null)
        {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View popupRoot = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_list, null);
        ListView popupList = (ListView)popupRoot.findViewById(R.id.popup_list);
        // Mode 0 is MeasureSpec.UNSPECIFIED for both dimensions.
        popupList.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        // The list is as wide as the button it drops from.
        popupList.getLayoutParams().width = view.getWidth();
        ViewGroup.LayoutParams layoutparams = popupList.getLayoutParams();
        // A null list keeps the adapter's previous items.
        if(arraylist != null)
            popAdapter.setItems(arraylist);
        popupList.setAdapter(popAdapter);
        switch(view.getId())
        {
        case R.id.type: 
            // Left padding moves the list under its own button: the class list by the area
            // button's width, the sort list by both buttons' widths, and the area list not at all.
            popupRoot.setPadding(areaButton.getWidth(), 0, 0, 0);
            // With 4 or more entries the list height is a third of FreeApplication.getLongSide(),
            // and the saved row is scrolled to only when its index is at least height / 60. For
            // example, a long side of 1920 gives 640 and 10, so row 12 is scrolled to and row 5 is
            // not.
            if(classTypes != null && classTypes.size() >= 4)
            {
                layoutparams.height = FreeApplication.getLongSide() / 3;
                popupList.setLayoutParams(layoutparams);
                if(classSelection >= layoutparams.height / 60)
                    popupList.setSelection(classSelection);
                popAdapter.notifyDataSetChanged();
            }
            break;

        case R.id.sort: 
            popupRoot.setPadding(classButton.getWidth() + areaButton.getWidth(), 0, 0, 0);
            break;

        default:
            popupRoot.setPadding(0, 0, 0, 0);
            if(areas != null && areas.size() >= 4)
            {
                layoutparams.height = FreeApplication.getLongSide() / 3;
                popupList.setLayoutParams(layoutparams);
                if(areaSelection >= layoutparams.height / 60)
                    popupList.setSelection(areaSelection);
                popAdapter.notifyDataSetChanged();
            }
            break;
        }
        // -1 is MATCH_PARENT for both width and height, so the root padding alone places the list.
        popupWindow = new PopupWindow(popupRoot, -1, -1);
        // Touches on the root outside the list go to ShoppingDismissOnUpListener.
        popupRoot.setOnTouchListener(new ShoppingDismissOnUpListener(this));
        popAdapter.setAnchorView(textview);
        popAdapter.setListener(this);
        popupWindow.setAnimationStyle(R.style.AnimationPopup);
        // The window opens 2 pixels below the pressed button.
        popupWindow.showAsDropDown(view, 0, 2);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
    }

    @Override
    public void onDestroy()
    {
        // The provider is null if no location was ever requested.
        if(locationProvider != null)
            locationProvider.stop();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This work runs only while the member flag is set, and the flag is cleared afterwards, so
        // later resumes keep the loaded data until it is set again.
        if(UserSession.ensureInstance().isMember())
        {
            loadAreas();
            loadClassTypes();
            // Created before a location arrives; loadStores creates it if missing, and
            // onItemAction calls show().
            progressDialog = MyProgressDialog.show(getActivity());
            requestLocation();
            UserSession.ensureInstance().setMember(false);
        }
    }

    public void loadAreas()
    {
        // A null or empty list is replaced with a new one; otherwise the same list is cleared and
        // reused.
        if(areas == null || areas.size() <= 0)
            areas = new ArrayList();
        else
            areas.clear();
        try
        {
            // Each AreaInfo row read from the database adds its area as one dropdown row; after a
            // reflection exception the trace is printed and areas keeps only the rows added so
            // far.
            areaInfos = ReflectDao.getInstance().queryByUserId(AreaInfo.class, "", ReflectDao.getInstance().getDatabase());
            for(Object item : areaInfos)
                areas.add(((AreaInfo)item).getArea());
            popAdapter.setItems(areas);
        }
        catch(java.lang.InstantiationException instantiationexception)
        {
            instantiationexception.printStackTrace();
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            illegalaccessexception.printStackTrace();
        }
    }

    @Override
    public void onItemAction(String value, View view, int position)
    {
        // Paging is reset so the request starts again and its result replaces the list;
        // progressDialog must already exist, from onResume or loadStores.
        totalCount = 0;
        downloadCount = 0;
        loadingMore = false;
        progressDialog.show();
        TextView textview = (TextView)view;
        textview.setText(value);
        // Only the first open flag is used, checked in the order area, class, sort. In the sort
        // case, sortOptions rows 0 and 3 set orderRule 3, row 2 sets 2 and row 1 sets 1, and any
        // other text leaves it unchanged.
        if(areaPopupOpen)
        {
            // The catch-all area label becomes null, so loadStores sends no region.
            if("\u5168\u90E8\u5730\u533A".equals(value))
                value = null;
            areaSelection = position;
            areaFilter = value;
        } else
        if(classPopupOpen)
        {
            classSelection = position;
            // Index 0 is the catch-all label added in loadClassTypes, so row position maps to
            // classTypes.get(position - 1).
            if("\u5168\u90E8\u5206\u7C7B".equals(value))
                value = null;
            else
            if(position == 0)
            {
                value = null;
            } else
            {
                ClassType classType = (ClassType)classTypes.get(position - 1);
                value = classType.getType_code();
            }
            typeCode = value;
        } else
        if(sortPopupOpen)
            if("\u9ED8\u8BA4\u6392\u5E8F".equals(value) || "\u8DDD\u79BB".equals(value))
                orderRule = 3;
            else
            if("\u9500\u552E".equals(value))
                orderRule = 2;
            else
            if("\u641C\u7D22".equals(value))
                orderRule = 1;
        // The reload uses the stored location and all three current filters, not just the one
        // changed; the popup is then closed and cleared.
        loadStores(location, areaFilter, typeCode, orderRule);
        popupWindow.dismiss();
        popupWindow = null;
    }

    public void loadClassTypes()
    {
        // Rebuilt from scratch on each call, so repeated loads do not add duplicate rows.
        classNames.clear();
        try
        {
            classTypes = ReflectDao.getInstance().queryByUserId(ClassType.class, "", ReflectDao.getInstance().getDatabase());
            // The catch-all row goes first, which is why onItemAction maps class row n to
            // classTypes.get(n - 1).
            classNames.add("\u5168\u90E8\u5206\u7C7B");
            for(Object item : classTypes)
                classNames.add(((ClassType)item).getType_desc());
            popAdapter.setItems(classNames);
        }
        catch(java.lang.InstantiationException instantiationexception)
        {
            instantiationexception.printStackTrace();
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            illegalaccessexception.printStackTrace();
        }
    }

    @Override
    public void onPullRefresh()
    {
        // The counts and load-more mode are reset, and then a new location is requested, whose
        // callback sends a request that replaces the list.
        totalCount = 0;
        downloadCount = 0;
        loadingMore = false;
        requestLocation();
    }

    @Override
    public void onSuccess(ArrayList arraylist)
    {
        // Replaces the area names with the server's list and posts code 2.
        areas = arraylist;
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onClassTypesLoaded(ArrayList arraylist)
    {
        // Replaces the class types and posts code 3; classNames is not rebuilt here.
        classTypes = arraylist;
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onRegionListError(String s)
    {
        // Stores the error text in areaName and posts code 5.
        areaName = s;
        handler.sendEmptyMessage(5);
    }
}
