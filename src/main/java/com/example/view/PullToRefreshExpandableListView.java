/*
 * Grows and shrinks a header above an expandable list as the user drags at the top, and starts a
 * refresh when the header is released past refreshHeight. onTouchEvent turns drags into moveHeader
 * calls and handles the release. resetHeader starts a Scroller animation, and computeScroll plays
 * it back frame by frame onto the header height. The refreshing flag is shared by touch handling,
 * moveHeader, resetHeader and stopRefresh; stopRefresh clears it so that the next reset closes the
 * header fully. The view registers itself as the base list's scroll listener and forwards scroll
 * events to the caller's listener.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.example.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ExpandableLayoutListener;
import unnamed.GroupExpandable;
import unnamed.ScrollListener;
import unnamed.TouchCallback;

/**
 * List whose header grows while the user drags down at the top. Releasing past refreshHeight calls
 * refreshListener.onRefresh. The header then stays open at refreshHeight until stopRefresh.
 */
public class PullToRefreshExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {

	/**
	 * A value of -1 means no gesture is being tracked: onTouchEvent takes it from the first event
	 * it sees, and resets it on every action other than DOWN and MOVE.
	 */
	private float lastY = -1; // save event y
	private Scroller scroller; // used for scroll back
	private OnScrollListener scrollListener; // user's scroll listener

	// the interface to trigger refresh.
	private GroupExpandable refreshListener;

	// -- header view

	private XListViewHeader header;
	private RelativeLayout headerContent;
	private TextView lastUpdateText;
	private int refreshHeight;// 滚动到此高度时触发服务器请求
	/**
	 * computeScroll applies the scroller position to the header only while this is 0; resetHeader
	 * sets it to 0 before each animation.
	 */
	private int scrollStage;// 为0时computeScroll才会移动header
	private boolean justRefreshed;//调用stopRefresh后即将回滚
	private int totalItemCount;

	// feature.
	private boolean pullEnabled = true;
	private boolean refreshing = false;
	private boolean touchEnabled = true;
	TouchCallback touchCallback;
	private int maxOverScroll = 10;
	private int minOverScroll = 8;

	public PullToRefreshExpandableListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Sets the height that separates the pull state from the release state. It is 0 until set, so
	 * until then any visible header counts as past the threshold.
	 */
	public static void setRefreshHeight(PullToRefreshExpandableListView view,int refreshHeight){
		view.refreshHeight = refreshHeight;
	}
	
	public static RelativeLayout getHeaderContent(PullToRefreshExpandableListView view){
		return view.headerContent;
	}

	/**
	 * Forwards only when the caller's listener also implements ScrollListener; it runs on each
	 * drag step and on each animation frame.
	 */
	private void notifyScrollCallback() {
		if (scrollListener instanceof ScrollListener)
			((ScrollListener) scrollListener).onViewScrolled(this);
	}

	/**
	 * Changes the header height by pos pixels. While pull is enabled and no refresh runs, it sets
	 * state 1 above refreshHeight and state 0 otherwise. setSelection(0) keeps the list pinned to
	 * the top while the header changes.
	 */
	private void moveHeader(float pos) {
		int height = header.getVisibleHeight();
		height += (int) pos;
		header.setVisibleHeight(height);
		if (pullEnabled && !refreshing) {
			if (header.getVisibleHeight() > refreshHeight) {
				header.setState(1);
			} else {
				header.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeader() {
		// With no refresh running, the header animates closed to 0. During a refresh it only
		// shrinks down to refreshHeight: height 200 with refreshHeight 120 scrolls by -80 over 400
		// ms. A refreshing header at or below refreshHeight stays where it is.
		int height = header.getVisibleHeight();
		if (height == 0) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= refreshHeight)
			return;
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > refreshHeight) {
			finalHeight = refreshHeight;
		}
		scrollStage = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The view itself stays the base class's listener. The public setOnScrollListener only
		// stores the caller's listener, and onScroll and onScrollStateChanged forward to it.
		super.setOnScrollListener(this);

		// init header view
		header = new XListViewHeader(context);
		headerContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		lastUpdateText = (TextView) header
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);

		// init header height
		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new ExpandableLayoutListener(this));
	}
	
	
	/**
	 * This only hides the header content. Pulling still changes the header height, but moveHeader
	 * skips its state changes and a release no longer starts a refresh.
	 */
	public void setRefreshEnabled(boolean enable){
		pullEnabled = enable;
		if(!pullEnabled){
			headerContent.setVisibility(View.INVISIBLE);
		}else{
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求数据完成后调用，隐藏加载状态，并显示最近刷新时间。
	 */
	public void stopRefresh() {
		// Does nothing unless a refresh is running. refreshing is cleared before resetHeader runs,
		// so the header animates fully closed instead of stopping at refreshHeight.
		if (refreshing) {
			justRefreshed = true;
			refreshing = false;
			SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
					Locale.CHINA);
			String date = df.format(new Date());
			lastUpdateText.setText(date);
			resetHeader();
		}
	}

	public void setRefreshListener(GroupExpandable l) {
		refreshListener = l;
	}

	@Override
	public void computeScroll() {
		// Each frame copies the scroller's current y into the header height and schedules another
		// frame until the scroll finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollStage==0) {
				header.setVisibleHeight(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollCallback();
		}
		super.computeScroll();
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if(scrollListener!=null)
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollListener!=null)
			scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (ev.getAction() == MotionEvent.ACTION_DOWN && touchCallback != null) {
			touchCallback.onTouchDown();
		}
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag is damped by 1.8, so a 90 px finger move changes the header by 50 px. The
			// header only moves at the top of the list, and only if it is already open or the
			// finger moves down.
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (getFirstVisiblePosition() == 0 && (header.getVisibleHeight() > 0 || deltaY > 0)) {
				moveHeader(deltaY / 1.8f);
				notifyScrollCallback();
			}
			break;
		default:
			// Any action other than DOWN and MOVE, UP and CANCEL included, ends the gesture. At
			// the top, a header pulled past refreshHeight switches to state 2 and calls onRefresh;
			// resetHeader then brings it back to refreshHeight.
			lastY = -1; // reset			
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullEnabled && !refreshing && header.getVisibleHeight() > refreshHeight) {
					refreshing = true;
					header.setState(2);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeader();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Writes the current time into the header text before the adapter is handed to the list.
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm",
				Locale.CHINA);
		String date = df.format(new Date());
		lastUpdateText.setText(date);
		super.setAdapter(adapter);
	}


	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

}
