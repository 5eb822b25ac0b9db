/*
 * Callback that receives a result as a hash map together with a list.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public abstract interface ResultCallback
{
  public abstract void onResult(HashMap hashMap, List list);
}
