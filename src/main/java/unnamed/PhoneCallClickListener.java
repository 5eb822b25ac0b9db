package unnamed;

import android.view.View;

import com.example.model.AllStoresInfo;

/**
 * Dials the getSched_tel number of the store captured when its marker was tapped.
 */
class PhoneCallClickListener
  implements View.OnClickListener
{
  final MarkerClickListener listener;
  private final AllStoresInfo poi;

  PhoneCallClickListener(MarkerClickListener paramMarkerClickListener, AllStoresInfo paramAllStoresInfo)
  {
    this.listener = paramMarkerClickListener;
    this.poi = paramAllStoresInfo;
  }

  @Override
  public void onClick(View paramView)
  {
    UserSession.dialPhone(this.poi.getSched_tel(), this.listener.activity);
  }
}
