/*
 * Shows a car's maintenance timeline screen: it sets up the views, requests the car's maintenance
 * data, and lets the user edit and upload the mileage shown over the car picture. onCreate sets
 * the layout and calls initViews before loadCarInfo, so every view field is assigned before the
 * request goes out. Network callbacks only store results in fields and post message 0, 1 or 2 to a
 * TimeAxisHandler built with this activity. The private drawing methods, such as showAuditDates,
 * showCoupons and positionBadgeViews, are reachable from outside the class only through the static
 * call and get methods at the end. The mileage field switches between a 6-character typing mode
 * and a 20-character display mode that holds text like "12345公里".
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.R;
import com.example.application.FreeApplication;
import com.example.model.MaintenanceCoupon;
import com.example.model.MaintenanceDetail;
import com.example.model.TimelineDate;
import com.example.view.MyProgressDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CouponButtonListener;
import unnamed.EditButtonListener;
import unnamed.HttpHelper;
import unnamed.MaintenanceListener;
import unnamed.MaintenanceRequest;
import unnamed.ResultCodeListener;
import unnamed.ResultCodeRequest;
import unnamed.TimeAxisHandler;
import unnamed.UserSession;
import unnamed.ViewUtils;

public class TimeAxisActivity extends Activity implements View.OnClickListener,
		View.OnFocusChangeListener, ResultCodeListener, MaintenanceListener {
	// ~ 控件定义
	private int oldMileage = 0;
	/**
	 * newMileage is the last mileage parsed from server text or from confirmed input. showMileage
	 * leaves it unchanged when given an empty string.
	 */
	private int newMileage = 0;
	/**
	 * Only resultDetail starts as an empty string; resultMessage stays null until a failure
	 * callback sets it.
	 */
	private String resultMessage, resultDetail = "";
	private TextView carAuditDateValue, carAuditLabel, insuranceEndValue,
			insuranceEndLabel, driverAuditValue, driverAuditLabel,
			roadFeeValue, roadFeeLabel;
	private LinearLayout detailLayout;
	private TextView leftDateView, rightDateView;
	private LinearLayout maintenanceLayout;
	private EditText mileageInput;
	private TimelineDate timeline;
	private InputFilter[] shortFilter;
	private InputFilter[] longFilter;
	private ImageView carImage;
	private View confirmView, extraView;
	private TextView mileageValue;
	private InputMethodManager inputMethodManager;
	/**
	 * Callbacks post messages 0, 1 and 2 to this handler instead of touching views themselves.
	 */
	private Handler handler = new TimeAxisHandler(this);
	private LinearLayout couponLayout;
	/**
	 * These sizes scale with the screen's long side. On a 1920-pixel long side, padding is
	 * 1920*5/960 = 10, right margin is 1920*10/540 = 35 after integer division, and top margin is
	 * 20.
	 */
	private int buttonPadding = FreeApplication.getLongSide() * 5 / 960;;
	private int rightMargin = FreeApplication.getLongSide() * 10 / 540;;
	private int topMargin = FreeApplication.getLongSide() * 10 / 960;;
	/**
	 * This raw list is set by onMaintenanceLoaded, and showCoupons reads its entries as
	 * MaintenanceCoupon.
	 */
	private ArrayList couponList;
	private View editBar;
	private TextView titleView;
	private MyProgressDialog progressDialog;
	private TextView mileageButton;

	/**
	 * 设置车辆图片里的行驶里程数
	 * 
	 * @param mileage
	 */
	private void showMileage(String mileage) {
		// An empty string leaves newMileage at its previous value; any other non-numeric text
		// makes parseInt throw NumberFormatException.
		if (!"".equals(mileage))
			newMileage = Integer.parseInt(mileage);
		// Values that would round up to ten thousand, such as 9960, take the next branch and
		// show "1万" rather than "10千".
		if (newMileage >= 1000 && newMileage < 9950) {
			// The float is widened exactly into the BigDecimal and rounded half-up to one place.
			// So 1234 gives 1.2 and "1.2千", 2000 gives 2.0 and shows "2千", and 1250 gives 1.3,
			// while 1150 is held as 1.1499999... and gives 1.1.
			BigDecimal bg = new BigDecimal(newMileage / 1000f).setScale(1,
					BigDecimal.ROUND_HALF_UP);
			String mil = bg.toString();
			// The text after the dot is the single decimal digit, so parseInt sees 0 to 9; a zero
			// drops the ".0".
			if (Integer.parseInt(mil.substring(mil.indexOf(".") + 1)) > 0)
				mileageValue.setText(bg + "千");
			else
				mileageValue
						.setText(mil.substring(0, mil.indexOf(".")) + "千");
		} else if (newMileage >= 9950) {
			// From 9950 up the value is shown in ten-thousands: 12345 gives 1.2345, rounded to 1.2
			// and shown as "1.2万", and 30000 gives "3万".
			BigDecimal bg = new BigDecimal(newMileage / 10000f).setScale(1,
					BigDecimal.ROUND_HALF_UP);
			String mil = bg.toString();
			if (Integer.parseInt(mil.substring(mil.indexOf(".") + 1)) > 0)
				mileageValue.setText(bg + "万");
			else
				mileageValue.setText(mil.substring(0, mil.indexOf(".")) + "万");
		} else {
			// Below 1000 the raw integer is shown with no unit, and an empty string on the first
			// call shows "0".
			mileageValue.setText(newMileage + "");
		}

	}

	/**
	 * 设置车辆图片里的行驶里程单位
	 * 
	 * @param mileage
	 * @param mileageValue
	 */
	private void showMileageUnit(String mileage, TextView mileageValue) {
		// This method uses a local value, so the newMileage field is left untouched. It formats
		// whichever TextView is passed in, not necessarily the field of the same name.
		int newMileage = 0;
		if (!"".equals(mileage))
			newMileage = Integer.parseInt(mileage);
		// Unlike showMileage there is no rounding here. 1500 shows "1.5千" with "公里" on a second
		// line, 1234 shows "1.234千", and the switch to 万 happens at 10000 rather than 9950.
		if (newMileage >= 1000 && newMileage < 10000)
			mileageValue.setText((newMileage / 1000f) + "千\n公里");
		else if (newMileage >= 10000)
			mileageValue.setText((newMileage / 10000f) + "万\n公里");
		else
			mileageValue.setText(newMileage + "\n公里");
	}

	/**
	 * 请求车辆保养信息
	 */
	private void loadCarInfo() {
		// Builds the maintenance query with this activity as listener, so the result comes back
		// through onMaintenanceLoaded or onFailure.
		MaintenanceRequest requester = new MaintenanceRequest()
				.setListener(this);
		requester.setSignKey("");
		requester.setMobile(UserSession.ensureInstance().getUserId());
		// Common request fields come from UserSession. messageid and user_no are added to that
		// object, and the whole JSON string is sent as the user code.
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			String messageId = "101211";
			json.put("messageid", messageId);
			String user_no = UserSession.ensureInstance().getUserId();
			json.put("user_no", user_no);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.setUserCode(json.toString());
		new HttpHelper().send(requester, 1);
	}

	/**
	 * 添加保养项目列表，并绘制分割线
	 * 
	 * @param layout
	 * @param details
	 */
	private void showMaintenanceDetails(LinearLayout layout,
			ArrayList<MaintenanceDetail> details) {
		// One LayoutParams object is reused for every separator. setMargins writes the same values
		// on each pass, so all separators end up 10 px tall with equal margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 10);
		TextView projectName, separator;
		// Each detail appends a name row and a separator row, and the layout is not cleared first,
		// so a second call adds another full set. An empty list adds nothing.
		for (int i = 0; i < details.size(); i++) {
			projectName = new TextView(this);
			projectName.setText("· " + details.get(i).getProject());
			projectName.setTextSize(14);
			separator = new TextView(this);
			separator.setBackgroundResource(R.drawable.separator1);
			params.setMargins(0, ViewUtils.dpToPx(this, 2),
					ViewUtils.dpToPx(this, 5), ViewUtils.dpToPx(this, 2));
			separator.setLayoutParams(params);
			layout.addView(projectName);
			layout.addView(separator);
		}
	}

	/**
	 * 根据高度设置布局和日期标记的位置
	 * 
	 * @param layout
	 * @param leftDateLayoutHeight
	 * @param leftDateView
	 */
	private void positionBadgeViews(LinearLayout layout,
			int leftDateLayoutHeight, TextView leftDateView) {
		// Uses the same height rule as resizeCarImage: one and a half times the given height, plus
		// 100 dp when the long side is over 1000 px and the result is under 1000, plus another 100
		// dp if it is still under 300. For example, long side 800 and height 100 give 150, which
		// is under 300, so the result is 150 + 100 dp.
		int leftDateHeight = leftDateLayoutHeight * 3 / 2;
		FrameLayout.LayoutParams params;
		if (FreeApplication.getLongSide() > 1000 && leftDateHeight < 1000) {
			leftDateHeight = leftDateHeight + ViewUtils.dpToPx(this, 100);
		}
		if (leftDateHeight < 300)
			leftDateHeight = leftDateHeight + ViewUtils.dpToPx(this, 100);
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		// The layout sits right-aligned at that top offset with a 10 dp right margin.
		params.setMargins(0, leftDateHeight, ViewUtils.dpToPx(this, 10), 0);
		layout.setLayoutParams(params);
		ViewUtils.setFixedWidth(this, 300, 97, layout, R.drawable.time_axis_cou_bg);
		params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		// The date badge is centered horizontally, 20 dp in from the left and 45 px above the
		// layout's top, and switched to the red_bottom image.
		params.setMargins(ViewUtils.dpToPx(this, 20), leftDateHeight - 45, 0, 0);
		leftDateView.setLayoutParams(params);
		ViewUtils.setFixedSize(this, 122, 157, leftDateView, R.drawable.red_bottom);
	}

	/**
	 * 显示各项审检日期，未设置的项目列出并添加编辑按钮
	 * 
	 * @param timelines
	 * @param layout
	 */
	private void showAuditDates(TimelineDate timelines, LinearLayout layout) {
		// These params are shared by the separators below and replaced only when the edit button
		// is built.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				10);
		// The layout is cleared first, so repeated calls rebuild the list of unset items instead
		// of appending to it.
		layout.removeAllViews();
		TextView toBeSubject, separator;
		// Only an empty string counts as unset; a null date goes down the set branch and is passed
		// to formatDateDots.
		if (!"".equals(timelines.getCar_audit_date())) {
			carAuditDateValue.setText(UserSession
					.formatDateDots(timelines.getCar_audit_date()));
			carAuditLabel.setText("车年检时间");
			carAuditDateValue.setVisibility(View.VISIBLE);
			carAuditLabel.setVisibility(View.VISIBLE);
		} else {
			carAuditDateValue.setVisibility(View.GONE);
			carAuditLabel.setVisibility(View.GONE);
			toBeSubject = new TextView(this);
			toBeSubject.setText("· 车年检时间");
			toBeSubject.setTextSize(14);
			separator = new TextView(this);
			separator.setBackgroundResource(R.drawable.separator1);
			params.setMargins(0, 0, ViewUtils.dpToPx(this, 5), 0);
			separator.setLayoutParams(params);
			layout.addView(toBeSubject);
			layout.addView(separator);
		}
		// Each of the three audit dates follows the same rule. A set date shows its value and
		// label; an unset one hides them and is listed with a separator.
		if (!"".equals(timelines.getRoad_fee_audit_date())) {
			roadFeeValue.setText(UserSession.formatDateDots(timelines
					.getRoad_fee_audit_date()));
			roadFeeLabel.setText("路桥代缴时间");
			roadFeeValue.setVisibility(View.VISIBLE);
			roadFeeLabel.setVisibility(View.VISIBLE);
		} else {
			roadFeeValue.setVisibility(View.GONE);
			roadFeeLabel.setVisibility(View.GONE);
			toBeSubject = new TextView(this);
			toBeSubject.setText("· 路桥代缴时间");
			toBeSubject.setTextSize(14);
			separator = new TextView(this);
			separator.setBackgroundResource(R.drawable.separator1);
			params.setMargins(0, 0, ViewUtils.dpToPx(this, 5), 0);
			separator.setLayoutParams(params);
			layout.addView(toBeSubject);
			layout.addView(separator);
		}
		if (!"".equals(timelines.getDriver_audit_date())) {
			driverAuditValue.setText(UserSession.formatDateDots(timelines
					.getDriver_audit_date()));
			driverAuditLabel.setText("驾照年检时间");
			driverAuditValue.setVisibility(View.VISIBLE);
			driverAuditLabel.setVisibility(View.VISIBLE);
		} else {
			driverAuditValue.setVisibility(View.GONE);
			driverAuditLabel.setVisibility(View.GONE);
			toBeSubject = new TextView(this);
			toBeSubject.setText("· 驾照年检时间");
			toBeSubject.setTextSize(14);
			separator = new TextView(this);
			separator.setBackgroundResource(R.drawable.separator1);
			params.setMargins(0, 0, ViewUtils.dpToPx(this, 5), 0);
			separator.setLayoutParams(params);
			layout.addView(toBeSubject);
			layout.addView(separator);
		}
		// The insurance end date only toggles its own value and label. It is never listed and does
		// not decide whether the edit button appears.
		if (!"".equals(timelines.getInsurance_end_date())) {
			insuranceEndValue.setText(UserSession.formatDateDots(timelines
					.getInsurance_end_date()));
			insuranceEndLabel.setText("终保日期");
			insuranceEndValue.setVisibility(View.VISIBLE);
			insuranceEndLabel.setVisibility(View.VISIBLE);
		} else {
			insuranceEndValue.setVisibility(View.GONE);
			insuranceEndLabel.setVisibility(View.GONE);
		}
		// The edit button, edit bar and list show when at least one of the three audit dates is
		// empty. With all three set, the edit bar and the layout are hidden.
		if ("".equals(timelines.getDriver_audit_date())
				|| "".equals(timelines.getRoad_fee_audit_date())
				|| "".equals(timelines.getCar_audit_date())) {
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Button editButton = new Button(this);
			editButton.setText("进入编辑");
			editButton.setTextSize(14);
			editButton.setTextColor(Color.rgb(148, 146, 146));
			editButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.time_edi_btn_bg));
			editButton.setPadding(0, buttonPadding, 0, buttonPadding);
			params.gravity = Gravity.LEFT;
			params.setMargins(0, topMargin, rightMargin, 0);
			editButton.setLayoutParams(params);
			layout.addView(editButton);
			// Clicks go to an EditButtonListener holding this activity.
			editButton.setOnClickListener(new EditButtonListener(this));
			editBar.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
		} else {
			editBar.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}

	}

	/**
	 * 优惠券显示
	 * 
	 * @param couponList
	 * @param layout
	 */
	private void showCoupons(LinearLayout layout,
			ArrayList<MaintenanceCoupon> couponList) {
		// With no coupons nothing is added, not even the button. Five coupons show "您拥有 5张优惠券",
		// the first two names, a "......" row and the button; two coupons show both names and the
		// button.
		if (couponList.size() != 0) {
			TextView couponNum = new TextView(this);
			couponNum.setText("您拥有 " + couponList.size() + "张优惠券");
			couponNum.setTextSize(14);
			couponNum.setTextColor(Color.rgb(0, 189, 246));
			couponNum.setGravity(Gravity.CENTER);
			layout.addView(couponNum);
			// More than two entries are cut to the first two plus an ellipsis row.
			if (couponList.size() > 2) {
				for (int i = 0; i < 2; i++) {
					TextView couponName = new TextView(this);
					couponName.setText("·  "
							+ couponList.get(i).getContent_name());
					couponName.setTextSize(14);
					couponName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					layout.addView(couponName);
				}
				TextView moreCoupon = new TextView(this);
				moreCoupon.setTextColor(Color.rgb(148, 146, 146));
				moreCoupon.setText("......");
				moreCoupon.setTextSize(14);
				moreCoupon.setGravity(Gravity.CENTER);
				layout.addView(moreCoupon);
			} else {
				for (int i = 0; i < couponList.size(); i++) {
					TextView couponName = new TextView(this);
					couponName.setText("·  "
							+ couponList.get(i).getContent_name());
					couponName.setTextSize(14);
					couponName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					layout.addView(couponName);
				}
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			Button couponButton = new Button(this);
			couponButton.setText("进入卡券包");
			couponButton.setTextSize(14);
			couponButton.setTextColor(Color.rgb(148, 146, 146));
			couponButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.time_edi_btn_bg));
			couponButton.setPadding(0, buttonPadding, 0, buttonPadding);
			params.gravity = Gravity.LEFT;
			params.setMargins(0, topMargin, rightMargin, 0);
			couponButton.setLayoutParams(params);
			layout.addView(couponButton);
			// Clicks go to a CouponButtonListener holding this activity.
			couponButton.setOnClickListener(new CouponButtonListener(this));
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		// The progress dialog is created and shown before the views are set up, and nothing in
		// this method hides it.
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();

		Intent intent = getIntent();
		// The title text comes from the "title" extra of the starting intent.
		String title = intent.getStringExtra("title");
		titleView = (TextView) this.findViewById(R.id.title_text);
		TextView backView = (TextView) this.findViewById(R.id.head_back_text);
		View titleDivider = this.findViewById(R.id.head_divider);
		titleView.setTextSize(16);
		titleView.setText(title);
		titleDivider.setBackgroundColor(this.getResources().getColor(
				R.color.head_color));
		ViewUtils.setHeightByAspect(this, R.drawable.time_axis_car_bg, findViewById(R.id.car_layout));
		leftDateView = (TextView) this.findViewById(R.id.left_date_red);
		rightDateView = (TextView) this.findViewById(R.id.right_date_red);

		carImage = (ImageView) this.findViewById(R.id.car_pic);
		mileageValue = (TextView) this.findViewById(R.id.mileage_unit);
		carAuditDateValue = (TextView) this.findViewById(R.id.car_audit_date);
		carAuditLabel = (TextView) this.findViewById(R.id.car_audit_label);
		insuranceEndValue = (TextView) this
				.findViewById(R.id.insurance_end_date);
		insuranceEndLabel = (TextView) this
				.findViewById(R.id.insurance_end_label);
		driverAuditValue = (TextView) this.findViewById(R.id.driver_audit_date);
		driverAuditLabel = (TextView) this
				.findViewById(R.id.driver_audit_label);
		roadFeeValue = (TextView) this.findViewById(R.id.road_fee_date);
		roadFeeLabel = (TextView) this.findViewById(R.id.road_fee_label);
		editBar = this.findViewById(R.id.time_axis_edit);
		detailLayout = (LinearLayout) this.findViewById(R.id.av_detail_layout);
		extraView = this.findViewById(R.id.extra_view);
		View bottomView = this.findViewById(R.id.otherViews);
		ViewUtils.setScaledImage(this, 750, 1074, carImage, R.drawable.time_axis_bg);
		// setLayerType exists from API 11. This check runs it only on API 12 and up, putting these
		// views on software layers.
		if (Build.VERSION.SDK_INT > 11) {
			carAuditDateValue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			carAuditLabel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			insuranceEndValue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			insuranceEndLabel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			carAuditDateValue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			driverAuditValue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			driverAuditLabel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			roadFeeValue.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			roadFeeLabel.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			editBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			detailLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		couponLayout = (LinearLayout) this.findViewById(R.id.coupon_layout);
		maintenanceLayout = (LinearLayout) this
				.findViewById(R.id.maintenance_layout);
		// The field allows six characters while typing, and twenty once it holds the confirmed
		// value with its "公里" suffix.
		shortFilter = new InputFilter[] { new InputFilter.LengthFilter(6) };
		longFilter = new InputFilter[] { new InputFilter.LengthFilter(20) };
		mileageButton = (TextView) this.findViewById(R.id.mileage_input_value);
		mileageInput = (EditText) this
				.findViewById(R.id.mileage_input);
		// The input is enabled here but disabled again further down, together with the mileage
		// button, so both end this method disabled.
		mileageInput.setEnabled(true);
		mileageInput.setOnFocusChangeListener(this);
		confirmView = this.findViewById(R.id.confirm_layout);
		ViewUtils.setFixedSize(this, 122, 157, leftDateView, R.drawable.red_top);
		ViewUtils.setFixedSize(this, 122, 157, rightDateView, R.drawable.red_bottom);
		ViewUtils.setFixedSize(this, 283, 54, carAuditDateValue, R.drawable.ic_test_year);
		ViewUtils.setFixedSize(this, 283, 97, carAuditLabel,  R.drawable.ic_blue_test_bg);
		ViewUtils.setFixedSize(this, 283, 54, insuranceEndValue,
				R.drawable.ic_test_year);
		ViewUtils.setFixedSize(this, 283, 97, insuranceEndLabel,
				R.drawable.ic_blue_test_bg);
		ViewUtils.setFixedSize(this, 283, 54, driverAuditValue, R.drawable.ic_driver_year);
		ViewUtils.setFixedSize(this, 283, 97, driverAuditLabel,
				R.drawable.ic_blue_test_bg);
		ViewUtils.setFixedSize(this, 283, 54, roadFeeValue, R.drawable.ic_road_toll);
		ViewUtils.setFixedSize(this, 283, 97, roadFeeLabel, R.drawable.ic_blue_test_bg);
		ViewUtils.setFixedWidth(this, 300, 97, couponLayout,
				 R.drawable.time_axis_cou_bg);
		ViewUtils.setFixedSize(this, 283, 54, editBar, R.drawable.ic_road_toll);
		ViewUtils.setFixedWidth(this, 283, 97, detailLayout,
				 R.drawable.ic_blue_test_bg);
		// mileageButton gets a left compound drawable at 47 by 44.
		ViewUtils.setDrawableCompound(this, 47, 44, mileageButton, R.drawable.test_year_edit2, Gravity.LEFT);
		mileageInput.setEnabled(false);
		mileageButton.setEnabled(false);
		// 设置点击事件
		mileageButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		bottomView.setOnClickListener(this);
	}

	/**
	 * 无保养信息时显示提示文字
	 * 
	 * @param layout
	 */
	private void showNoMaintenance(LinearLayout layout) {
		// Adds a 100 dp tall, red, centered hint to the given layout without clearing it first.
		TextView emptyHint = new TextView(this);
		emptyHint.setText("暂无保养信息！");
		emptyHint.setTextSize(16);
		emptyHint.setHeight(ViewUtils.dpToPx(this, 100));
		emptyHint.setTextColor(Color.RED);
		emptyHint.setGravity(Gravity.CENTER);
		layout.addView(emptyHint);
	}

	/**
	 * 设置车辆图片里里程数的位置
	 * 
	 * @param firstHeight
	 * @param secondHeight
	 * @param layoutHeight
	 */
	private void positionMileageValue(int firstHeight, int secondHeight,
			int layoutHeight) {
		// Uses the same scaling as positionBadgeViews but with 50 dp steps and a 150 threshold.
		// For example, long side 1280 and height 400 give 600, which is under 1000, so the result
		// is 600 + 50 dp.
		int mileageTop = layoutHeight * 3 / 2;
		if (FreeApplication.getLongSide() > 1000 && mileageTop < 1000) {
			mileageTop = mileageTop + ViewUtils.dpToPx(this, 50);
		}
		if (mileageTop < 150)
			mileageTop = mileageTop + ViewUtils.dpToPx(this, 50);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The top margin is applied only when firstHeight exceeds secondHeight. Otherwise fresh
		// params leave the value centered with no margin, dropping any earlier offset.
		if (firstHeight > secondHeight) {
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(0, mileageTop, 0, 0);
			mileageValue.setLayoutParams(params);
		} else {
			params.gravity = Gravity.CENTER_HORIZONTAL;
			mileageValue.setLayoutParams(params);
		}
	}

	/**
	 * 内容高度不超过标定高度时按比例显示背景图，否则把背景高度设为内容高度
	 * 
	 * @param view
	 * @param badgeHeight
	 * @param contentHeight
	 */
	private void resizeCarImage(View view, int badgeHeight, int contentHeight) {
		// topHeight matches the badge offset from positionBadgeViews, so the background grows in
		// step with where the badge layout is placed.
		int topHeight = badgeHeight * 3 / 2;
		if (FreeApplication.getLongSide() > 1000 && topHeight < 1000) {
			topHeight = topHeight + ViewUtils.dpToPx(this, 100);
		}
		if (topHeight < 300)
			topHeight = topHeight + ViewUtils.dpToPx(this, 100);
		// If the offset plus one and a half times the content height fits within the scaled 1074
		// design height, the image keeps its aspect-ratio size. Otherwise its height is set to
		// exactly that sum.
		if (contentHeight * 3 / 2 + topHeight < ViewUtils.scaleHeight(1074)) {
			ViewUtils.setScaledImage(this, 750, 1074, view,
					R.drawable.time_axis_bg);
		} else {
			ViewGroup.LayoutParams vgParams = view.getLayoutParams();
			vgParams.height = topHeight + contentHeight * 3 / 2;
			view.setLayoutParams(vgParams);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time_axis);
		// The input method manager is looked up before initViews, and the confirm and back clicks
		// check it for null before hiding the keyboard.
		inputMethodManager = (InputMethodManager) getSystemService(TimeAxisActivity.this
				.INPUT_METHOD_SERVICE);
		// initViews comes first, so every view and the progress dialog are assigned before the
		// request is sent and can call back.
		initViews();
		loadCarInfo();
	}

	/**
	 * 输入公里数
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only gaining focus matters. The current text, such as "12345公里", is stripped to 12345
		// and saved as oldMileage. The field is then cleared and given the 6-character filter for
		// typing.
		if (hasFocus) {
			this.confirmView.setVisibility(View.VISIBLE);
			mileageInput.requestFocus();
			if (!"".equals(mileageInput.getText().toString()))
				oldMileage = Integer.parseInt(mileageInput.getText().toString()
						.replaceAll("公里", ""));
			mileageInput.setText("");
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(mileageInput,
							InputMethodManager.SHOW_IMPLICIT);
			mileageInput.setFilters(shortFilter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A tap on the mileage button does the same as onFocusChange gaining focus.
		case R.id.mileage_input_value:
			this.confirmView.setVisibility(View.VISIBLE);
			mileageInput.requestFocus();
			if (!"".equals(mileageInput.getText().toString()))
				oldMileage = Integer.parseInt(mileageInput.getText().toString()
						.replaceAll("公里", ""));
			mileageInput.setText("");
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(mileageInput,
							InputMethodManager.SHOW_IMPLICIT);
			mileageInput.setFilters(shortFilter);
			break;
		// Opens MyAutoCarActivity and closes this screen.
		case R.id.otherViews:
			startActivity(new Intent(this, MyAutoCarActivity.class));
			finish();

			break;
		case R.id.confirm_layout:
			// Focus moves to the mileage value view so the input loses it; the next time the input
			// gains focus, onFocusChange runs again.
			mileageValue.setFocusable(true);
			mileageValue.setFocusableInTouchMode(true);
			mileageValue.requestFocus();
			mileageValue.requestFocusFromTouch();
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(
						mileageInput.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// The longer filter must be set before the setText below, because TextView applies
			// input filters to set text, and a six-digit value plus "公里" is eight characters.
			mileageInput.setFilters(longFilter);
			this.confirmView.setVisibility(View.INVISIBLE);
			String currMilText = mileageInput.getText().toString().trim()
					.replaceAll("公里", "");
			// An empty field restores oldMileage, so confirming without typing never uploads.
			if (!"".equals(currMilText)) {
				newMileage = Integer.parseInt(currMilText);
			} else {
				newMileage = oldMileage;
			}
			mileageInput.setText(newMileage + "公里");
			// Applies the same formatting as showMileage to the confirmed value.
			if (newMileage >= 1000 && newMileage < 9950) {
				BigDecimal bg = new BigDecimal(newMileage / 1000f).setScale(1,
						BigDecimal.ROUND_HALF_UP);
				String mil = bg.toString();
				if (Integer.parseInt(mil.substring(mil.indexOf(".") + 1)) > 0)
					mileageValue.setText(bg + "千");
				else
					mileageValue
							.setText(mil.substring(0, mil.indexOf(".")) + "千");
			} else if (newMileage >= 9950) {
				BigDecimal bg = new BigDecimal(newMileage / 10000f).setScale(1,
						BigDecimal.ROUND_HALF_UP);
				String mil = bg.toString();
				if (Integer.parseInt(mil.substring(mil.indexOf(".") + 1)) > 0)
					mileageValue.setText(bg + "万");
				else
					mileageValue.setText(mil.substring(0, mil.indexOf(".")) + "万");
			} else
				mileageValue.setText(newMileage + "");
			// The progress dialog is shown and the new value sent only when it differs from the
			// value held before editing.
			if (oldMileage != newMileage) {
				progressDialog.show();
				uploadMileage(newMileage);
			}
			break;
		case R.id.head_back_text:
			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(
						mileageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 请求成功时
	 */
	@Override
	public void onSuccess() {
		// Posts message 1; no fields are set for it.
		handler.sendEmptyMessage(1);

	}

	/**
	 * 获取保养信息之后
	 */
	@Override
	public void onMaintenanceLoaded(TimelineDate timeline,
			ArrayList couponList) {
		// Both fields are stored before message 2 is posted, so they are in place when it is
		// handled; the static getters expose them.
		this.timeline = timeline;
		this.couponList = couponList;
		handler.sendEmptyMessage(2);
	}

	/**
	 * 请求失败时
	 */
	@Override
	public void onFailure(String type, String message) {
		// The failure type goes into resultMessage and the text into resultDetail before message 0
		// is posted.
		this.resultMessage = type;
		this.resultDetail = message;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onResultCodeFailure(String type, String message) {
		this.resultMessage = type;
		this.resultDetail = message;
		handler.sendEmptyMessage(0);
	}

	/**
	 * 车保时间轴更新公里数
	 * 
	 * @param mileage
	 */

	private void uploadMileage(int mileage) {
		// Built like the request in loadCarInfo, but with a different messageid and the mileage
		// added as a number under "kilometre". This activity receives the result code callbacks.
		ResultCodeRequest requester = new ResultCodeRequest().setListener(this);
		requester.setSignKey("");
		requester.setMobile(UserSession.ensureInstance().getUserId());
		JSONObject json = UserSession.buildRequestParams(this);
		try {
			String messageId = "101212";
			json.put("messageid", messageId);
			json.put("user_no", UserSession.ensureInstance().getUserId());
			json.put("kilometre", mileage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requester.setUserCode(json.toString());
		new HttpHelper().send(requester, 1);
	}

	// 供外部回调类访问的方法

	public static MyProgressDialog getProgressDialog(TimeAxisActivity activity) {
		return activity.progressDialog;
	}

	public static void callPositionMileageValue(TimeAxisActivity activity,
			int firstHeight, int secondHeight, int layoutHeight) {
		activity.positionMileageValue(firstHeight, secondHeight, layoutHeight);
	}

	public static void callResizeCarImage(TimeAxisActivity activity, View view,
			int badgeHeight, int contentHeight) {
		activity.resizeCarImage(view, badgeHeight, contentHeight);
	}

	public static void callShowNoMaintenance(TimeAxisActivity activity,
			LinearLayout layout) {
		activity.showNoMaintenance(layout);
	}

	public static void callPositionBadgeViews(TimeAxisActivity activity,
			LinearLayout layout, int leftDateLayoutHeight, TextView leftDateView) {
		activity.positionBadgeViews(layout, leftDateLayoutHeight, leftDateView);
	}

	public static void callShowMaintenanceDetails(TimeAxisActivity activity,
			LinearLayout layout, ArrayList details) {
		activity.showMaintenanceDetails(layout, details);
	}

	public static void callShowAuditDates(TimeAxisActivity activity,
			TimelineDate timelines, LinearLayout layout) {
		activity.showAuditDates(timelines, layout);
	}

	public static void callShowMileage(TimeAxisActivity activity, String mileage) {
		activity.showMileage(mileage);
	}

	public static void callShowMileageUnit(TimeAxisActivity activity,
			String mileage, TextView mileageValue) {
		activity.showMileageUnit(mileage, mileageValue);
	}

	/**
	 * Returns the detail text from the last failure callback, or "" if none has arrived yet.
	 */
	public static String getResultDetail(TimeAxisActivity activity) {
		return activity.resultDetail;
	}

	public static void callShowCoupons(TimeAxisActivity activity,
			LinearLayout layout, ArrayList couponList) {
		activity.showCoupons(layout, couponList);
	}

	public static ImageView getCarImage(TimeAxisActivity activity) {
		return activity.carImage;
	}

	public static View getExtraView(TimeAxisActivity activity) {
		return activity.extraView;
	}

	public static EditText getMileageInput(TimeAxisActivity activity) {
		return activity.mileageInput;
	}

	public static TextView getMileageButton(TimeAxisActivity activity) {
		return activity.mileageButton;
	}

	/**
	 * Returns null until a failure callback has run.
	 */
	public static String getResultMessage(TimeAxisActivity activity) {
		return activity.resultMessage;
	}

	/**
	 * Starts a new maintenance request, as onCreate does.
	 */
	public static void callLoadCarInfo(TimeAxisActivity activity) {
		activity.loadCarInfo();
	}

	public static TextView getMileageValue(TimeAxisActivity activity) {
		return activity.mileageValue;
	}

	public static TextView getLeftDateView(TimeAxisActivity activity) {
		return activity.leftDateView;
	}

	/**
	 * Returns null until onMaintenanceLoaded has stored a timeline.
	 */
	public static TimelineDate getTimeline(TimeAxisActivity activity) {
		return activity.timeline;
	}

	public static TextView getTitleView(TimeAxisActivity activity) {
		return activity.titleView;
	}

	public static LinearLayout getDetailLayout(TimeAxisActivity activity) {
		return activity.detailLayout;
	}

	/**
	 * Returns the raw list as given to onMaintenanceLoaded, or null before that.
	 */
	public static ArrayList getCouponList(TimeAxisActivity activity) {
		return activity.couponList;
	}

	public static LinearLayout getCouponLayout(TimeAxisActivity activity) {
		return activity.couponLayout;
	}

	public static LinearLayout getMaintenanceLayout(TimeAxisActivity activity) {
		return activity.maintenanceLayout;
	}

	public static TextView getRightDateView(TimeAxisActivity activity) {
		return activity.rightDateView;
	}

}
