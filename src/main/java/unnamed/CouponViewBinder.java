package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.cache.ImageLoader;
import com.example.model.CouponInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills one promotion tile of the home screen, and picks the coupons that "换一换" shows next.
 */
public class CouponViewBinder {

	public static void bind(ImageLoader imageLoader, ImageView image,
			TextView title, TextView price, CouponInfo coupon) {
		imageLoader.display("http://www.coupon-server.example/igateway"
				+ coupon.getImage_path(), image, false, false, false);
		title.setText(coupon.getContent_name());
		price.setText("￥" + UserSession.formatCents((long) coupon.getSale_amt()));
	}

	/**
	 * Moves the three coupons shown first to the end of the source and returns the next three, so
	 * each change shows other coupons until the list comes round again.
	 */
	public static ArrayList selectCoupons(ArrayList source) {
		Collections.rotate(source, -3);
		return new ArrayList(source.subList(0, 3));
	}
}
