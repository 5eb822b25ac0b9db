/*
 * Click listener that starts the XListView's load-more through XListView.startLoadMore on the held
 * list.
 */
package unnamed;

import android.view.View;

import com.example.view.XListView;

public class XListLoadMoreListener implements View.OnClickListener {
	final XListView listView;
	
	public XListLoadMoreListener(XListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onClick(View v) {
		XListView.startLoadMore(listView);
	}
}
