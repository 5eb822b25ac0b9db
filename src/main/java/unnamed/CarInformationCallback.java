package unnamed;

import java.util.ArrayList;

public interface CarInformationCallback {
	@SuppressWarnings("rawtypes")
	void onCarInfoList(ArrayList list);

	void onError(String string);

}
