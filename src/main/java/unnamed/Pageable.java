package unnamed;

// 列表下拉刷新和加载更多的监听接口（XListView）
public interface Pageable {
	public void onRefresh();

	public void onLoadMore();
}
