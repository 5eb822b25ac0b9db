package unnamed;

import java.util.ArrayList;

/**
 * 卡夹请求回调接口
 */
public interface CardPackCallback {
	@SuppressWarnings("rawtypes")
	void onCardPacksLoaded(ArrayList cardPackInfos);

	void onError(String errors);
}
