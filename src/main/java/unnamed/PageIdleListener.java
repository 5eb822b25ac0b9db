package unnamed;

// 广告页点击监听接口（ViewPagerAdapter）
public interface PageIdleListener {
	public void onPageIdle(int position);
}
