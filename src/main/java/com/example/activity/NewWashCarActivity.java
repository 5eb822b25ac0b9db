/*
 * Collects a home car wash order and submits it. onCreate builds the form and starts a
 * WashCarLoadTask on a new thread. The date and time spinners stay disabled, and their popups do
 * nothing until dates and timeSlots are supplied through the static setters. Clicks keep
 * serviceStyle, isMemberStyle, payType and wdcertCode in step with the radio images, and submit
 * validates them before sending one JSON order. Network and location callbacks store their result
 * in a field and post a code to WashCarHandler. Static accessors and setters expose that state by
 * instance.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.Tools.LocationProvider;
import com.example.model.SItude;
import com.example.model.UserStarsInfo;
import com.example.model.WashCouponInfo;
import com.example.view.MyProgressDialog;
import com.example.view.spinner.CustomerSpinner;
import com.example.view.spinner.TimesSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CouponListCallback3;
import unnamed.CouponListRequest3;
import unnamed.DateSpinnerListener;
import unnamed.HttpHelper;
import unnamed.LocationResultListener;
import unnamed.MessageCallback;
import unnamed.MessageRequest;
import unnamed.TimeSpinnerListener;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ViewUtils;
import unnamed.WashCarHandler;
import unnamed.WashCarLoadTask;

/**
 * 上门洗车.
 */
public class NewWashCarActivity extends Activity implements View.OnClickListener,
        CouponListCallback3, MessageCallback, DateSpinnerListener,
        TimeSpinnerListener, LocationResultListener {
    private MyProgressDialog progressDialog;
    /**
     * Codes posted: 0 with message for errors and location failure, 1 after coupons load, 2 after
     * a location fix, and 4 with the order response message.
     */
    private Handler handler = new WashCarHandler(this);
    private String message;
    private ImageView normalStyleRadio;
    private ImageView basicStyleRadio;
    private ImageView vipStyleRadio;
    private ImageView couponPayRadio;
    private ImageView cashPayRadio;
    // "1"：基础礼包 "4"：普通洗
    private String serviceStyle = "4";
    // 支付方式 yrpay:洗车券 rmb:现金
    private String payType = "";
    // 洗车券编码
    private String wdcertCode = "";
    /**
     * Null until the coupon request answers. The coupon click handles null and empty differently.
     */
    private ArrayList coupons;
    private LocationProvider locationProvider;
    private EditText addressEdit;
    private EditText addressDetailEdit;
    private SItude location;
    private EditText carNumberEdit;
    private CustomerSpinner dateSpinner;
    private TimesSpinner timeSpinner;
    /**
     * Supplied through setDates and setTimeSlots. onDateSelected, onTimeSelected and the same-day
     * check index into them, so they must be set before any selection or submit.
     */
    private String[] dates;
    private String[] timeSlots;
    /**
     * Strings copied from dates and timeSlots; submit dereferences both, so they must be non-null
     * by then.
     */
    private String selectedDate;
    private String selectedTime;
    private TextView couponHint;
    private String noCouponMessage = "提示：目前没有可用的洗车券";
    /**
     * True only for the VIP option. Coupon payment is allowed only when this is set, and
     * serviceStyle alone cannot tell VIP from normal because both send 4.
     */
    private boolean isMemberStyle = false;

    /**
     * 开启后台加载线程.
     */
    private void startLoadThread() {
        // The task gets this activity and runs on a plain new thread, not the main thread.
        Thread thread = new Thread(new WashCarLoadTask(this));
        thread.start();
    }

    /**
     * 初始化视图界面.
     */
    private void initViews() {
        // Shown at once for the background load. It is shown again for location and submit.
        this.progressDialog = MyProgressDialog.show(this);
        this.progressDialog.show();
        UserStarsInfo userStarsInfo = (UserStarsInfo) this.getIntent()
                .getSerializableExtra("starsInfo");
        ((TextView) this.findViewById(R.id.title)).setText("上门洗车");
        TextView recordButton = (TextView) this.findViewById(R.id.right_text);
        recordButton.setText("历史订单");
        recordButton.setVisibility(View.VISIBLE);
        View backButton = this.findViewById(R.id.back);
        ImageView bannerImage = (ImageView) this.findViewById(R.id.banner);
        ViewUtils.setHeightByAspect(this, R.drawable.chx_banner, bannerImage);
        this.locationProvider = new LocationProvider(this);
        this.locationProvider.setCallback(this);
        this.addressEdit = (EditText) this.findViewById(R.id.locate_address);
        this.addressDetailEdit = (EditText) this
                .findViewById(R.id.locate_details);
        this.carNumberEdit = (EditText) this.findViewById(R.id.car_number);
        // The car number is prefilled only when the starsInfo extra and its plate are both
        // present; otherwise the field stays empty.
        if (userStarsInfo != null) {
            if (userStarsInfo.getCar_license_no() != null) {
                this.carNumberEdit.setText(userStarsInfo.getCar_license_no());
            }
        }
        View normalStyleLayout = this.findViewById(R.id.normal_wash_layout);
        View basicStyleLayout = this.findViewById(R.id.basic_wash_layout);
        View vipStyleLayout = this.findViewById(R.id.VIP_wash_layout);
        View couponPayLayout = this.findViewById(R.id.coupon_pay_layout);
        View cashPayLayout = this.findViewById(R.id.cash_pay_layout);
        View submitButton = this.findViewById(R.id.submit);
        this.normalStyleRadio = (ImageView) this
                .findViewById(R.id.normal_wash_radio);
        this.basicStyleRadio = (ImageView) this
                .findViewById(R.id.basic_wash_radio);
        this.couponPayRadio = (ImageView) this
                .findViewById(R.id.coupon_pay_radio);
        this.cashPayRadio = (ImageView) this.findViewById(R.id.cash_pay_radio);
        // 默认普通洗选中
        this.normalStyleRadio.setImageResource(R.drawable.xz_on);
        this.vipStyleRadio = (ImageView) this.findViewById(R.id.VIP_wash_radio);
        View locationLayout = this.findViewById(R.id.locate_layout);
        View dateSpinnerLayout = this.findViewById(R.id.date_spinner_layout);
        View timeSpinnerLayout = this.findViewById(R.id.time_spinner_layout);
        this.couponHint = (TextView) this.findViewById(R.id.coupon_hint);
        // INVISIBLE keeps the hint's layout space while it is hidden.
        this.couponHint.setVisibility(View.INVISIBLE);
        this.dateSpinner = (CustomerSpinner) this.findViewById(R.id.date_spinner);
        // Both spinners stay disabled. Their popups open only from the layout clicks, and only
        // once the backing arrays are non-null.
        this.dateSpinner.setEnabled(false);
        this.dateSpinner.setSelectListener(this);
        this.timeSpinner = (TimesSpinner) this.findViewById(R.id.time_spinner);
        this.timeSpinner.setEnabled(false);
        this.timeSpinner.setSelectListener(this);
        recordButton.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateSpinnerLayout.setOnClickListener(this);
        timeSpinnerLayout.setOnClickListener(this);
        normalStyleLayout.setOnClickListener(this);
        basicStyleLayout.setOnClickListener(this);
        vipStyleLayout.setOnClickListener(this);
        couponPayLayout.setOnClickListener(this);
        cashPayLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * 加载洗车券列表.
     */
    private void requestCoupons() {
        // Sends the session parameters plus messageid, user_no and userable_type as JSON in the
        // session token. The coupon list arrives in onSuccess.
        CouponListRequest3 couponListRequest = new CouponListRequest3()
                .setCallback(this);
        couponListRequest.setUserKey(UserSession.ensureInstance().getUserId());
        couponListRequest.setSignature("");
        JSONObject params = UserSession.buildRequestParams(this);
        try {
            params.put("messageid", "101213");
            params.put("user_no", UserSession.ensureInstance().getUserId());
            params.put("userable_type", "08");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        couponListRequest.setSessionToken(params.toString());
        new HttpHelper().send(couponListRequest, 1);
    }

    /**
     * 下单.
     */
    private void submitOrder() {
        // Reads every form field at send time, and the answer comes back through onMessage.
        // wdcertCode is not cleared when the payment choice changes, so it keeps the last coupon
        // code set.
        MessageRequest orderRequest = new MessageRequest()
                .setCallback(this);
        orderRequest.setUserKey(UserSession.ensureInstance().getUserId());
        orderRequest.setSignature("");
        JSONObject params = UserSession.buildRequestParams(this);
        try {
            params.put("messageid", "101112");
            params.put("car_number", this.carNumberEdit.getText().toString()
                    .trim());
            params.put("user_no", UserSession.ensureInstance().getUserId());
            params.put("style", this.serviceStyle);
            params.put("pay_type", this.payType);
            params.put("wdcert_code", this.wdcertCode);
            params.put("address_ofen", this.addressEdit.getText().toString());
            params.put("address_attach", this.addressDetailEdit.getText()
                    .toString());
            params.put("get_car_date", this.selectedDate);
            params.put("get_car_time", this.selectedTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderRequest.setSessionToken(params.toString());
        Log.e("json", params.toString());
        new HttpHelper().send(orderRequest, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_new);
        this.initViews();
        // initViews must run first, since the callbacks and onDestroy use the views and
        // locationProvider created there.
        this.startLoadThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates if a request is still running when the screen closes.
        this.locationProvider.stop();
    }

    @Override
    public void onSuccess(ArrayList coupons) {
        this.coupons = coupons;
        this.handler.sendEmptyMessage(1);

    }

    @Override
    public void onMessage(String message) {
        this.message = message;
        this.handler.sendEmptyMessage(4);
    }

    @Override
    public void onError(String errorMsg) {
        this.message = errorMsg;
        this.handler.sendEmptyMessage(0);

    }

    @Override
    public void onWashCouponsError(String errorMsg) {
        this.message = errorMsg;
        this.handler.sendEmptyMessage(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.right_text:
            Intent recordsIntent = new Intent(this, WashCarRecordActivity.class);
            this.startActivity(recordsIntent);
            break;
        case R.id.back:
            this.finish();
            break;
        case R.id.locate_layout:
            // Each location callback stops the provider, so every tap starts one fresh request.
            this.progressDialog.show();
            this.locationProvider.start();
            break;
        case R.id.time_spinner_layout:
            if (this.timeSlots != null) {
                this.timeSpinner.showPopup();
            }
            break;
        case R.id.date_spinner_layout:
            if (this.dates != null) {
                this.dateSpinner.showPopup();
            }
            break;
        // Each style click sets the radio images, serviceStyle and isMemberStyle, then clears the
        // payment choice so that coupon payment is checked again against the new style.
        case R.id.normal_wash_layout:
            this.isMemberStyle = false;
            this.serviceStyle = "4";
            this.normalStyleRadio.setImageResource(R.drawable.xz_on);
            this.basicStyleRadio.setImageResource(R.drawable.xz_off);
            this.vipStyleRadio.setImageResource(R.drawable.xz_off);
            this.resetPayOptions();
            break;
        case R.id.VIP_wash_layout:
            this.isMemberStyle = true;
            this.serviceStyle = "4";
            this.vipStyleRadio.setImageResource(R.drawable.xz_on);
            this.basicStyleRadio.setImageResource(R.drawable.xz_off);
            this.normalStyleRadio.setImageResource(R.drawable.xz_off);
            this.resetPayOptions();
            break;
        case R.id.basic_wash_layout:
            this.isMemberStyle = false;
            this.serviceStyle = "1";
            this.normalStyleRadio.setImageResource(R.drawable.xz_off);
            this.basicStyleRadio.setImageResource(R.drawable.xz_on);
            this.vipStyleRadio.setImageResource(R.drawable.xz_off);
            this.resetPayOptions();
            break;
        case R.id.coupon_pay_layout:
            // Non-VIP styles reject coupons: both pay radios are cleared and payType is emptied,
            // so the user must pick cash.
            if (!this.isMemberStyle) {
                this.couponHint.setText("提示：服务不支持抵用券支付，请选择其他支付方式！");
                this.couponHint.setVisibility(View.VISIBLE);
                this.couponPayRadio.setImageResource(R.drawable.xz_off);
                this.cashPayRadio.setImageResource(R.drawable.xz_off);
                this.payType = "";
                return;
            }
            // If coupons have not loaded yet, this only shows the hint and leaves the current
            // selection. An empty list also clears both radios and payType.
            if (this.coupons == null) {
                this.couponHint.setText(this.noCouponMessage);
                this.couponHint.setVisibility(View.VISIBLE);
                return;
            } else if (this.coupons.size() == 0) {
                this.couponHint.setText(this.noCouponMessage);
                this.couponHint.setVisibility(View.VISIBLE);
                this.couponPayRadio.setImageResource(R.drawable.xz_off);
                this.cashPayRadio.setImageResource(R.drawable.xz_off);
                this.payType = "";
                return;
            }
            this.couponPayRadio.setImageResource(R.drawable.xz_on);
            this.cashPayRadio.setImageResource(R.drawable.xz_off);
            this.couponHint.setText("提示：目前拥有" + this.coupons.size() + "张洗车券");
            this.couponHint.setVisibility(View.VISIBLE);
            // Only the first coupon is used. When its code is null, wdcertCode keeps its earlier
            // value.
            if (((WashCouponInfo) this.coupons.get(0)).getWdcert_code() != null) {
                this.wdcertCode = ((WashCouponInfo) this.coupons.get(0))
                        .getWdcert_code();
            }
            // yrpay marks coupon payment, and submit checks the coupon list again before sending.
            this.payType = "yrpay";
            break;
        case R.id.cash_pay_layout:
            this.cashPayRadio.setImageResource(R.drawable.xz_on);
            this.couponPayRadio.setImageResource(R.drawable.xz_off);
            // Cash never checks style or coupons, so it is accepted for every service type.
            this.couponHint.setVisibility(View.INVISIBLE);
            this.payType = "rmb";
            break;
        case R.id.submit:
            // Checks run in order and stop at the first failure. For coupon payment the null check
            // comes before size(), and together they reject yrpay without coupons.
            if ("yrpay".equals(this.payType) && this.coupons == null) {
                ToastUtil.showToast(this, "目前没有可用的洗车券！");
                this.couponHint.setText(this.noCouponMessage);
                this.couponHint.setVisibility(View.VISIBLE);
                return;
            }
            if ("yrpay".equals(this.payType) && this.coupons.size() == 0) {
                ToastUtil.showToast(this, "目前没有可用的洗车券！");
                this.couponHint.setText(this.noCouponMessage);
                this.couponHint.setVisibility(View.VISIBLE);
                return;
            }
            // Address and plate are trimmed only for the emptiness check. submitOrder trims the
            // plate but sends the address as typed.
            if (this.addressEdit.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输入地址！");
                return;
            }
            if (this.carNumberEdit.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请输车牌号！");
                return;
            }
            if ("".equals(this.serviceStyle)) {
                ToastUtil.showToast(this, "请输选择服务类型！");
                return;
            }
            // payType is emptied by every style change and by the coupon rejections, so payment
            // must be chosen again after changing style.
            if ("".equals(this.payType)) {
                ToastUtil.showToast(this, "请输选择支付方式！");
                return;
            }
            // For the first date (today when dates came from buildDateOptions), compares the slot
            // with the current time. Both sides go through the same HH:mm format, so they share
            // one calendar day and only clock time counts. With now at 10:15, slot 09:00-09:30 has
            // ended and is invalid, 10:00-10:30 has started and asks for a time after 10:30, and
            // 10:30-11:00 passes.
            if (this.selectedDate.equals(this.dates[0])) {
                // selectedTime must contain a hyphen, as the HH:mm-HH:mm strings from
                // buildTimeSlots do. The start time is the part before it.
                String selectedTimeStart = this.selectedTime.substring(0,
                        this.selectedTime.indexOf("-"));
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm",
                        Locale.CHINA);
                try {
                    Date userTimeDate = dateFormat.parse(selectedTimeStart);
                    String nowTimeString = dateFormat.format(new Date());
                    Date nowTimeDate = dateFormat.parse(nowTimeString);
                    if (userTimeDate.before(nowTimeDate)) {
                        String selectedTimeEnd = this.selectedTime
                                .substring(this.selectedTime.indexOf("-") + 1);
                        // The end time only picks the message, and either way the order is not
                        // sent.
                        Date userEndTimeDate = dateFormat.parse(selectedTimeEnd);
                        if (userEndTimeDate.before(nowTimeDate)) {
                            ToastUtil.showToast(this, "请选择有效时间！");
                        } else {
                            ToastUtil.showToast(this, "请选择大于" + selectedTimeEnd + "的时间！");
                        }
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The response arrives in onMessage, which posts code 4.
            this.progressDialog.show();
            this.submitOrder();
            break;
        default:
            break;
        }
    }

    @Override
    public void onLocationReceived(SItude location) {
        // Stores the fix, posts code 2 and stops the provider, so updates end after one result.
        this.location = location;
        this.handler.sendEmptyMessage(2);
        this.locationProvider.stop();
    }

    @Override
    public void onLocationFailed(SItude location) {
        this.message = "定位失败！";
        this.handler.sendEmptyMessage(0);
        this.locationProvider.stop();
    }

    public static String getMessage(NewWashCarActivity activity) {
        return activity.message;
    }

    public static Handler getHandler(NewWashCarActivity activity) {
        return activity.handler;
    }

    public static MyProgressDialog getProgressDialog(
            NewWashCarActivity activity) {
        return activity.progressDialog;
    }

    public static EditText getAddressEdit(NewWashCarActivity activity) {
        return activity.addressEdit;
    }

    public static SItude getLocation(NewWashCarActivity activity) {
        return activity.location;
    }

    public static ImageView getNormalStyleRadio(NewWashCarActivity activity) {
        return activity.normalStyleRadio;
    }

    public static ImageView getBasicStyleRadio(NewWashCarActivity activity) {
        return activity.basicStyleRadio;
    }

    public static ImageView getVipStyleRadio(NewWashCarActivity activity) {
        return activity.vipStyleRadio;
    }

    public static ImageView getCouponPayRadio(NewWashCarActivity activity) {
        return activity.couponPayRadio;
    }

    public static ImageView getCashPayRadio(NewWashCarActivity activity) {
        return activity.cashPayRadio;
    }

    /**
     * Casts the raw list; the coupon click also reads its elements as WashCouponInfo.
     */
    public static ArrayList<WashCouponInfo> getCoupons(NewWashCarActivity activity) {
        return activity.coupons;
    }

    public static LocationProvider getLocationProvider(
            NewWashCarActivity activity) {
        return activity.locationProvider;
    }

    /**
     * 构造时间轴数据.
     */
    private String[] buildTimeSlots() {
        // Builds 30-minute slots from 09:00 to 18:00. The array holds exactly 18, the number of
        // half-hours in those nine hours: i starts at 1, index 0 gets 09:00-09:30, and index 17
        // gets 17:30-18:00, where the loop stops. Each step reparses time1 and adds 30 minutes
        // through a lenient Calendar, so 09:30 plus 30 rolls to 10:00. Changing the start, end or
        // step without resizing the array overflows it or leaves null entries.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String[] times = new String[18];
        String time1 = "09:00";
        String time2 = null;
        try {
            Date date1 = dateFormat.parse(time1);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            int i = 1;
            while (true) {
                date1 = dateFormat.parse(time1);
                calendar.setTime(date1);
                calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + 30);
                date1 = calendar.getTime();
                time2 = dateFormat.format(date1);
                times[i - 1] = time1 + "-" + time2;
                if ("18:00".equals(time2)) {
                    break;
                }
                i++;
                time1 = time2;
            }
        } catch (ParseException e) {
            // On a parse failure the partly filled array is returned with null entries.
            e.printStackTrace();
        }
        return times;
    }

    /**
     * 构造日期数据.
     * 
     * @param dayCount
     *            需要的天数.
     */
    private String[] buildDateOptions(int dayCount) {
        // Returns dayCount dates in yyyy/MM/dd, starting from today. Formatting and reparsing
        // drops the time of day. Each entry sets DAY_OF_YEAR to today's value plus i, and the
        // lenient Calendar rolls past year end, so dayS 365 with i 1 in a 365-day year gives the
        // first day of the next year. A dayCount of 0 returns an empty array, and a negative one
        // throws when the array is allocated.
        String[] dates = new String[dayCount];
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String now = sf.format(new Date());
        Date date;
        try {
            date = sf.parse(now);
            Calendar cld = Calendar.getInstance();
            cld.setTime(date);
            int dayS = cld.get(Calendar.DAY_OF_YEAR);
            for (int i = 0; i < dates.length; i++) {
                cld.set(Calendar.DAY_OF_YEAR, dayS + i);
                String time = sf.format(cld.getTime());
                dates[i] = time;
            }
        } catch (ParseException e) {
            // On a parse failure the returned array keeps null entries.
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * Static bridges let code outside the class build the option arrays. The arrays are stored
     * only once they are passed to setDates and setTimeSlots.
     */
    public static String[] getDateList(NewWashCarActivity activity,
            int dayCount) {
        return activity.buildDateOptions(dayCount);
    }

    public static String[] buildTimeSlotsFor(NewWashCarActivity activity) {
        return activity.buildTimeSlots();
    }

    public static String[] getDates(NewWashCarActivity activity) {
        return activity.dates;
    }

    public static String[] getTimeSlots(NewWashCarActivity activity) {
        return activity.timeSlots;
    }

    public static void setTimeSlots(NewWashCarActivity activity,
            String[] timeSlots) {
        activity.timeSlots = timeSlots;
    }

    public static void setDates(NewWashCarActivity activity, String[] dates) {
        activity.dates = dates;
    }

    @Override
    public void onDateSelected(int position) {
        // position must lie within dates, or this throws.
        this.selectedDate = this.dates[position];

    }

    @Override
    public void onTimeSelected(int position) {
        // position must lie within timeSlots; submit later splits the chosen string on its hyphen.
        this.selectedTime = this.timeSlots[position];
    }

    /**
     * Static setters let outside code prefill selections without going through the spinner
     * callbacks.
     */
    public static void setSelectedTime(NewWashCarActivity activity,
            String selectedTime) {
        activity.selectedTime = selectedTime;
    }

    public static CustomerSpinner getDateSpinner(NewWashCarActivity activity) {
        return activity.dateSpinner;
    }

    public static TimesSpinner getTimeSpinner(NewWashCarActivity activity) {
        return activity.timeSpinner;
    }

    public static void setSelectedDate(NewWashCarActivity activity,
            String selectedDate) {
        activity.selectedDate = selectedDate;
    }

    public static TextView getCouponHint(NewWashCarActivity activity) {
        return activity.couponHint;
    }

    public static void setPayType(NewWashCarActivity activity, String payType) {
        activity.payType = payType;
    }

    /**
     * Called by every style click. It leaves wdcertCode unchanged.
     */
    private void resetPayOptions() {
        this.couponHint.setVisibility(View.INVISIBLE);
        this.couponPayRadio.setImageResource(R.drawable.xz_off);
        this.cashPayRadio.setImageResource(R.drawable.xz_off);
        this.payType = "";
    }

    /**
     * Starts the coupon request from outside the class. onCreate itself never calls
     * requestCoupons.
     */
    public static void loadCoupons(NewWashCarActivity activity) {
        activity.requestCoupons();

    }

    public static void setWdcertCode(NewWashCarActivity activity, String wdcertCode) {
        activity.wdcertCode = wdcertCode;
    }

    public static void setServiceStyle(NewWashCarActivity activity,
            String serviceStyle) {
        activity.serviceStyle = serviceStyle;
    }

    public static void setMemberStyle(NewWashCarActivity newWashCarActivity,
            boolean b) {
        // Only changes the flag. The radios and payType are not touched.
        newWashCarActivity.isMemberStyle = b;
    }
}
