/*
 * Receives result messages for the home screen and turns each what code into UI work on that
 * activity, on the thread the handler was created on. Before a message is sent, the activity's
 * fields (stars info, token text, coupon lists, brand list, progress widgets) are filled. This
 * handler only reads and sets them through the activity's static accessors. Codes 0, 1 and 3
 * refresh the brand and user display, 2 logs out, and 4 and 5 finish a coupon load. Code 6
 * rescales a bitmap, 7 and 8 finish a chauffeur request by opening the next screen, and other
 * codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.activity.ChauffeurDriveActivity;
import com.example.activity.EChauffeurActivity;
import com.example.activity.HomeActivity;
import com.example.model.AgencyInfo;
import com.example.model.CouponInfo;

public class HomeHandler extends Handler
{
  /**
   * Screen whose state every case reads and writes; held for the handler's lifetime.
   */
  final HomeActivity activity;

  public HomeHandler(HomeActivity homeActivity)
  {
    this.activity = homeActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    // Each case ends in its own return, so no case falls through into the next.
    switch (message.what)
    {
    default:
      return;
    case 0:
      // A null stars info or a null or empty brand name skips the brand image load, but updateUi
      // is called on both paths.
      if ((HomeActivity.getStarsInfo(this.activity) != null) && (HomeActivity.getStarsInfo(this.activity).getBrand_name() != null) && (!"".equals(HomeActivity.getStarsInfo(this.activity).getBrand_name())))
      {
        this.activity.loadCarBrandImage();
        HomeActivity.updateUi(this.activity);
        return;
      }
      HomeActivity.updateUi(this.activity);
      return;
    case 1:
      // Here the token field holds the server's message text. If it equals this literal, the user
      // info is requested again instead; any other text is shown as a toast.
      if ("查询无结果!".equals(HomeActivity.getToken(this.activity)))
      {
        HomeActivity.refreshUserInfo(this.activity);
        return;
      }
      ToastUtil.show(this.activity, HomeActivity.getToken(this.activity));
      return;
    case 2:
      // Logout path: the saved user becomes an empty first value and the placeholder name literal,
      // and then the screen closes.
      UserSession.ensureInstance().saveUser("", "未登录");
      UserSession.ensureInstance().setTestMode(true);
      this.activity.finish();
      return;
    case 3:
      HomeActivity.refreshUserInfo(this.activity);
      return;
    case 4:
      // The spinner is hidden and the more-coupons flag is cleared first, so every path below
      // starts from the no-overflow state; only the more-than-three path sets the flag again.
      HomeActivity.getProgressBar(this.activity).setVisibility(View.GONE);
      HomeActivity.setHasCoupons(this.activity, false);
      // Only the first agency item's contents are used as the coupon source. An empty item list
      // hides the whole privilege section instead.
      if (HomeActivity.getCouponItems(this.activity).size() > 0)
      {
        HomeActivity.setCouponSource(this.activity, ((AgencyInfo)HomeActivity.getCouponItems(this.activity).get(0)).getContents());
        // The coupons list is cleared and refilled so it holds the same entries as the source,
        // even when only three slots can be shown.
        HomeActivity.getCoupons(this.activity).clear();
        HomeActivity.getCoupons(this.activity).addAll(HomeActivity.getCouponSource(this.activity));
        // With 1 to 3 coupons, each used slot is made visible and bound and the unused slots are
        // hidden. For example, 2 coupons bind slots 1 and 2 from entries 0 and 1 and hide slot 3.
        // A size of 0 reaches the inner default and returns with the three slot views left as they
        // were.
        if (HomeActivity.getCouponSource(this.activity).size() <= 3)
        {
          switch (HomeActivity.getCouponSource(this.activity).size())
          {
          default:
            return;
          case 1:
            HomeActivity.getCouponView1(this.activity).setVisibility(View.VISIBLE);
            HomeActivity.getCouponView2(this.activity).setVisibility(View.GONE);
            HomeActivity.getCouponView3(this.activity).setVisibility(View.GONE);
            CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage1(this.activity), HomeActivity.getCouponTitle1(this.activity), HomeActivity.getCouponPrice1(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(0));
            return;
          case 2:
            HomeActivity.getCouponView1(this.activity).setVisibility(View.VISIBLE);
            HomeActivity.getCouponView2(this.activity).setVisibility(View.VISIBLE);
            HomeActivity.getCouponView3(this.activity).setVisibility(View.GONE);
            CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage1(this.activity), HomeActivity.getCouponTitle1(this.activity), HomeActivity.getCouponPrice1(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(0));
            CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage2(this.activity), HomeActivity.getCouponTitle2(this.activity), HomeActivity.getCouponPrice2(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(1));
            return;
          case 3:
            HomeActivity.getCouponView2(this.activity).setVisibility(View.VISIBLE);
            HomeActivity.getCouponView1(this.activity).setVisibility(View.VISIBLE);
            HomeActivity.getCouponView3(this.activity).setVisibility(View.VISIBLE);
            CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage1(this.activity), HomeActivity.getCouponTitle1(this.activity), HomeActivity.getCouponPrice1(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(0));
            CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage2(this.activity), HomeActivity.getCouponTitle2(this.activity), HomeActivity.getCouponPrice2(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(1));
            CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage3(this.activity), HomeActivity.getCouponTitle3(this.activity), HomeActivity.getCouponPrice3(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(2));
            return;
          }
        }
        // more than three coupons: show the first three
        HomeActivity.setHasCoupons(this.activity, true);
        HomeActivity.getCouponView2(this.activity).setVisibility(View.VISIBLE);
        HomeActivity.getCouponView1(this.activity).setVisibility(View.VISIBLE);
        HomeActivity.getCouponView3(this.activity).setVisibility(View.VISIBLE);
        CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage1(this.activity), HomeActivity.getCouponTitle1(this.activity), HomeActivity.getCouponPrice1(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(0));
        CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage2(this.activity), HomeActivity.getCouponTitle2(this.activity), HomeActivity.getCouponPrice2(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(1));
        CouponViewBinder.bind(HomeActivity.getImageLoader(this.activity), HomeActivity.getCouponImage3(this.activity), HomeActivity.getCouponTitle3(this.activity), HomeActivity.getCouponPrice3(this.activity), (CouponInfo)HomeActivity.getCouponSource(this.activity).get(2));
        return;
      }
      HomeActivity.getPrivilegeView(this.activity).setVisibility(View.GONE);
      return;
    case 5:
      // Coupon load failed: the flag is cleared, the spinner is hidden and the message text held
      // in the token field is toasted.
      HomeActivity.setHasCoupons(this.activity, false);
      HomeActivity.getProgressBar(this.activity).setVisibility(View.GONE);
      ToastUtil.show(this.activity, HomeActivity.getToken(this.activity));
      return;
    case 6:
      HomeActivity.rescaleBitmapStatic(this.activity);
      return;
    case 7:
    {
      // The waiting dialog is dismissed before the token text is toasted and the chauffeur entry
      // screen is opened.
      HomeActivity.getProgressDialog(this.activity).cancel();
      ToastUtil.show(this.activity.getApplicationContext(), HomeActivity.getToken(this.activity));
      Intent intent = new Intent(this.activity.getApplicationContext(), EChauffeurActivity.class);
      this.activity.startActivity(intent);
      return;
    }
    case 8:
      HomeActivity.getProgressDialog(this.activity).cancel();
      // A null brand list ends the request with nothing opened. An empty list opens the chauffeur
      // entry screen with no extras. Any other list opens the drive screen and passes both the
      // stars info and the brand list along.
      if (HomeActivity.getBrandList(this.activity) != null)
      {
        if (HomeActivity.getBrandList(this.activity).size() == 0)
        {
          Intent intent = new Intent(this.activity.getApplicationContext(), EChauffeurActivity.class);
          this.activity.startActivity(intent);
          return;
        }
        Intent intent = new Intent(this.activity.getApplicationContext(), ChauffeurDriveActivity.class);
        intent.putExtra("starsInfo", HomeActivity.getStarsInfo(this.activity));
        intent.putExtra("ECoupons", HomeActivity.getBrandList(this.activity));
        this.activity.startActivity(intent);
      }
      return;
    }
  }
}
