/*
 * Sets a ListView's height to fit all of its rows, so that a list placed inside another scrolling
 * layout shows every item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils
{
  public static void setListViewHeight(ListView listView)
  {
    ListAdapter adapter = listView.getAdapter();
    if (adapter == null)
      return;
    int count = adapter.getCount();
    // 总高度从 20 像素的余量开始累加
    int i = 20;
    for (int j = 0; j < count; j++)
    {
      View itemView = adapter.getView(j, null, listView);
      // Each row is inflated fresh and measured with unspecified bounds, so its measured height is
      // its natural height.
      itemView.measure(0, 0);
      int k = itemView.getMeasuredHeight();
      i += k;
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // For example, three 50 px rows with a 2 px divider give 20 + 150 + 2 × 2 = 174.
    params.height = (i + listView.getDividerHeight() * (-1 + adapter.getCount()));
    listView.setLayoutParams(params);
  }
}
