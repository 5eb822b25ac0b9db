package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * Adds a callback that receives the scrolled view to the standard list scroll callbacks.
 */
public interface ScrollListener extends AbsListView.OnScrollListener {
	public void onViewScrolled(View scrollView);
}
