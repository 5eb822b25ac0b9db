package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.activity.StoreInformationActivity;
import com.example.model.AllStoresInfo;

/**
 * Opens StoreInformationActivity for the store captured when the popup was built. The store goes
 * in as the "StoresInfo" extra, so AllStoresInfo must be storable in an Intent.
 */
class StoreDetailClickListener
  implements View.OnClickListener
{
  final MarkerClickListener listener;
  private final AllStoresInfo poi;

  StoreDetailClickListener(MarkerClickListener paramMarkerClickListener, AllStoresInfo paramAllStoresInfo)
  {
    this.listener = paramMarkerClickListener;
    this.poi = paramAllStoresInfo;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.listener.activity, StoreInformationActivity.class);
    localIntent.putExtra("StoresInfo", this.poi);
    this.listener.activity.startActivity(localIntent);
  }
}
