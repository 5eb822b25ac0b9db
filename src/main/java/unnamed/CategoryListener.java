package unnamed;

// 隐藏键盘和弹出窗口的监听接口（ShoppingFragment）
public interface CategoryListener {
	public void onDismissRequested();
}
