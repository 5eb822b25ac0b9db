package unnamed;

import java.util.ArrayList;

public interface CouponListCallback3 {
	@SuppressWarnings("rawtypes")
	void onSuccess(ArrayList list);
	void onError5(String err);
}
