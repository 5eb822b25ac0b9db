package unnamed;

import java.util.ArrayList;

public interface CouponInfoCallback {
	@SuppressWarnings("rawtypes")
	void onCouponInfosLoaded(ArrayList couponInfos);

	void onError(String errors);
}
