/*
 * Callback that receives the list position and the clicked view of a coupon item.
 */
package unnamed;

import android.view.View;

public abstract interface CouponClickCallback 
{
	public abstract void onCouponClick(int position, View view);
}
