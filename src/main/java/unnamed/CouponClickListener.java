/*
 * Click handler created for one item with a fixed position, which it passes with the clicked view
 * to the adapter's coupon callback.
 */
package unnamed;

import android.view.View;

import com.example.view.CouponAdapter;

public class CouponClickListener implements
		View.OnClickListener 
{

	final CouponAdapter adapter;
	private final int position;

	public CouponClickListener(CouponAdapter couponAdapter, int itemPosition)
	{
		adapter = couponAdapter;
		position = itemPosition;
	}

	@Override
	public void onClick(View v)
	{
		CouponAdapter.getCouponClickCallback(adapter).onCouponClick(position, v);
	}
}
