/*
 * Implementers supply onRefresh, which takes no arguments and returns nothing.
 */
package unnamed;

// 刷新事件监听接口
public interface RefreshListener {
    public void onRefresh();
}
