package unnamed;

// 按下列表时的回调（PullToRefreshExpandableListView）
public interface TouchCallback {
	public void onTouchDown();
}
