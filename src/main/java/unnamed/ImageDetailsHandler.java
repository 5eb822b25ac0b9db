/*
 * Finishes an asynchronous detail-page load on the screen's thread. Code 0 is success: the spinner
 * hides and the web view renders the activity's style markup followed by the response body, or the
 * empty-page markup when the body is empty. Code 1 is failure and renders the empty-page markup.
 * Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.activity.ImageDetailsActivity;

public class ImageDetailsHandler extends Handler
{
  final ImageDetailsActivity activity;

  public ImageDetailsHandler(ImageDetailsActivity imageDetailsActivity)
  {
    this.activity = imageDetailsActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      ImageDetailsActivity.getProgressBar(this.activity).setVisibility(View.GONE);
      // A null web view skips rendering entirely, but the spinner is still hidden first.
      if (ImageDetailsActivity.getWebView(this.activity) != null)
      {
        // The response body is appended directly after the style markup. With a null base URL the
        // content loads as about:blank.
        if (!"".equals(ImageDetailsActivity.getResponseBody(this.activity)))
          ImageDetailsActivity.getWebView(this.activity).loadDataWithBaseURL(null, ImageDetailsActivity.getStyleHtml(this.activity) + ImageDetailsActivity.getResponseBody(this.activity), "text/html", "utf-8", null);
        else
          ImageDetailsActivity.getWebView(this.activity).loadDataWithBaseURL(null, ImageDetailsActivity.getEmptyHtml(this.activity), "text/html", "utf-8", null);
        // The web view is shown only after its content is set, on both the body path and the empty
        // path.
        ImageDetailsActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
      }
      return;
    case 1:
      ImageDetailsActivity.getProgressBar(this.activity).setVisibility(View.GONE);
      if (ImageDetailsActivity.getWebView(this.activity) != null)
      {
        ImageDetailsActivity.getWebView(this.activity).loadDataWithBaseURL(null, ImageDetailsActivity.getEmptyHtml(this.activity), "text/html", "utf-8", null);
        ImageDetailsActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
      }
      return;
    }
  }
}
