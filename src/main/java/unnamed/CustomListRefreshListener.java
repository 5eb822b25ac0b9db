package unnamed;

/**
 * Hands both of CustomListView's loads to its owner's single reload.
 */
public class CustomListRefreshListener implements Pageable {
	final OrderRefreshListener listener;

	public CustomListRefreshListener(OrderRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRefresh() {
		listener.onRefresh();
	}

	@Override
	public void onLoadMore() {
		listener.onRefresh();
	}
}
