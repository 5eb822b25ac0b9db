/*
 * Applies store search results to a ShoppingActivity's pull-to-refresh list. Code 0 ends the
 * refresh, merges or replaces the store list, rebinds the adapter data and sets the footer state
 * from the download and total counts. Code 1 ends the refresh, cancels the dialog and toasts the
 * keyword value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.ShoppingActivity;

public class ShoppingHandler extends Handler {
	
    final ShoppingActivity activity;

	public ShoppingHandler(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// 门店查询操作成功
		case 0:

			// 关闭拉动刷新时间显示

			ShoppingActivity.getStoreListView(activity).onRefreshComplete();
			ShoppingActivity.getStoreListView(activity).resetLoading();

			// 关闭进度框
			if (ShoppingActivity.getProgressDialog(activity) != null) {
				ShoppingActivity.getProgressDialog(activity).dismiss();
			}

			// 显示遍历门店信息
			if (ShoppingActivity.isRefreshing(activity)) {
				// With isRefreshing true, the results are appended to any existing list, or become
				// the list if none exists yet; otherwise the list is replaced outright.
				if (ShoppingActivity.getStoreInfos(activity) != null) {
					ShoppingActivity.getStoreInfos(activity).addAll(
							ShoppingActivity.getSearchResults(activity));
				} else {
					ShoppingActivity.setStoreInfos(activity, ShoppingActivity
							.getSearchResults(activity));
				}
			} else {
				ShoppingActivity.setStoreInfos(activity, ShoppingActivity
						.getSearchResults(activity));
			}

			// 设置已更新门店数目

			if (ShoppingActivity.getStoreInfos(activity) != null)
				ShoppingActivity.getStoresAdapter(activity).setData(
						ShoppingActivity.getStoreInfos(activity));

			// 根据获取的结果条数设置下次查询起点位置
			if (ShoppingActivity.getDownloadCount(activity) > 0) {
				// A download count at or above the total passes pageSize - 1, a lower positive
				// count passes pageSize, and zero or less is passed through unchanged. For
				// example, with pageSize 10, 25 downloaded of 25 gives 9 and 20 of 25 gives 10.
				if (ShoppingActivity.getDownloadCount(activity) > ShoppingActivity
						.getTotalCount(activity)
						|| (ShoppingActivity.getDownloadCount(activity) == ShoppingActivity
								.getTotalCount(activity))) {
					ShoppingActivity.getStoreListView(activity).updateFooterState(
							ShoppingActivity.getPageSize(activity) - 1);
				} else {
					ShoppingActivity.getStoreListView(activity).updateFooterState(
							ShoppingActivity.getPageSize(activity));
				}
			} else {
				ShoppingActivity.getStoreListView(activity).updateFooterState(
						ShoppingActivity.getDownloadCount(activity));
			}

			ShoppingActivity.getStoresAdapter(activity)
					.notifyDataSetChanged();
			break;
		case 1:

			// 关闭拉动刷新时间显示

			ShoppingActivity.getStoreListView(activity).onRefreshComplete();
			ShoppingActivity.getStoreListView(activity).updateFooterState(
					ShoppingActivity.getDownloadCount(activity));

			// 关闭进度框
			ShoppingActivity.getProgressDialog(activity).cancel();

			// 打印出查询无结果信息
			ToastUtil.show(activity.getApplicationContext(),
					ShoppingActivity.getKeyword(activity));

			break;
		}
	}

}
