package unnamed;

// 列表刷新监听接口（CustomListView）
public interface OrderRefreshListener {
	public void onRefresh();
}
