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
  private int selectedIndex;

  public ImageJsBridge(ImageDetailsActivity paramImageDetailsActivity, Context paramContext)
  {
    this.activity = paramImageDetailsActivity;
    this.selectedIndex = 0;
    this.context = paramContext;
  }

  @JavascriptInterface
  public void openImage(String paramString1, String paramString2)
  {
    // The first argument is a comma-separated URL list and the second is the tapped URL. Its
    // position in the list is passed as "TAG".
    String[] arrayOfString = paramString1.split(",");
    ImageDetailsActivity.getImageUrls(this.activity).clear();
    this.selectedIndex = 0;
    for (int i = 0; i < arrayOfString.length; i++)
    {
      ImageDetailsActivity.getImageUrls(this.activity).add(arrayOfString[i]);
      Log.i("图片的URL>>>>>>>>>>>>>>>>>>>>>>>", arrayOfString[i]);
      if (paramString2.equals(arrayOfString[i]))
        this.selectedIndex = i;
    }
    Intent localIntent = new Intent();
    localIntent.putStringArrayListExtra("infos", ImageDetailsActivity.getImageUrls(this.activity));
    localIntent.putExtra("TAG", this.selectedIndex);
    localIntent.setClass(this.context, ImageShowActivity.class);
    // FLAG_ACTIVITY_NEW_TASK
    localIntent.setFlags(268435456);
    // Starting an activity from a non-activity context throws without the new-task flag set above.
    this.context.startActivity(localIntent);
  }
}
