/*
 * Click listener that, like XListLoadMoreListener, calls XListView.startLoadMore on the held list.
 */
package unnamed;

import android.view.View;

import com.example.view.XListView;

public class XListRefreshListener implements View.OnClickListener {
	
	final XListView listView;
	
	public XListRefreshListener(XListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		XListView.startLoadMore(listView);
	}
	
}
