package unnamed;

// 隐藏键盘和弹出窗口的监听接口（ShoppingActivity）
public interface ShoppingControlListener {
	public void hideInputAndPopup();
}
