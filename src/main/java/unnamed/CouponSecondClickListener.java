/*
 * Click handler that reports the second coupon, at index 1, to the AgencyAdapter's selection
 * listener; the list must hold at least two CouponInfo items.
 */
package unnamed;

import android.view.View;

import com.example.model.CouponInfo;
import com.example.view.AgencyAdapter;

import java.util.ArrayList;

public class CouponSecondClickListener implements View.OnClickListener {
	private final ArrayList coupons;
	final AgencyAdapter adapter;

	public CouponSecondClickListener(AgencyAdapter adapter, ArrayList coupons) {
		this.adapter = adapter;
		this.coupons = coupons;
	}

	@Override
	public void onClick(View v) {
		AgencyAdapter.getCouponListener(adapter).onSelected((CouponInfo) coupons.get(1));
	}
}
