/*
 * Click handler on the store popup that opens the store information screen. The tapped store is
 * passed as the StoresInfo extra, reached through the marker listener's map activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.activity.StoreInformationActivity;
import com.example.model.AllStoresInfo;

class StoreDetailClickListener
  implements View.OnClickListener
{
  final MarkerClickListener listener;
  private final AllStoresInfo poi;

  StoreDetailClickListener(MarkerClickListener markerClickListener, AllStoresInfo allStoresInfo)
  {
    this.listener = markerClickListener;
    this.poi = allStoresInfo;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.listener.activity, StoreInformationActivity.class);
    intent.putExtra("StoresInfo", this.poi);
    this.listener.activity.startActivity(intent);
  }
}
