package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public interface IndexCallback {
	void onIndexed(HashMap positions, ArrayList sortedModels);
}
