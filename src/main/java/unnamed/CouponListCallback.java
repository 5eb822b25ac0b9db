package unnamed;

import java.util.ArrayList;

public interface CouponListCallback {
	void onSuccess3 (ArrayList allInfo);
	void onFailure4(String msg);
}
