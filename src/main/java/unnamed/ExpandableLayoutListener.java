/*
 * Waits for the first global layout pass of a pull-to-refresh list, copies the measured height of
 * its header content into the list's refresh height, and then unregisters itself so it runs only
 * once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.example.view.PullToRefreshExpandableListView;

/**
 * <p>
 * Description：布局完成后记录头部高度，只执行一次
 * </p>
 *
 */
public class ExpandableLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PullToRefreshExpandableListView	listView;

	public ExpandableLayoutListener(PullToRefreshExpandableListView pullToRefreshExpandableListView) {
		super();
		this.listView = pullToRefreshExpandableListView;
	}

	@Override
	public void onGlobalLayout() {
		PullToRefreshExpandableListView.setRefreshHeight(listView,
				PullToRefreshExpandableListView.getHeaderContent(listView).getHeight());
		// Removing the listener inside the callback stops later layout passes from overwriting the
		// height.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
