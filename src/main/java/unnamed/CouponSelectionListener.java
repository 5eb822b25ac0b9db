/*
 * Callback for a chosen coupon, reported with or without its list index.
 */
package unnamed;

import com.example.model.CouponInfo;

public interface CouponSelectionListener {

	public abstract void onSelected(CouponInfo couponInfo);
	
	public abstract void onSelectedAt(CouponInfo couponInfo, int index);
}
