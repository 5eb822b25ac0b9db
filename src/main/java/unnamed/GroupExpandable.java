package unnamed;

// 下拉刷新监听接口（PullToRefreshExpandableListView）
public interface GroupExpandable {
	public void onRefresh();
}
