/*
 * Adapts a list of AgencyInfo rows, each showing an agency's branch name above its coupons. The
 * first coupon fills the content view and the second fills the toggle view, both found through
 * GroupViewHolder. Coupons from the third on are inflated into the row's expand layout by
 * UserSession.inflateViews. Click listeners for the coupons, the arrow and the two fixed views
 * receive this adapter and the row's coupon list, and can reach the selection listener and the
 * collected expand layouts through the static accessors. setData must be called before rows
 * appear, and selectionListener stays null until setCouponSelectionListener is called.
 */
package com.example.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.AgencyInfo;
import com.example.model.CouponInfo;
import com.example.piccclub.R;

import java.util.ArrayList;

import unnamed.CouponFirstClickListener;
import unnamed.CouponItemClickListener;
import unnamed.CouponSecondClickListener;
import unnamed.CouponSelectionListener;
import unnamed.GroupViewHolder;
import unnamed.ItemToggleListener;
import unnamed.UserSession;

public class AgencyAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Reassigned on every getView, so it only ever refers to the holder of the row bound last.
	 */
	private GroupViewHolder holder;
	private ArrayList agencies;
	/**
	 * Collects each distinct expand layout used by a row with three or more coupons;
	 * getDetailViews hands out this same list.
	 */
	private ArrayList expandLayouts = new ArrayList();
	private ImageLoader imageLoader;
	/**
	 * Views inflated for the extra coupons of the row with three or more coupons that was bound
	 * most recently.
	 */
	private ArrayList extraViews;
	private ArrayList positions = new ArrayList();
	private CouponSelectionListener selectionListener;
	
	
		
	public static CouponSelectionListener getCouponListener(AgencyAdapter adapter) {
		return adapter.selectionListener;
	}



	/**
	 * Returns the adapter's own list, so changes made through it show up in the adapter.
	 */
	public static ArrayList getDetailViews(AgencyAdapter adapter) {
		return adapter.expandLayouts;
	}

	/**
	 * agencies stays null until setData; getCount reports 0 until then.
	 */
	public AgencyAdapter(Context context){
		this.imageLoader = new ImageLoader(context);
		this.context = context;
	}	
	/**
	 * Fills the first two coupons of contents into the content and toggle views. contents must
	 * hold at least two entries, or get(1) throws.
	 */
	public void bindCouponPair(ImageView iv_icon1,TextView tv_name1,TextView tv_describe1,
			TextView tv_date1,TextView tv_type1
			,ImageView iv_icon2,TextView tv_name2,TextView tv_describe2,
			TextView tv_date2,TextView tv_type2,ArrayList contents){
		CouponInfo info1 = (CouponInfo)contents.get(0);
		//填充数据
		tv_name1.setText(info1.getContent_name());
		tv_describe1.setText(info1.getContent_coment());
		// The placeholder goes in first so a recycled view does not keep showing the previous
		// row's image while the new one loads.
		iv_icon1.setImageResource(R.drawable.bg_coupon_placholder);
		// The image URL is the fixed gateway prefix followed by the coupon's image path.
		imageLoader.display("http://www.coupon-server.example/igateway"+info1.getImage_path(), iv_icon1, false, false, false);
		// Type 00 shows a start-to-end range from formatDateRange. Any other type treats
		// expire_time as a day count, so 30 shows as 活动时间：30天.
		if(info1.getExpire_date_type().equals("00")){
			tv_date1.setText(UserSession.formatDateRange(info1.getStart_time(), info1.getExpire_time()));
		}else{
			tv_date1.setText("活动时间："+info1.getExpire_time()+"天");
		}
		
		// N001 and N002 each get a left icon, and any other type clears it, which matters for
		// recycled views. setBounds is needed because setCompoundDrawables draws with the
		// drawable's existing bounds.
		if(info1.getContent_type().equals("N001")){
			Drawable drawableTop = context.getResources().getDrawable(R.drawable.icon_free);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tv_type1.setCompoundDrawables(drawableTop, null, null, null);
		}else if(info1.getContent_type().equals("N002")){
			Drawable drawableTop = context.getResources().getDrawable(R.drawable.first_group_btn_collection_press);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tv_type1.setCompoundDrawables(drawableTop, null, null, null);
		}else{
			tv_type1.setCompoundDrawables(null, null,null,null);
		}
		
		CouponInfo info2 = (CouponInfo)contents.get(1);
		//填充数据
		tv_name2.setText(info2.getContent_name());
		tv_describe2.setText(info2.getContent_coment());
		iv_icon2.setImageResource(R.drawable.bg_coupon_placholder);
		imageLoader.display("http://www.coupon-server.example/igateway"+info2.getImage_path(), iv_icon2, false, false, false);
		if(info2.getExpire_date_type().equals("00")){
			tv_date2.setText(UserSession.formatDateRange(info2.getStart_time(), info2.getExpire_time()));
		}else{
			tv_date2.setText("活动时间："+info2.getExpire_time()+"天");
		}
		
		if(info2.getContent_type().equals("N001")){
			Drawable drawableTop = context.getResources().getDrawable(R.drawable.icon_free);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tv_type2.setCompoundDrawables(drawableTop, null, null, null);
		}else if(info2.getContent_type().equals("N002")){
			Drawable drawableTop = context.getResources().getDrawable(R.drawable.first_group_btn_collection_press);
			drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
			tv_type2.setCompoundDrawables(drawableTop, null, null, null);
		}else{
			tv_type2.setCompoundDrawables(null, null,null,null);
		}
	}

	public void setData(ArrayList agencies) {
		this.agencies = agencies;
	}

	public void setCouponSelectionListener(CouponSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public int getCount() {
		return agencies!=null?agencies.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		// getItem and getItemId return fixed values, so row data is reached only through the
		// contents list handed to the listeners.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		holder = null;
		// A new row is inflated only when no recycled view is offered; otherwise the holder saved
		// in the view's tag is reused.
		if(view==null){
			LayoutInflater inflater = (LayoutInflater)context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.layout_agency_list_item, null);
			holder = GroupViewHolder.bind(view);
			view.setTag(holder);
		}else{
			holder = (GroupViewHolder)view.getTag();
		}
		//初始化部分控件   头部Item
		ImageView iv_icon1=(ImageView)GroupViewHolder.
				getContentView(holder).findViewById(R.id.iv_conpon_icon);
		TextView tv_name1 = (TextView)GroupViewHolder.
				getContentView(holder).findViewById(R.id.tv_coupon_name);
		TextView tv_describe1 = (TextView)GroupViewHolder.
				getContentView(holder).findViewById(R.id.tv_coupon_describe);
		TextView tv_date1 = (TextView)GroupViewHolder.
				getContentView(holder).findViewById(R.id.tv_coupon_date);
		TextView tv_type1 = (TextView)GroupViewHolder.
				getContentView(holder).findViewById(R.id.tv_coupon_type);
		tv_date1.setSelected(true);
		
		//Item 内容的前一个Item按钮对象和组件
		ImageView iv_icon2=(ImageView)GroupViewHolder.
				getToggleView(holder).findViewById(R.id.iv_conpon_icon);
		TextView tv_name2 = (TextView)GroupViewHolder.
				getToggleView(holder).findViewById(R.id.tv_coupon_name);
		TextView tv_describe2 = (TextView)GroupViewHolder.
				getToggleView(holder).findViewById(R.id.tv_coupon_describe);
		TextView tv_date2 = (TextView)GroupViewHolder.
				getToggleView(holder).findViewById(R.id.tv_coupon_date);
		TextView tv_type2 = (TextView)GroupViewHolder.
				getToggleView(holder).findViewById(R.id.tv_coupon_type);
		tv_date2.setSelected(true);
		
		//如果展开的布局里子view不为空
		if(extraViews!=null){
			// Clears the previous row's list of extra views before this row is bound.
			extraViews.clear();
		}
		//获得数据
		AgencyInfo agencyInfo = (AgencyInfo)agencies.get(position);
		ArrayList contents = agencyInfo.getContents();
		// Reset to visible because a recycled row last used for an agency with no coupons may have
		// left it GONE.
		GroupViewHolder.getContentView(holder).setVisibility(View.VISIBLE);
		// Exactly two coupons: both fixed views are filled and the arrow is hidden. The toggle
		// view is shown and the expand layout is hidden.
		if(contents.size()<3&&contents.size()>=2){
			GroupViewHolder.getArrowView(holder).setVisibility(View.GONE);
			GroupViewHolder.getToggleView(holder).setVisibility(View.VISIBLE);
			GroupViewHolder.getExpandLayout(holder).setVisibility(View.GONE);
			bindCouponPair(iv_icon1,tv_name1,tv_describe1,
					tv_date1,tv_type1,iv_icon2,tv_name2,tv_describe2,
					tv_date2,tv_type2,contents);	
		}
		//如果商家优惠券数量为1的话  那么取消上下 header的绑定 数量为零的话取消全部
		if(contents.size()<2 && contents.size()>0){
			GroupViewHolder.getArrowView(holder).setVisibility(View.GONE);
			GroupViewHolder.getToggleView(holder).setVisibility(View.GONE);
			GroupViewHolder.getExpandLayout(holder).setVisibility(View.GONE);
			// A single coupon fills only the content view, with the same image, date and type
			// rules as bindCouponPair.
			CouponInfo info = (CouponInfo)contents.get(0);
			//填充数据
			tv_name1.setText(info.getContent_name());
			tv_describe1.setText(info.getContent_coment());
			iv_icon1.setImageResource(R.drawable.bg_coupon_placholder);
			imageLoader.display("http://www.coupon-server.example/igateway"+info.getImage_path(), iv_icon1, false, false, false);
			if(info.getExpire_date_type().equals("00")){
				tv_date1.setText(UserSession.formatDateRange(info.getStart_time(), info.getExpire_time()));
			}else{
				tv_date1.setText("活动时间："+info.getExpire_time()+"天");
			}
			
			if(info.getContent_type().equals("N001")){
				Drawable drawableTop = context.getResources().getDrawable(R.drawable.icon_free);
				drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
				tv_type1.setCompoundDrawables(drawableTop, null, null, null);
			}else if(info.getContent_type().equals("N002")){
				Drawable drawableTop = context.getResources().getDrawable(R.drawable.first_group_btn_collection_press);
				drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
				tv_type1.setCompoundDrawables(drawableTop, null, null, null);
			}else{
				tv_type1.setCompoundDrawables(null, null,null,null);
			}
			
		}else if(contents.size() < 1){
			// With no coupons every coupon part of the row is hidden, which leaves only the branch
			// name.
			GroupViewHolder.getArrowView(holder).setVisibility(View.GONE);
			GroupViewHolder.getContentView(holder).setVisibility(View.GONE);
			GroupViewHolder.getToggleView(holder).setVisibility(View.GONE);
			GroupViewHolder.getExpandLayout(holder).setVisibility(View.GONE);
		}
		else if(contents.size() >= 3){
			// With three or more coupons the arrow stays hidden even though it gets a click
			// listener below, while the toggle view and the expand layout are shown.
			GroupViewHolder.getArrowView(holder).setVisibility(View.GONE);
			GroupViewHolder.getToggleView(holder).setVisibility(View.VISIBLE);
			GroupViewHolder.getExpandLayout(holder).setVisibility(View.VISIBLE);
			bindCouponPair(iv_icon1,tv_name1,tv_describe1,
					tv_date1,tv_type1,iv_icon2,tv_name2,tv_describe2,
					tv_date2,tv_type2,contents);
			//如果还有其他的品类
			LayoutInflater inflater =(LayoutInflater)context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// One view is inflated for each coupon beyond the first two, so five coupons give
			// three views bound to contents entries 2, 3 and 4.
			extraViews = UserSession.inflateViews(contents.size()-2, inflater,
					GroupViewHolder.getExpandLayout(holder),
					R.layout.layout_coupon_item);
			for(int i=0;i<extraViews.size();i++){
				CouponInfo info = (CouponInfo)contents.get(i+2);
			
				View v = (View)extraViews.get(i);		
				ImageView iv_icon=(ImageView)v.
						findViewById(R.id.iv_conpon_icon);		
				imageLoader.display("http://www.coupon-server.example/igateway"+info.getImage_path(), iv_icon, false, false, false);						
				TextView tv_name = (TextView)v.
						findViewById(R.id.tv_coupon_name);
				tv_name.setText(info.getContent_name());					
				TextView tv_type = (TextView)v.
						findViewById(R.id.tv_coupon_type);
				if(info.getContent_type().equals("N001")){
					Drawable drawableTop = context.getResources().getDrawable(R.drawable.icon_free);
					drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
					tv_type.setCompoundDrawables(drawableTop, null, null, null);
				}else if(info.getContent_type().equals("N002")){
					Drawable drawableTop = context.getResources().getDrawable(R.drawable.first_group_btn_collection_press);
					drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
					tv_type.setCompoundDrawables(drawableTop, null, null, null);
				}else{
					tv_type.setCompoundDrawables(null, null,null,null);
				}
				TextView tv_describe = (TextView)v.
						findViewById(R.id.tv_coupon_describe);
				tv_describe.setText(info.getContent_coment());
				TextView tv_date = (TextView)v.
						findViewById(R.id.tv_coupon_date);
				if(info.getExpire_date_type().equals("00")){
					tv_date.setText(UserSession.formatDateRange(info.getStart_time(), info.getExpire_time()));
				}else{
					tv_date.setText("活动时间："+info.getExpire_time()+"天");
				}
				View item = (View)v.findViewById(R.id.content_main);
				int position1 = i ;
			
				positions.add(position1);
				// The tag holds the coupon's index within contents, i+2, not its index among the
				// inflated views.
				item.setTag(i+2);
				item.setOnClickListener(new CouponItemClickListener(this, contents));
			}
			// Added once per layout, so a recycled layout appears in expandLayouts only once.
			if(!expandLayouts.contains(GroupViewHolder.getExpandLayout(holder))){
				expandLayouts.add(GroupViewHolder.getExpandLayout(holder));
			}
			//点击的是箭头
			GroupViewHolder.getArrowView(holder).setOnClickListener(new ItemToggleListener(this, position));
		}
		//设置商户名
		GroupViewHolder.getTitleView(holder).setText(agencyInfo.getBranch_name());
		// Both fixed views get listeners on every bind, even when the branches above hid them.
		GroupViewHolder.getContentView(holder)
		.findViewById(R.id.content_main).
		setOnClickListener(new CouponFirstClickListener(this, contents));
		GroupViewHolder.getToggleView(holder)
		.findViewById(R.id.content_main)
		.setOnClickListener(new CouponSecondClickListener(this, contents));		
		return view;
	}
	
}
