package unnamed;

// 下拉刷新监听接口（AutoListView）
public interface OnRefreshListener {
	public void onPullRefresh();
}
