package unnamed;

import com.example.model.SItude;

public interface LocationResultListener {
	void onLocationReceived(SItude location);
	void onLocationFailed(SItude location);
}
