/*
 * Click handler on the store popup's phone target that dials the store's scheduling phone number
 * through the session helper, using the map activity reached via the marker listener.
 */
package unnamed;

import android.view.View;

import com.example.model.AllStoresInfo;

class PhoneCallClickListener
  implements View.OnClickListener
{
  final MarkerClickListener listener;
  private final AllStoresInfo poi;

  PhoneCallClickListener(MarkerClickListener markerClickListener, AllStoresInfo allStoresInfo)
  {
    this.listener = markerClickListener;
    this.poi = allStoresInfo;
  }

  @Override
  public void onClick(View view)
  {
    UserSession.dialPhone(this.poi.getSched_tel(), this.listener.activity);
  }
}
