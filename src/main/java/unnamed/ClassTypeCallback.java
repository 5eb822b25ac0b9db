package unnamed;

import java.util.ArrayList;

public interface ClassTypeCallback {
	void onClassTypesError(String errors);
	@SuppressWarnings("rawtypes")
	void onClassTypesLoaded(ArrayList classTypes);
}
