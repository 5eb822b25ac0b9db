/*
 * Handles result messages for the home page screen. Codes 0 and 1 refresh its view flow after a
 * user info load, 2 logs the user out and closes the screen, and 3 starts a user info request.
 * Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.activity.HomePageActivity;

public class HomePageHandler extends Handler
{
  final HomePageActivity activity;

  public HomePageHandler(HomePageActivity homePageActivity)
  {
    this.activity = homePageActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      return;
    case 0:
      // The brand bitmap is reloaded only when a non-empty brand name is present; the view flow is
      // refreshed either way.
      if ((HomePageActivity.getCarBrand(this.activity) != null) && (HomePageActivity.getCarBrand(this.activity).getBrandName() != null) && (!"".equals(HomePageActivity.getCarBrand(this.activity).getBrandName())))
        this.activity.reloadBrandBitmap();
      HomePageActivity.refreshViewFlow(this.activity);
      return;
    case 1:
      HomePageActivity.refreshViewFlow(this.activity);
      // The response text is toasted unless it is exactly this literal, which is passed over
      // without a message.
      if (!"查询无结果!".equals(HomePageActivity.getResponseText(this.activity)))
        ToastUtil.show(this.activity, HomePageActivity.getResponseText(this.activity));
      return;
    case 2:
      UserSession.ensureInstance().saveUser("", "未登录");
      UserSession.ensureInstance().setTestMode(true);
      this.activity.finish();
      return;
    case 3:
      HomePageActivity.triggerUserInfoRequest(this.activity);
      return;
    }
  }
}
