/*
 * Receives AgencyInfo groups, each holding CouponInfo entries, or a failure message.
 */
package unnamed;

import java.util.ArrayList;

public interface CouponListCallback {
	void onCouponListSuccess (ArrayList allInfo);
	void onCouponListFailure(String msg);
}
