package unnamed;

import java.util.ArrayList;

public interface ClassTypeCallback {
	void onError9(String errors);
	@SuppressWarnings("rawtypes")
	void onClassTypesLoaded(ArrayList classTypes);
}
