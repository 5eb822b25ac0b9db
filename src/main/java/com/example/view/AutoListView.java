/*
 * A ListView with a pull-down refresh header above the rows and an auto-load footer below them.
 * init inflates both views, measures the header and hides it with a negative top padding, then
 * registers the list as its own scroll listener. Touch events move a state value through normal,
 * pull, release and refreshing in onTouchEvent and handleTouchMove, and updateHeaderState redraws
 * the header for each state. Releasing in the release state calls the refresh listener, and
 * onRefreshFinished or onRefreshComplete returns the header to normal. When scrolling stops with
 * the footer as the last visible row, checkAutoLoad sets isLoading and calls the load listener;
 * the caller then calls resetLoading and updateFooterState.
 */
package com.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.DateUtils;
import unnamed.OnRefreshListener;
import unnamed.RefreshListener;

public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    // 箭头向上翻转的动画
    private RotateAnimation flipUpAnimation;
    // 箭头向下翻转的动画
    private RotateAnimation flipDownAnimation;

    // 正常状态
    private final int NORMAL = 0;
    // 提示下拉状态
    private final int PULL_TO_REFRESH = 1;
    // 提示释放状态
    private final int RELEASE_TO_REFRESH = 2;
    // 刷新状态
    private final int REFRESHING = 3;
    // 当前状态
    private int state;

    // 加载监听接口
    private RefreshListener loadListener;
    // 刷新监听接口
    private OnRefreshListener refreshListener;

    // 是否正在加载
    private boolean isLoading;
    /**
     * Set by updateFooterState when a page comes back short or empty; while true, checkAutoLoad
     * asks for no more pages.
     */
    private boolean isAllLoaded;
    // 是否正在触屏
    private boolean isTouching;
    /**
     * Gates checkAutoLoad; it starts true, and setOnLoadListener sets it true again.
     */
    private boolean autoLoadEnabled = true;

    // 刷新头部布局
    private View headerView;
    /**
     * Measured header height, used both as the hiding offset (padding of minus this value) and as
     * the base of the pull threshold.
     */
    private int headerHeight;
    // headerView的paddingTop
    private int headerPaddingTop;
    private TextView headerTitleText;
    private TextView headerTimeText;
    private ImageView arrowImage;
    private ProgressBar headerProgress;
    /**
     * Time text shown in the pull state; entering NORMAL or REFRESHING overwrites it with the
     * current time.
     */
    private String lastUpdateTime;

    // 翻页布局
    private View footerView;
    private TextView footerHintText;
    private ProgressBar footerProgress;
    private TextView footerEndText;
    private TextView footerNoMoreText;

    /**
     * Y of the ACTION_DOWN that began a pull, recorded only while the first visible item is 0.
     */
    private int touchStartY;
    // 列表中当前显示的第一个item项
    private int firstVisibleItem = 0;
    /**
     * A load of exactly this many rows means more pages may follow; fewer marks the list as fully
     * loaded.
     */
    private int pageSize = 10;
    // scroll状态，滑动和空闲状态
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private LayoutInflater inflater;

    public AutoListView(Context context) {
        super(context);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The header is measured before headerHeight is read, because the negative padding that hides
     * it is built from that height.
     */
    private void init(Context context) {
        // Both animations turn the arrow about its centre over 100 ms and keep the end angle, so
        // the arrow stays turned until the next state clears it.
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(100);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(100);
        flipDownAnimation.setFillAfter(true);

        inflater = LayoutInflater.from(context);

        // 加载底部数据状态
        footerView = inflater.inflate(R.layout.loadingmore, null);
        footerHintText = (TextView) footerView
                .findViewById(R.id.loadingmore_hint);
        footerEndText = (TextView) footerView.findViewById(R.id.loadingmore_end);
        footerNoMoreText = (TextView) footerView.findViewById(R.id.loadingmore_nomore);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.loadingmore_progress);

        // 刷新头部布局
        headerView = inflater.inflate(R.layout.actionbar_refresh, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.ivReload);
        headerTitleText = (TextView) headerView.findViewById(R.id.action_bar_title);
        headerTimeText = (TextView) headerView.findViewById(R.id.action_bar_subTitle);
        headerProgress = (ProgressBar) headerView
                .findViewById(R.id.action_bar_progressBar);

        lastUpdateTime = DateUtils.getCurrentTime();
        // The layout's own top padding is kept so REFRESHING can show the header at that padding
        // plus 10.
        headerPaddingTop = headerView.getPaddingTop();

        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();

        // A top padding of minus the full height moves the header out of view; a height of 100
        // gives padding -100.
        setHeaderPadding(-headerHeight);
        addHeaderView(headerView);
        addFooterView(footerView);
        setOnScrollListener(this);
    }

    /**
     * Only the top padding changes; left, right and bottom are copied from the view as they stand.
     */
    private void setHeaderPadding(int marginTop) {
        headerView.setPadding(headerView.getPaddingLeft(), marginTop,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        headerView.invalidate();
    }

    /***
     * 手势判断
     */
    private void handleTouchMove(MotionEvent event) {
        // Moves are ignored unless ACTION_DOWN began while the list was at its top.
        if (isTouching) {
            // 滑动距离
            int tempY = (int) event.getY() - touchStartY;
            // The header padding follows the finger: with headerHeight 100 and a 130 px drag,
            // padding is 30, so the header is fully shown with 30 px of space above it.
            int topPadding = tempY - headerHeight;

            switch (state) {
                // 如果原来是正常状态
                case NORMAL:
                    // 开始向下滑动
                    if (tempY >= 0) {
                        state = PULL_TO_REFRESH;
                        updateHeaderState();
                    }
                    break;
                case PULL_TO_REFRESH:
                    // 滑动距离小于headerHeight则继续显示下拉可以刷新
                    setHeaderPadding(topPadding);
                    // 下拉超过头部高度时切换为释放刷新状态
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                            && tempY > (headerHeight + 20)) {
                        // With headerHeight 100 this needs a drag of more than 120 px, and only
                        // while the scroll state is a touch scroll.
                        state = RELEASE_TO_REFRESH;
                        updateHeaderState();
                    }
                    break;
                case RELEASE_TO_REFRESH:
                    // 设置paddingTop
                    setHeaderPadding(topPadding);
                    // 由释放刷新切换到下拉，则状态为PULL_TO_REFRESH
                    if (tempY > 0 && tempY < (headerHeight + 20)) {
                        // A drag from 1 to headerHeight+19 px falls back to the pull state;
                        // exactly headerHeight+20 keeps the release state.
                        state = PULL_TO_REFRESH;
                        updateHeaderState();
                    }
                    // 一下子推到了顶
                    else if (tempY <= 0) {
                        state = NORMAL;
                        updateHeaderState();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /***
     * 测量view的尺寸
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        // Measures a view that has not been laid out yet; without layout params it assumes full
        // width and wrap-content height.
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The width spec is built from size 0 and padding 0, so only the params' own width decides
        // it.
        int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height;
        int tempHeight = p.height;
        // A fixed positive height is measured exactly; wrap-content, fill-parent (negative
        // constants) or 0 are measured unconstrained, so the view reports its natural height.
        if (tempHeight > 0) {
            height = MeasureSpec.makeMeasureSpec(tempHeight,
                    MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, height);
    }

    /**
     * Runs on each scroll-state change and loads only when the list has come to rest, no load is
     * in flight, the footer is the last visible row and more pages are expected.
     */
    private void checkAutoLoad(AbsListView view,
                               int scrollState) {
        if (autoLoadEnabled) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                try {
                    if (!isLoading) {
                        // 判断是否滚动到底部
                        if (view.getLastVisiblePosition() == view
                                .getPositionForView(footerView) && !isAllLoaded) {
                            // Set before loadMore is called, and it stays true until resetLoading
                            // is called. No second page request starts in between.
                            isLoading = true;
                            // 加载更多
                            loadMore();
                        }
                    }
                } catch (Exception e) {
                    // If loadMore throws, the flag is cleared so the next idle scroll can try
                    // again.
                    isLoading = false;
                    Log.w("AutoListView", "loadMore failed", e);
                }
            }
        }
    }

    /***
     * 更新headerView的状态
     */
    private void updateHeaderState() {
        switch (state) {
            case NORMAL:
                // Back to hidden: the header moves up by its full height and the arrow image and
                // its animation are reset.
                setHeaderPadding(-headerHeight);
                headerTitleText.setText(R.string.refresh_pull_now);
                headerProgress.setVisibility(View.GONE);
                lastUpdateTime = DateUtils.getCurrentTime();
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.icon_page);
                break;
            case PULL_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                headerTitleText.setVisibility(View.VISIBLE);
                headerTimeText.setVisibility(View.VISIBLE);

                // The subtitle shows the stored last-update text after the localized prefix.
                headerTimeText.setText(new StringBuilder(getContext()
                        .getResources().getString(R.string.refresh_last_time))
                        .append(lastUpdateTime).toString());
                headerProgress.setVisibility(View.GONE);
                headerTitleText.setText(R.string.refresh_pull_now);
                arrowImage.clearAnimation();
                // The arrow turns back from -180 to 0 degrees when the pull drops below the
                // release threshold.
                arrowImage.setAnimation(flipDownAnimation);
                break;
            case RELEASE_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                headerTitleText.setVisibility(View.VISIBLE);
                headerTimeText.setVisibility(View.VISIBLE);
                headerProgress.setVisibility(View.GONE);
                headerTitleText.setText(R.string.refresh_pull_now);
                headerTitleText.setText(R.string.refresh_release_now);
                arrowImage.clearAnimation();
                arrowImage.setAnimation(flipUpAnimation);
                break;
            case REFRESHING:
                // The header is shown at its layout padding plus 10, with the spinner in place of
                // the arrow, until onRefreshFinished runs.
                setHeaderPadding(headerPaddingTop+10);
                headerProgress.setVisibility(View.VISIBLE);
                lastUpdateTime = DateUtils.getCurrentTime();
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                headerTitleText.setVisibility(View.VISIBLE);
                headerTitleText.setText(R.string.refresh_refreshing);
                headerTimeText.setVisibility(View.VISIBLE);
                break;
        }
    }

    /***
     * 从新下载数据
     */
    public void refresh() {
        // With no refresh listener nothing reloads, and the header stays in REFRESHING until
        // onRefreshFinished or onRefreshComplete is called.
        if (refreshListener != null) {
            refreshListener.onPullRefresh();
        }
    }

    // 根据本次加载的条数更新底部布局
    public void updateFooterState(int size) {
        // With pageSize 10, 0 rows shows the end text and 1 to 9 rows shows the hint text, and
        // both mark the list fully loaded; exactly 10 shows the progress and no-more views and
        // allows another load; negative sizes or sizes above 10 change nothing.
        if (size == 0) {
            isAllLoaded = true;
            footerHintText.setVisibility(View.GONE);
            footerProgress.setVisibility(View.GONE);
            footerNoMoreText.setVisibility(View.GONE);
            footerEndText.setVisibility(View.VISIBLE);
        } else if (size > 0 && size < pageSize) {
            isAllLoaded = true;
            footerHintText.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(View.GONE);
            footerNoMoreText.setVisibility(View.GONE);
            footerEndText.setVisibility(View.GONE);
        } else if (size == pageSize) {
            isAllLoaded = false;
            footerHintText.setVisibility(View.GONE);
            footerProgress.setVisibility(View.VISIBLE);
            footerNoMoreText.setVisibility(View.VISIBLE);
            footerEndText.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the given time into the subtitle, then NORMAL hides the header and stores the current
     * time as lastUpdateTime.
     */
    public void onRefreshFinished(String time) {
        headerTimeText.setText(getContext().getString(
                R.string.refresh_last_time) + time);
        state = NORMAL;
        updateHeaderState();
    }

    public void setOnLoadListener(RefreshListener loadListener) {
        // Registering a load listener re-enables auto-load.
        this.autoLoadEnabled = true;
        this.loadListener = loadListener;
    }

    /***
     * 设置刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Called from checkAutoLoad after isLoading is set; it stays set until resetLoading.
     */
    public void loadMore() {
        if (loadListener != null) {
            loadListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        onRefreshFinished(DateUtils.getCurrentTime());
    }

    /**
     * Must be called once a page has arrived, or checkAutoLoad starts no further load.
     */
    public void resetLoading() {
        this.isLoading = false;
    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Kept so ACTION_DOWN can tell whether the list is at its top.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored for handleTouchMove, which enters the release state only during a touch scroll.
        this.scrollState = scrollState;
        checkAutoLoad(view, scrollState);
    }

    /***
     * 重写onTouchEvent事件处理下拉刷新事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 列表位于顶部时记录按下的位置
                if (firstVisibleItem == 0) {
                    isTouching = true;
                    touchStartY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 如果当前是下拉状态
                if (state == PULL_TO_REFRESH) {
                    // Releasing before the threshold cancels the pull and hides the header.
                    state = NORMAL;
                    updateHeaderState();
                }
                // 如果当前是松开状态
                else if (state == RELEASE_TO_REFRESH) {
                    // Releasing past the threshold shows the refreshing header first, then asks
                    // the listener to reload.
                    state = REFRESHING;
                    updateHeaderState();
                    refresh();
                }
                isTouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拉动
                scrollState = OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                // Each move marks the scroll state as a touch scroll, so the release check in
                // handleTouchMove can pass before the scroll listener reports it.
                handleTouchMove(event);
                break;
        }
        // The event still goes to ListView, so normal scrolling keeps working alongside the pull.
        return super.onTouchEvent(event);
    }
}
