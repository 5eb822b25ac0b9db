/*
 * After a layout pass, copies the header content's measured height into the XListView, then
 * unregisters itself so the copy happens once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.example.view.XListView;

public class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;
	
	public HeightLayoutListener(XListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onGlobalLayout() {
		XListView.setHeaderViewHeight(listView, XListView.getHeaderViewContent(listView).getHeight());
        // Global layout fires on every layout pass, so without this removal the height would be
        // rewritten each time.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
