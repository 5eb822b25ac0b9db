/*
 * Finishes a store lookup on the map screen. Code 0 dismisses the progress dialog and passes the
 * fetched store list to addMarkers. Code 1 dismisses it and toasts the activity's address string.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.MapActivity;

public class MapHandler extends Handler
{
  final MapActivity activity;

  public MapHandler(MapActivity mapActivity)
  {
    this.activity = mapActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      MapActivity.getProgressDialog(this.activity).cancel();
      // A null store list leaves the map unchanged after the dialog closes.
      if (MapActivity.getStoreList(this.activity) != null)
      {
        this.activity.addMarkers(MapActivity.getStoreList(this.activity));
        return;
      }
      return;
    case 1:
      MapActivity.getProgressDialog(this.activity).cancel();
      ToastUtil.show(this.activity, MapActivity.getAddressString(this.activity));
      return;
    }
  }
}
