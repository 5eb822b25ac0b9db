/*
 * Click handler that reads the clicked view's Integer tag as an index, then passes the coupon at
 * that index and the index itself to the adapter's selection listener.
 */
package unnamed;

import android.view.View;

import com.example.model.CouponInfo;
import com.example.view.AgencyAdapter;

import java.util.ArrayList;

public class CouponItemClickListener implements View.OnClickListener {
	private final ArrayList coupons;
	final AgencyAdapter adapter;

	public CouponItemClickListener(AgencyAdapter adapter, ArrayList coupons) {
		this.adapter = adapter;
		this.coupons = coupons;
	}

	@Override
	public void onClick(View v) {
		Integer current = (Integer) v.getTag();
		AgencyAdapter.getCouponListener(adapter).onSelectedAt((CouponInfo) coupons.get(current), current);
	}
}
