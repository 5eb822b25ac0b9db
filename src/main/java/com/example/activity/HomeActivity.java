/*
 * Drives the home screen: it sizes and wires the header, coupon strip and feature tiles, shows the
 * logged-in or logged-out state from the session user id, and sends each tap to another activity.
 * Requests for star info, notices and statistics go out through HttpHelper with this activity as
 * their listener. The result callbacks store data in fields and post numbered empty messages to a
 * HomeHandler built with this activity, and static accessors expose private state to code outside
 * the class. The coupon strip shows three coupons picked from couponSource, and flip callbacks
 * bind each tile as it turns in. A broadcast receiver registered in onCreate reloads user info on
 * new messages and resets the header on logout.
 */
package com.example.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.R;
import com.example.application.FreeApplication;
import com.example.cache.ImageLoader;
import com.example.model.CarBrand;
import com.example.model.CouponInfo;
import com.example.model.UserStarsInfo;
import com.example.view.MyProgressDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarBrandCallback;
import unnamed.CouponListCallback;
import unnamed.CouponListCallback2;
import unnamed.CouponListRequest;
import unnamed.CouponListRequest2;
import unnamed.CouponViewBinder;
import unnamed.FlipAnimator;
import unnamed.FlipCallback;
import unnamed.HomeHandler;
import unnamed.HttpHelper;
import unnamed.BitmapCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.UserStarsListener;
import unnamed.UserStarsRequest;
import unnamed.ViewUtils;

/**
 * Implements one listener interface for each async source, so every request, the image loader and
 * the flip animator can take `this` as their callback target.
 */
public class HomeActivity extends Activity implements View.OnClickListener,
		FlipCallback, BitmapCallback, CouponListCallback,
		CarBrandCallback, CouponListCallback2, UserStarsListener {
	TextView cardCountView;
	TextView couponCountView;
	TextView certCountView;
	private Interpolator interpolator;
	private ObjectAnimator shakeAnimator;
	private ProgressBar progressBar;
	private View couponView1, couponView2, couponView3, privilegeView;
	private ImageView couponImage1, couponImage2, couponImage3;
	ImageView carImage;
	private TextView couponTitle1, couponTitle2, couponTitle3, couponPrice1,
			couponPrice2, couponPrice3;
	/**
	 * Filled by onCouponListSuccess with whatever list that callback delivers, which may be null.
	 */
	private ArrayList couponItems;
	private ArrayList brandList;
	/**
	 * Pool from which selectCoupons picks the three coupons shown. It is set only through
	 * setCouponSource.
	 */
	private ArrayList couponSource;
	/**
	 * Stays false until setHasCoupons is called. While false, the change button only shows a
	 * toast.
	 */
	private boolean hasCoupons;
	/**
	 * Gate for the change button: it is cleared when a flip starts and set again in
	 * onFlipFinished.
	 */
	private boolean couponsLoaded;
	private View loggedInLayout, loginButton, registerButton, loggedOutLayout,
			creditLayout;
	/**
	 * The three coupons on screen. Tiles 1 to 3 and the flip callbacks read indexes 0, 1 and 2.
	 */
	private ArrayList coupons;
	CarBrand carBrand = null;
	/**
	 * Holds the string from the most recent failure or error callback, whichever request it came
	 * from.
	 */
	private String token;
	TextView carLicenseView;
	RatingBar starRating;
	TextView creditView;
	Bitmap carBitmap = null;
	/**
	 * Default of 180 is recomputed in initViews from the screen ratio.
	 */
	private int bitmapSize = 180;
	ImageView messageIcon;
	UserStarsInfo starsInfo;
	/**
	 * Star level 1 is the logged-out default. Level 5 changes the privilege count and the TQ
	 * extra.
	 */
	int starLevel = 1;
	private MessageReceiver messageReceiver;
	private MyProgressDialog progressDialog;
	private Handler handler;
	/**
	 * Static, so it outlives this instance and any class can set it to force a full refresh on the
	 * next onResume.
	 */
	public static boolean needRefresh = true;
	private ImageLoader imageLoader;
	boolean loginStateChanged;

	/**
	 * The handler is built before onCreate runs, so callbacks can post to it as soon as any
	 * request is sent.
	 */
	public HomeActivity() {
		hasCoupons = false;
		couponsLoaded = true;
		loginStateChanged = true;
		coupons = new ArrayList();
		interpolator = new AccelerateInterpolator();
		handler = new HomeHandler(this);
	}

	// Lets the message receiver reload the user's info.
	public static void refreshUserInfo(HomeActivity activity) {
		activity.requestUserInfo();
	}

	/**
	 * Must run after setContentView, because every view lookup below depends on the inflated
	 * layout.
	 */
	private void initViews() {
		progressDialog = MyProgressDialog.show(this);

		HomeActivity.needRefresh = true;
		int iBalanceWidth;
		int iBalanceHeight;
		// Multiplying before dividing keeps precision under integer division. A 720 short side
		// gives 36000/540 = 66, and 1080 gives 100.
		iBalanceWidth = FreeApplication.getShortSide() * 50 / 540;
		iBalanceHeight = FreeApplication.getLongSide() * 50 / 960;
		// Starts the header with the default car image scaled to the computed size, until a brand
		// image arrives.
		carBitmap = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.setting_car_default)).getBitmap();
		carBitmap = Bitmap.createScaledBitmap(carBitmap, iBalanceWidth,
				iBalanceHeight, true);
		ViewUtils.setHeightByAspect(this,
				R.drawable.home_header_background, findViewById(R.id.coupon));

		FlipAnimator babybanBean = new FlipAnimator();
		// setCallback returns the animator, which is reassigned here. The flip callbacks in this
		// class are the ones it receives.
		babybanBean = babybanBean.setCallback(this);
		imageLoader = new ImageLoader(this);
		// Uses the short-to-long side ratio. For example, 1080 by 1920 gives 320 × 0.5625 = 180.
		bitmapSize = (int)(320.0 * ((double) FreeApplication.getShortSide() / (double) FreeApplication.getLongSide()));

		messageIcon = (ImageView) findViewById(R.id.message_notice_icon);
		ViewUtils.setScaledImageWithPadding(this,40,37,messageIcon,R.drawable.home_message);

		carLicenseView = (TextView) findViewById(R.id.car_type_number);
		starRating = (RatingBar) findViewById(R.id.custom_star);
		creditView = (TextView) findViewById(R.id.car_type_star_num);
		carImage = (ImageView) findViewById(R.id.car_type_imageview);

		progressBar = (ProgressBar) findViewById(R.id.promotion_loading);
		couponView1 = findViewById(R.id.promotion_bottom_left);
		couponView2 = findViewById(R.id.promotion_bottom_middle);
		couponView3 = findViewById(R.id.promotion_bottom_right);

		couponImage1 = (ImageView) couponView1.findViewById(R.id.coupon_image);
		couponImage2 = (ImageView) couponView2.findViewById(R.id.coupon_image);
		couponImage3 = (ImageView) couponView3.findViewById(R.id.coupon_image);
		couponTitle1 = (TextView) couponView1.findViewById(R.id.coupon_title);
		couponTitle2 = (TextView) couponView2.findViewById(R.id.coupon_title);
		couponTitle3 = (TextView) couponView3.findViewById(R.id.coupon_title);
		couponPrice1 = (TextView) couponView1.findViewById(R.id.coupon_price);
		couponPrice2 = (TextView) couponView2.findViewById(R.id.coupon_price);
		couponPrice3 = (TextView) couponView3.findViewById(R.id.coupon_price);

		loggedInLayout = findViewById(R.id.car_type_layout);
		loginButton = findViewById(R.id.login_button);
		registerButton = findViewById(R.id.register_button);
		loggedOutLayout = findViewById(R.id.logging_register_layout);
		creditLayout = findViewById(R.id.credit_layout);

		privilegeView = findViewById(R.id.promotion_change);
		cardCountView = (TextView) findViewById(R.id.qbcount);
		certCountView = (TextView) findViewById(R.id.ddcount);
		couponCountView = (TextView) findViewById(R.id.tqcount);
		View textChangeNum = findViewById(R.id.promotion_change_num);
		ViewUtils.setDrawableCompound(this,32,32, textChangeNum,R.drawable.change_bottom_icon,1);
		ViewUtils.setBottomDrawable(this,252,43,cardCountView,R.drawable.home_qb_text_background);
		ViewUtils.setBottomDrawable(this,248,43,certCountView,R.drawable.home_dd_text_background);
		ViewUtils.setBottomDrawable(this,250,43,couponCountView,R.drawable.home_tq_text_background);

		View carwashview = findViewById(R.id.car_wash);
		View movecarview = findViewById(R.id.car_move);
		View socialmediaView = findViewById(R.id.socialmedia_publish);
		View carwraphelpview = findViewById(R.id.car_wrap_help);
		View promotionview = findViewById(R.id.daily_promotion);
		ViewUtils.setFixedSize(this, 259, 330, promotionview, R.drawable.home_promotion_background);
		ViewUtils.setFixedSize(this, 209, 160, carwashview, R.drawable.home_carwash_background);
		ViewUtils.setFixedSize(this,209,160,socialmediaView, R.drawable.home_socialmedia_background);
		ViewUtils.setFixedSize(this, 209, 160, movecarview, R.drawable.home_movecar_background);
		ViewUtils.setFixedSize(this, 209, 160, carwraphelpview, R.drawable.home_carwraphelp_background);

		// Shadows the messageIcon field but looks up the same view id, so both refer to one view.
		View messageIcon = findViewById(R.id.message_notice_icon);

		// A non-empty user id means logged in. Every login check in this class uses this same
		// empty-string test.
		if (!"".equals(UserSession.ensureInstance().getUserId())) {
			loggedOutLayout.setVisibility(View.GONE);
			loggedInLayout.setVisibility(View.VISIBLE);
			messageIcon.setVisibility(View.VISIBLE);
		}

		messageIcon.setOnClickListener(this);
		privilegeView.setOnClickListener(this);
		cardCountView.setOnClickListener(this);
		certCountView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		couponCountView.setOnClickListener(this);
		carwashview.setOnClickListener(this);
		movecarview.setOnClickListener(this);
		socialmediaView.setOnClickListener(this);
		carwraphelpview.setOnClickListener(this);
		promotionview.setOnClickListener(this);
		couponView1.setOnClickListener(this);
		couponView2.setOnClickListener(this);
		couponView3.setOnClickListener(this);
		carImage.setOnClickListener(this);
		textChangeNum.setOnClickListener(this);

		// Applies only to API 12 and up. On older devices shakeAnimator stays null, and onClick
		// uses the same test to bind tiles directly instead.
		if (Build.VERSION.SDK_INT > 11) {
			shakeAnimator = babybanBean.playFlip(couponView1, couponView2,
					couponView3);
		}
	}

	/**
	 * Writes the header from starsInfo, starLevel and carBitmap. It shows the placeholder text
	 * when starsInfo or its brand name is null, or its car type is empty.
	 */
	private void refreshHeader() {
		carImage.setImageBitmap(carBitmap);
		starRating.setRating(starLevel);
		if (starsInfo == null || starsInfo.getBrand_name() == null
				|| "".equals(starsInfo.getCar_type())) {
			carLicenseView.setText("点击左方车标设置车型！");
		} else {
			// Joins licence and car type with three spaces. trim drops the outer spaces when the
			// licence is empty.
			String s = (new StringBuilder(String.valueOf(starsInfo
					.getCar_license_no()))).append("   ")
					.append(starsInfo.getCar_type()).toString();
			carLicenseView.setText(s.trim());
		}
		if (starsInfo != null) {
			// The credit is padded with five spaces, matching the "     0" that the logout paths
			// write.
			creditView.setText((new StringBuilder("     "))
					.append(starsInfo.getCredit()).toString());
			cardCountView.setText((new StringBuilder(String.valueOf(starsInfo
					.getCoupon_num()))).toString());
			// The privilege count is not read from the server: 2 at star level 5, 1 at any other
			// level.
			if (starLevel == 5) {
				couponCountView.setText("2");
			} else {
				couponCountView.setText("1");
			}
			certCountView.setText((new StringBuilder(String.valueOf(starsInfo
					.getCert_num()))).toString());
			// INVISIBLE keeps the layout's space, so the header does not shift when the credit is
			// zero or negative.
			if (starsInfo.getCredit() > 0) {
				creditLayout.setVisibility(View.VISIBLE);
			} else {
				creditLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onUserStarsLoaded(UserStarsInfo info) {
		// Success posts code 0, the same code onFailure posts. Whatever handles 0 must tell them
		// apart from starsInfo or token.
		starLevel = info.getStar_level();
		starsInfo = info;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String s) {
		// Stores the failure text for later reads through getToken before posting code 0.
		token = s;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onCarBrandFailure(String s) {
		// Car-brand failures post code 1.
		token = s;
		handler.sendEmptyMessage(1);
	}

	/**
	 * Builds the star-info request for the current user. The user code is the session's base JSON
	 * with a message id and the user id added, sent through HttpHelper with mode 1.
	 */
	private void requestUserInfo() {
		UserStarsRequest request = new UserStarsRequest();
		request.setListener(this);
		request.setSignKey("");
		request.setMobile(UserSession.ensureInstance().getUserId());

		JSONObject userCodeJson = UserSession
				.buildRequestParams(HomeActivity.this);
		try {
			userCodeJson.put("messageid", "108102");
			userCodeJson.put("user_id", UserSession.ensureInstance()
					.getUserId());
		} catch (JSONException e) {
			// A JSON put failure is only printed, and the request is still sent with whatever keys
			// were added.
			e.printStackTrace();
		}

		request.setUserCode(userCodeJson.toString());
		new HttpHelper().send(request, 1);
	}

	@Override
	public void onSuccess(ArrayList arraylist) {
		// Only the first brand is kept. A null or empty list leaves carBrand as it was, but code 3
		// is still posted.
		if (arraylist != null && arraylist.size() > 0)
			carBrand = (CarBrand) arraylist.get(0);

		handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(String s) {
		// Errors post code 7.
		token = s;
		handler.sendEmptyMessage(7);
	}

	@Override
	public void onCouponListSuccess(ArrayList arraylist) {
		couponItems = arraylist;
		// Coupon list success posts code 4, and its failure posts code 5.
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onCouponListFailure(String s) {
		token = s;
		handler.sendEmptyMessage(5);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// The loaded bitmap replaces carBitmap unscaled. rescaleBitmap later scales and crops it.
		carBitmap = bitmap;
		handler.sendEmptyMessage(6);
	}

	/**
	 * Needs starsInfo to be set. The bitmap comes back through onBitmapLoaded on this activity.
	 */
	public void loadCarBrandImage() {
		// The image path is appended directly to the fixed gateway base, so it must carry its own
		// leading separator.
		String logoUrl = (new StringBuilder(
				"http://www.service.example/igateway")).append(
				starsInfo.getCar_brand_image_path()).toString();
		// Uses a fresh loader rather than the imageLoader field, so its callback does not affect
		// coupon tile loading.
		ImageLoader imageLoader = new ImageLoader(this);
		imageLoader.setCallback((BitmapCallback) this).loadAsync(logoUrl);
	}

	@Override
	public void onCouponsLoaded(ArrayList arraylist) {
		// Delivered list is stored as brandList and code 8 is posted.
		brandList = arraylist;
		handler.sendEmptyMessage(8);
	}

	@Override
	public void onFirstFlipIn() {
		// Binds tile 1 as it flips in. The coupons list must already hold the new selection, which
		// onClick sets before starting the animator.
		CouponViewBinder.bind(imageLoader, couponImage1, couponTitle1,
				couponPrice1, (CouponInfo) coupons.get(0));
	}

	@Override
	public void onSecondFlipIn() {
		CouponViewBinder.bind(imageLoader, couponImage2, couponTitle2,
				couponPrice2, (CouponInfo) coupons.get(1));
	}

	@Override
	public void onThirdFlipIn() {
		CouponViewBinder.bind(imageLoader, couponImage3, couponTitle3,
				couponPrice3, (CouponInfo) coupons.get(2));
	}

	@Override
	public void onFlipFinished() {
		// Reopens the change button once the whole flip sequence has ended.
		couponsLoaded = true;
	}

	/**
	 * The receiver is registered here and unregistered in onDestroy. Both actions share one filter
	 * at high priority.
	 */
	public void registerMessageReceiver() {
		messageReceiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.piccclub.MESSAGE_RECEIVED_ACTION");
		filter.addAction("com.piccclub.LOGIN_OUT");
		registerReceiver(messageReceiver, filter);
	}

	/**
	 * Sends a statistics request with the user name as phone, status "1", version "3" and the
	 * current local time. The time is formatted as yyyy-MM-dd HH:mm:ss with Locale.CHINA.
	 */
	private void sendStatistics() {
		CouponListRequest2 couponListRequest2 = new CouponListRequest2();
		couponListRequest2.setPhone(UserSession.ensureInstance()
				.getUserName());
		couponListRequest2.setStatus("1");
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String s = simpledateformat.format(new Date(System.currentTimeMillis()));
		couponListRequest2.setTimestamp(s);
		couponListRequest2.setVersion("3");
		couponListRequest2.setCallback(this);
		HttpHelper httpHelper1 = new HttpHelper();
		httpHelper1
				.send(couponListRequest2, 0, "utf-8");
	}

	@Override
	public void onClick(View v) {
		// Routes by view id. Most feature tiles send a logged-out user, one with an empty user id,
		// to LoginActivity instead.
		switch (v.getId()) {
		case R.id.message_notice_icon:
			Intent messagecenterIntent = new Intent(HomeActivity.this,
					MyMessageActivity.class);
			startActivity(messagecenterIntent);
			if (UserSession.ensureInstance().getMessageCount() != 0) {
				UserSession.ensureInstance().setMessageCount(0);
			}
			// Resets the icon at once, because the unread count was just set to zero.
			messageIcon.setImageResource(R.drawable.home_message);
			break;
		case R.id.car_type_imageview:
			if (!"".equals(UserSession.ensureInstance().getUserId())) {
				Intent mylicenseIntent = new Intent(HomeActivity.this,
						MyAutoCarActivity.class);
				startActivity(mylicenseIntent);
			}
			break;
		case R.id.daily_promotion:
			Intent bjdbintent = new Intent(HomeActivity.this,
					BJDBActivity.class);
			startActivity(bjdbintent);
			break;
		case R.id.car_move:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				Intent movecarIntent = new Intent(HomeActivity.this,
						MoveCarActivity.class);
				movecarIntent.putExtra("WDTITLE", "自助移车");
				startActivity(movecarIntent);
			}
			break;
		case R.id.car_wash:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				Intent activityIntent = new Intent(HomeActivity.this,
						NewWashCarActivity.class);
				// starsInfo may still be null here if user info has not arrived yet.
				activityIntent.putExtra("starsInfo", starsInfo);
				startActivity(activityIntent);
			}
			break;
		case R.id.promotion_change:
			if (hasCoupons) {
				// couponsLoaded is false while a flip runs and goes back to true in onFlipFinished, so
				// taps during the animation do nothing. The constructor starts it at true so the
				// first tap is accepted.
				if (couponsLoaded) {
					coupons.clear();
					// selectCoupons returns a new list, which replaces the one cleared just above.
					coupons = CouponViewBinder.selectCoupons(couponSource);
					// On API 12 and up, binding happens in the flip callbacks while the animation
					// runs. Older devices bind all three tiles at once.
					if (Build.VERSION.SDK_INT > 11) {
						couponsLoaded = false;
						shakeAnimator.start();
					} else {
						CouponViewBinder.bind(imageLoader,
								couponImage1, couponTitle1, couponPrice1,
								(CouponInfo) coupons.get(0));
						CouponViewBinder.bind(imageLoader,
								couponImage2, couponTitle2, couponPrice2,
								(CouponInfo) coupons.get(1));
						CouponViewBinder.bind(imageLoader,
								couponImage3, couponTitle3, couponPrice3,
								(CouponInfo) coupons.get(2));
					}
				}
			} else {
				// Shown while setHasCoupons has not enabled changing.
				ToastUtil.show(HomeActivity.this, "没有可以更换的内容！");
			}
			break;
		case R.id.promotion_change_num:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				Intent activityIntent = new Intent(HomeActivity.this,
						TimeAxisActivity.class);
				// The title extra is added only when star info exists, so the target screen may
				// get no title.
				if (starsInfo != null) {
					activityIntent.putExtra("title",
							starsInfo.getCar_type());
				}
				startActivity(activityIntent);
			}
			break;
		case R.id.qbcount:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				Intent activityIntent = new Intent(HomeActivity.this,
						MyCardActivity.class);
				activityIntent.putExtra("title_name", "卡券包");
				startActivity(activityIntent);
			}
			break;
		case R.id.ddcount:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				Intent activityIntent = new Intent(HomeActivity.this,
						MyOrdersActivity.class);
				startActivity(activityIntent);
			}
			break;
		case R.id.tqcount:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				Intent activityIntent = new Intent(HomeActivity.this,
						PrivilegeActivity.class);
				// TQ is 2 only at star level 5, matching the count refreshHeader shows. Otherwise
				// the extra is omitted.
				if (starLevel == 5) {
					activityIntent.putExtra("TQ", 2);
				}
				startActivity(activityIntent);
			}
			break;
		case R.id.car_wrap_help:
			Intent roadhelpintent = new Intent(HomeActivity.this,
					RoadHelpActivity.class);
			startActivity(roadhelpintent);
			break;
		case R.id.socialmedia_publish:
			if ("".equals(UserSession.ensureInstance().getUserId())) {
				Intent loginItent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginItent);
			} else {
				// The dialog is shown before the statistics request, so the response path is where
				// it would be dismissed.
				progressDialog.show();
				sendStatistics();
			}
			break;
		case R.id.promotion_bottom_left:
			Intent couponleft = new Intent(HomeActivity.this,
					CouponItemActivity.class);
			// Each coupon tile opens the detail screen with the coupon at its own index, 0, 1 or
			// 2.
			couponleft.putExtra("couponInfo", (Serializable) coupons.get(0));
			startActivity(couponleft);
			break;
		case R.id.promotion_bottom_middle:
			Intent couponmiddle = new Intent(HomeActivity.this,
					CouponItemActivity.class);
			couponmiddle.putExtra("couponInfo",
					(Serializable) coupons.get(1));
			startActivity(couponmiddle);

			break;
		case R.id.promotion_bottom_right:
			Intent couponright = new Intent(HomeActivity.this,
					CouponItemActivity.class);
			couponright.putExtra("couponInfo", (Serializable) coupons.get(2));
			startActivity(couponright);
			break;
		case R.id.login_button:
			Intent logingIntent = new Intent(HomeActivity.this,
					LoginActivity.class);
			startActivity(logingIntent);
			break;
		case R.id.register_button:
			Intent registerIntent = new Intent(HomeActivity.this,
					LogingActivity.class);
			startActivity(registerIntent);
			break;
		case R.id.launch_btn:
			Intent loginIntent = new Intent(HomeActivity.this,
					LaunchActivity.class);
			loginIntent.putExtra("hideTitle", "false");
			startActivity(loginIntent);
			break;
		case R.id.brand_name:
			Intent brandnameintent = new Intent(HomeActivity.this,
					BrandInfoActivity.class);
			brandnameintent.putExtra("activityType", "0");
			startActivity(brandnameintent);
			break;
		case R.id.user_info:
			Intent moneyintent = new Intent(HomeActivity.this,HappyActivity.class);
			startActivity(moneyintent);
			break;
		}
	}

	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// StrictMode allows all operations and only logs violations. It is set before any other
		// setup so that it covers the whole creation path.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		super.onCreate(savedInstanceState);
		// Order matters: the layout must exist before initViews, and the receiver is registered
		// before notices are requested.
		setContentView(R.layout.activity_home);
		initViews();
		registerMessageReceiver();
		requestNotices();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set before unregistering so the next instance rebuilds its header on its first resume.
		HomeActivity.needRefresh = true;
		unregisterReceiver(messageReceiver);
		couponView1.clearAnimation();
		couponView3.clearAnimation();
		couponView2.clearAnimation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is public and static, so any screen can force this full refresh.
		// initViews and onDestroy set it to true, so the first resume after creation always
		// rebuilds the header and reloads user info.
		if (HomeActivity.needRefresh == true) {
			// The logged-out branch resets the header to the same defaults the logout broadcast
			// writes.
			if (!"".equals(UserSession.ensureInstance().getUserId())) {
				loggedOutLayout.setVisibility(View.GONE);
				loggedInLayout.setVisibility(View.VISIBLE);
				messageIcon.setVisibility(View.VISIBLE);
			} else {
				loggedOutLayout.setVisibility(View.VISIBLE);
				loggedInLayout.setVisibility(View.GONE);
				carImage.setImageResource(R.drawable.setting_car_default);
				cardCountView.setText("0");
				couponCountView.setText("0");
				certCountView.setText("0");
				starsInfo = null;
				carBrand = null;
				starLevel = 1;
				starRating.setRating(starLevel);
				creditView.setText("     0");
				carLicenseView.setText("点击左方车标设置车型！");
				messageIcon.setVisibility(View.INVISIBLE);
			}
			if (!"".equals(UserSession.ensureInstance().getUserId())) {
				// Only logged-in users trigger a star-info request. Its result reaches the header
				// through the handler.
				requestUserInfo();
			} else {
				carImage.setImageResource(R.drawable.setting_car_default);
			}
			HomeActivity.needRefresh = false;
			// -1 means no pending card count. Another screen can store a count, which the branch
			// below shows once and then clears.
			UserSession.ensureInstance().setCardCount(-1);
		} else if (!"".equals(UserSession.ensureInstance().getUserId())) {
			int cardCount = UserSession.ensureInstance().getCardCount();
			// Counts of zero or more are shown and then reset to -1, so the same value is not
			// reapplied on later resumes.
			if (cardCount >= 0) {
				cardCountView.setText((new StringBuilder(String
						.valueOf(cardCount))).toString());
				UserSession.ensureInstance().setCardCount(-1);
			}
		}
		// The message icon is re-chosen on every resume, whether or not a full refresh ran.
		if (UserSession.ensureInstance().getMessageCount() != 0) {
			messageIcon.setImageResource(R.drawable.home_message_new);
		} else {
			messageIcon.setImageResource(R.drawable.home_message);
		}
	}

	/**
	 * Requests the notice list. The key and user id come from session helpers given empty strings,
	 * and the sign carries the session JSON with a message id and content type.
	 */
	private void requestNotices() {
		CouponListRequest request = new CouponListRequest();
		request.setCallback(this);
		request.setKey(UserSession.buildSignedToken(""));
		request.setUserId(UserSession.padWithSpaces(""));

		JSONObject userCodeJson = UserSession
				.buildRequestParams(HomeActivity.this);
		try {
			userCodeJson.put("messageid", "118034");
			userCodeJson.put("content_type", "N004");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setSign(userCodeJson.toString());
		new HttpHelper().send(request, 1);
	}

	/**
	 * Scales a loaded carBitmap to the header size and circle-crops it to that width. With no
	 * bitmap but known star info, it falls back to the uncropped default. If both are null, it
	 * sets a null bitmap.
	 */
	private void rescaleBitmap() {
		int iBalanceWidth;
		int iBalanceHeight;
		iBalanceWidth = FreeApplication.getShortSide() * 50 / 540;
		iBalanceHeight = FreeApplication.getLongSide() * 50 / 960;
		try {
			if (carBitmap != null) {
				carBitmap = Bitmap.createScaledBitmap(carBitmap, iBalanceWidth,
						iBalanceHeight, true);
				carBitmap = ViewUtils.circleCrop(carBitmap, iBalanceWidth);
			} else if (starsInfo != null) {
				carBitmap = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.setting_car_default)).getBitmap();
				carBitmap = Bitmap.createScaledBitmap(carBitmap, iBalanceWidth,
						iBalanceHeight, true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			carBitmap = ((BitmapDrawable) getResources().getDrawable(
					R.drawable.setting_car_default)).getBitmap();
			carBitmap = Bitmap.createScaledBitmap(carBitmap, iBalanceWidth,
					iBalanceHeight, true);
		}
		carImage.setImageBitmap(carBitmap);
	}

	/**
	 * These static accessors return the activity's own field objects, since Java copies only the
	 * reference, so changes made through them change this screen's state.
	 */
	public static UserStarsInfo getStarsInfo(HomeActivity activity) {
		return activity.starsInfo;
	}

	public static void updateUi(HomeActivity activity) {
		activity.refreshHeader();
	}

	public static String getToken(HomeActivity activity) {
		return activity.token;
	}

	public static ProgressBar getProgressBar(HomeActivity activity) {
		return activity.progressBar;
	}

	/**
	 * Setting this to true enables the coupon change button in onClick.
	 */
	public static void setHasCoupons(HomeActivity activity, boolean hasCoupons) {
		activity.hasCoupons = hasCoupons;
	}

	public static ArrayList getCouponItems(HomeActivity activity) {
		return activity.couponItems;
	}

	/**
	 * Replaces the coupon pool. Later clicks on the change button pick from this list.
	 */
	public static void setCouponSource(HomeActivity activity, ArrayList couponSource) {
		activity.couponSource = couponSource;
	}

	public static ArrayList getCouponSource(HomeActivity activity) {
		return activity.couponSource;
	}

	public static ArrayList getCoupons(HomeActivity activity) {
		return activity.coupons;
	}

	public static View getCouponView1(HomeActivity activity) {
		return activity.couponView1;
	}

	public static View getCouponView2(HomeActivity activity) {
		return activity.couponView2;
	}

	public static View getCouponView3(HomeActivity activity) {
		return activity.couponView3;
	}

	public static ImageLoader getImageLoader(HomeActivity activity) {
		return activity.imageLoader;
	}

	public static ImageView getCouponImage1(HomeActivity activity) {
		return activity.couponImage1;
	}

	public static ImageView getCouponImage2(HomeActivity activity) {
		return activity.couponImage2;
	}

	public static ImageView getCouponImage3(HomeActivity activity) {
		return activity.couponImage3;
	}

	public static TextView getCouponTitle1(HomeActivity activity) {
		return activity.couponTitle1;
	}

	public static TextView getCouponTitle2(HomeActivity activity) {
		return activity.couponTitle2;
	}

	public static TextView getCouponTitle3(HomeActivity activity) {
		return activity.couponTitle3;
	}

	public static TextView getCouponPrice1(HomeActivity activity) {
		return activity.couponPrice1;
	}

	public static TextView getCouponPrice2(HomeActivity activity) {
		return activity.couponPrice2;
	}

	public static TextView getCouponPrice3(HomeActivity activity) {
		return activity.couponPrice3;
	}

	public static View getPrivilegeView(HomeActivity activity) {
		return activity.privilegeView;
	}

	/**
	 * Lets outside code rescale and show the car bitmap, for example after onBitmapLoaded stores a
	 * new one.
	 */
	public static void rescaleBitmapStatic(HomeActivity activity) {
		activity.rescaleBitmap();
	}

	public static MyProgressDialog getProgressDialog(HomeActivity activity) {
		return activity.progressDialog;
	}

	public static ArrayList getBrandList(HomeActivity activity) {
		return activity.brandList;
	}

	/**
	 * Holds a reference to the activity and writes its package-private fields directly, so it must
	 * be unregistered before the activity is gone, as onDestroy does.
	 */
	public static class MessageReceiver extends BroadcastReceiver
	{
	    final HomeActivity activity;

	    public MessageReceiver(HomeActivity homeactivity)
	    {
	        activity = homeactivity;
	    }

	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	        if ("com.example.piccclub.MESSAGE_RECEIVED_ACTION".equals(intent.getAction()))
	        {
	            String message = intent.getStringExtra("message");
	            String extras = intent.getStringExtra("extras");
	            StringBuilder builder = (new StringBuilder()).append((new StringBuilder("message : ")).append(message).append("\n").toString());
	            if (!StringUtils.isEmpty(extras))
	                builder.append((new StringBuilder("extras : ")).append(extras).append("\n").toString());
	            // Updates the icon from the session's unread count, then reloads star info so the
	            // header reflects the new message.
	            if (UserSession.ensureInstance().getMessageCount() != 0)
	                activity.messageIcon.setImageResource(R.drawable.home_message_new);
	            else
	                activity.messageIcon.setImageResource(R.drawable.home_message);
	            HomeActivity.refreshUserInfo(activity);
	        }
	        // Logout resets the same fields as the logged-out branch of onResume. It also marks
	        // loginStateChanged.
	        if ("com.piccclub.LOGIN_OUT".equals(intent.getAction()))
	        {
	            activity.loginStateChanged = true;
	            activity.carImage.setImageResource(R.drawable.setting_car_default);
	            activity.cardCountView.setText("0");
	            activity.couponCountView.setText("0");
	            activity.certCountView.setText("0");
	            activity.starsInfo = null;
	            activity.carBrand = null;
	            activity.starLevel = 1;
	            activity.starRating.setRating(activity.starLevel);
	            activity.creditView.setText("     0");
	            activity.carLicenseView.setText("\u70B9\u51FB\u5DE6\u65B9\u8F66\u6807\u8BBE\u7F6E\u8F66\u578B\uFF01");
	            activity.messageIcon.setVisibility(View.INVISIBLE);
	            // Uses the same sizing formula as initViews, so a later refreshHeader shows the
	            // default car at the usual size.
	            int width = (50 * FreeApplication.getShortSide()) / 540;
	            int height = (50 * FreeApplication.getLongSide()) / 960;
	            android.graphics.drawable.BitmapDrawable bitmapdrawable = (android.graphics.drawable.BitmapDrawable)activity.getResources().getDrawable(R.drawable.setting_car_default);
	            activity.carBitmap = bitmapdrawable.getBitmap();
	            activity.carBitmap = Bitmap.createScaledBitmap(activity.carBitmap, width, height, true);
	        }
	    }
	}
}
