/*
 * Is exposed to page JavaScript in the image detail web view. When the page reports a tapped
 * image, it rebuilds the activity's shared URL list and opens the image viewer at the tapped
 * position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.activity.ImageDetailsActivity;
import com.example.activity.ImageShowActivity;

public class ImageJsBridge
{
  final ImageDetailsActivity activity;
  private Context context;
  /**
   * Position of the tapped URL in the most recent list; reset to 0 on each call.
   */
  private int selectedIndex;

  public ImageJsBridge(ImageDetailsActivity imageDetailsActivity, Context context)
  {
    this.activity = imageDetailsActivity;
    this.selectedIndex = 0;
    this.context = context;
  }

  @JavascriptInterface
  public void openImage(String urlList, String tappedUrl)
  {
    // Example: the list "a,b,c" with tapped URL "b" gives three entries and index 1. A tapped URL
    // that is not in the list leaves index 0, and a URL listed twice selects its last match.
    String[] urls = urlList.split(",");
    ImageDetailsActivity.getImageUrls(this.activity).clear();
    this.selectedIndex = 0;
    for (int i = 0; i < urls.length; i++)
    {
      ImageDetailsActivity.getImageUrls(this.activity).add(urls[i]);
      Log.i("图片的URL>>>>>>>>>>>>>>>>>>>>>>>", urls[i]);
      if (tappedUrl.equals(urls[i]))
        this.selectedIndex = i;
    }
    Intent intent = new Intent();
    intent.putStringArrayListExtra("infos", ImageDetailsActivity.getImageUrls(this.activity));
    intent.putExtra("TAG", this.selectedIndex);
    intent.setClass(this.context, ImageShowActivity.class);
    // Starting an activity through a plain context rather than an activity requires NEW_TASK, so
    // this flag lets the stored context be of either kind.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.context.startActivity(intent);
  }
}
