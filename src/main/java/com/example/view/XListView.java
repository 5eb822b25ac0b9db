package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import unnamed.DateUtils;
import unnamed.HeightLayoutListener;
import unnamed.Pageable;
import unnamed.XListLoadMoreListener;
import unnamed.XListRefreshListener;

/**
 * List with a pull-to-refresh header (position 0) and a load-more footer. Dragging down at the top
 * opens the header; releasing it past the header's height calls the listener's onRefresh, and the
 * header stays open until stopRefresh. With load-more on, coming to rest at the footer or tapping
 * it calls onLoadMore, until updateLoadMore reports the last page.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	// 底部状态
	private static final int FOOTER_NORMAL = 0;
	private static final int FOOTER_LOADING = 1;
	private static final int FOOTER_NO_MORE = 2;
	private static final int FOOTER_EMPTY = 3;

	/**
	 * -1 means no gesture is being tracked; the next event seeds it.
	 */
	private float lastY = -1;
	private Scroller scroller; // 头部回弹
	private Pageable refreshListener;

	// 刷新头部
	private XListViewHeader header;
	private RelativeLayout headerViewContent;
	private TextView headerTimeView;
	private int headerViewHeight; // 下拉超过此高度松开即刷新
	private boolean refreshEnabled = true;
	private boolean refreshing = false;

	// 加载更多底部
	private View footerView;
	private View footerContent;
	private ProgressBar footerProgress;
	private TextView footerHintView;
	private boolean loadMoreEnabled = false;
	private boolean loadingMore = false;
	/**
	 * What the footer shows when no load is running, as the last updateLoadMore decided.
	 */
	private int footerRestState = FOOTER_NORMAL;
	private int pageSize = 10;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public static RelativeLayout getHeaderViewContent(XListView view) {
		return view.headerViewContent;
	}

	public static void setHeaderViewHeight(XListView view, int height) {
		view.headerViewHeight = height;
	}

	public static void startLoadMore(XListView view) {
		view.startLoadMore();
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		setOnScrollListener(this);

		header = new XListViewHeader(context);
		headerViewContent = (RelativeLayout) header
				.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerTimeView.setText(DateUtils.getCurrentTime());
		addHeaderView(header);

		// Not selectable, so a tap on it never reaches the owner's item click listener.
		footerView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		footerContent = footerView.findViewById(R.id.xlistview_footer_content);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.xlistview_footer_progressbar);
		footerHintView = (TextView) footerView
				.findViewById(R.id.xlistview_footer_hint_textview);
		footerContent.setVisibility(View.GONE);
		addFooterView(footerView, null, false);

		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeightLayoutListener(this));
	}

	public void setRefreshEnabled(boolean enable) {
		refreshEnabled = enable;
	}

	/**
	 * Off by default. While off the footer shows nothing.
	 */
	public void setLoadMoreEnabled(boolean enable) {
		loadMoreEnabled = enable;
		loadingMore = false;
		if (enable) {
			setFooterState(footerRestState);
		} else {
			footerContent.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		}
	}

	public void setRefreshListener(Pageable listener) {
		refreshListener = listener;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Ends a running refresh, closing the header, and also a running load-more, so an owner that
	 * calls only this after each request never leaves the footer loading.
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			headerTimeView.setText(DateUtils.getCurrentTime());
			header.setState(0);
			resetHeaderHeight();
		}
		stopLoadMore();
	}

	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			setFooterState(footerRestState);
		}
	}

	/**
	 * 0 means nothing was loaded (tap to load again), a count below the page size means more pages
	 * remain, and the page size itself marks the last page.
	 */
	public void updateLoadMore(int count) {
		if (count == 0) {
			footerRestState = FOOTER_EMPTY;
		} else if (count < pageSize) {
			footerRestState = FOOTER_NORMAL;
		} else {
			footerRestState = FOOTER_NO_MORE;
		}
		if (loadMoreEnabled && !loadingMore) {
			setFooterState(footerRestState);
		}
	}

	private void setFooterState(int state) {
		footerContent.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(state == FOOTER_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case FOOTER_NORMAL:
			footerHintView.setText(R.string.xlistview_footer_hint_normal);
			footerView.setOnClickListener(new XListLoadMoreListener(this));
			break;
		case FOOTER_LOADING:
			footerHintView.setText(R.string.xlistview_footer_loading);
			footerView.setOnClickListener(null);
			break;
		case FOOTER_NO_MORE:
			footerHintView.setText(R.string.xlistview_footer_no_more);
			footerView.setOnClickListener(null);
			break;
		default:
			footerHintView.setText(R.string.xlistview_footer_empty);
			footerView.setOnClickListener(new XListRefreshListener(this));
			break;
		}
	}

	/**
	 * Runs even after the last page, so the empty footer's tap can load again; the automatic load
	 * at the end of the list checks the footer state itself.
	 */
	private void startLoadMore() {
		if (loadMoreEnabled && !loadingMore && refreshListener != null) {
			loadingMore = true;
			setFooterState(FOOTER_LOADING);
			refreshListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		header.setVisibleHeight((int) delta + header.getVisibleHeight());
		if (!refreshing) {
			if (header.getVisibleHeight() > headerViewHeight) {
				header.setState(1);
			} else {
				header.setState(0);
			}
		}
		// Keeps the list at its top, so the drag grows the header instead of scrolling the rows.
		setSelection(0);
	}

	/**
	 * Closes the header, or while refreshing brings it back to its full height.
	 */
	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		if (height == 0)
			return;
		if (refreshing && height <= headerViewHeight)
			return;
		int finalHeight = 0;
		if (refreshing) {
			finalHeight = headerViewHeight;
		}
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			header.setVisibleHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动停在底部时自动加载下一页，下拉刷新时不加载
		if (scrollState == SCROLL_STATE_IDLE && footerRestState == FOOTER_NORMAL
				&& !refreshing && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Without a listener nobody would end the refresh, so the header stays shut.
			if (refreshEnabled && refreshListener != null && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				// 阻尼拖动，手指移动90像素头部增加50像素
				updateHeaderHeight(deltaY / 1.8f);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (!refreshing && header.getVisibleHeight() > headerViewHeight) {
					refreshing = true;
					header.setState(2);
					refreshListener.onRefresh();
				}
				resetHeaderHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

}
