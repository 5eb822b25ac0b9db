/*
 * Receives the outcome of CouponListRequest3: a parsed coupon list or an error text.
 */
package unnamed;

import java.util.ArrayList;

public interface CouponListCallback3 {
	@SuppressWarnings("rawtypes")
	void onSuccess(ArrayList list);
	void onWashCouponsError(String err);
}
