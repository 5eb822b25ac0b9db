package unnamed;

import java.util.ArrayList;

public interface CouponListCallback2 {
	@SuppressWarnings("rawtypes")
	void onCouponsLoaded(ArrayList couponInfos);
	void onError(String message);
}
