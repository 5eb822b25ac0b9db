/*
 * A screen for reporting a car that needs to be moved: it starts a location request as soon as it
 * opens, lets the user take a photo and pick a car type, and collects the address, plate and
 * remark. Submitting either uploads the photo or sends a user-info request, depending on whether
 * an image name is already known. Every network and location callback stores its result in a field
 * and posts a numbered message to the handler on the main thread. The static accessors expose the
 * private fields and request methods to code that holds only an instance.
 */
package com.example.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.R;
import com.example.Tools.LocationProvider;
import com.example.model.SItude;
import com.example.view.MyProgressDialog;
import com.example.view.spinner.CustomerSpinner;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageUploadCallback;
import unnamed.ImageUploadRequest;
import unnamed.LocationResultListener;
import unnamed.PasswordCallback;
import unnamed.PasswordRequest;
import unnamed.RequestPacket;
import unnamed.SelfMoveCarHandler;
import unnamed.HttpHelper;
import unnamed.TransactionCallback;
import unnamed.TransactionRequest;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ViewUtils;
import unnamed.SpinnerSelectListener;
import unnamed.CameraHelper;
import unnamed.ImageUtils;

public class SelfMoveCarActivity extends FragmentActivity implements
		View.OnClickListener, PasswordCallback, TransactionCallback,
		ImageUploadCallback, SpinnerSelectListener, LocationResultListener {
	/**
	 * Shown when the screen opens and again before each location or network request.
	 */
	private MyProgressDialog progressDialog;

	/**
	 * Set true only when submit takes the requestUserInfo path; otherwise changed only through
	 * setSubmitted.
	 */
	private boolean submitted = false;
	/**
	 * Set by the location button; the first request started in initViews leaves it false.
	 */
	private boolean locating = false;

	private ImageView photoView;
	private Bitmap photoBitmap;

	/**
	 * Path returned by the camera helper when the photo is tapped, cleared when a capture is
	 * cancelled; submit refuses to proceed while it is null.
	 */
	private String imagePath;
	/**
	 * Filled from the upload callback; once set, a new photo reuses it as its file name and submit
	 * uploads the image instead of requesting user info.
	 */
	private String imageName;
	private String responseMessage;
	private EditText addressEdit;
	private EditText plateEdit;
	private EditText remarkEdit;
	private View locationView;
	private LocationProvider locationProvider;
	/**
	 * Replaced only on a successful fix; a failed fix keeps the previous value, which is null if
	 * none has arrived.
	 */
	private SItude location;
	/**
	 * Index into carTypeCodes, defaulting to the first entry ("02").
	 */
	private int carTypeIndex = 0;
	/**
	 * Parallel to carTypeNames: both hold six entries, and spinner position 0 shows the first name
	 * and sends code "02".
	 */
	private String[] carTypeCodes = { "02", "01", "07", "15", "16", "23" };
	private String[] carTypeNames = { "小型汽车", "大型汽车", "两、三轮摩托车", "挂车", "教练汽车",
			"警用汽车" };
	private CustomerSpinner carTypeSpinner;
	/**
	 * Message codes posted by the callbacks: 0 for any error (with responseMessage set first), 1
	 * for image uploaded, 2 for onSuccess(), 3 for a location result of either outcome, 4 for
	 * move-car submitted.
	 */
	private Handler handler = new SelfMoveCarHandler(this);

	private void initViews() {
		// show loading progressDialog
		progressDialog = MyProgressDialog.show(this);
		progressDialog.show();
		// page title
		TextView pageTitleTxt = (TextView) findViewById(R.id.topbar_tv_title);
		pageTitleTxt.setText("交警移车");
		// other views
		View closeButton = (View) findViewById(R.id.topbar_btn_close);
		View upImage = (View) findViewById(R.id.up_image);
		ViewUtils.setDrawableCompound(this, 120, 120, upImage,
				R.drawable.up_image, 2);
		View locLeftIcon = (View) findViewById(R.id.addr_txt);
		View plateLeftIcon = (View) findViewById(R.id.plate_txt);
		View remarkLeftIcon = (View) findViewById(R.id.addr_remark_txt);
		View plateIcon = (View) findViewById(R.id.plate_img);
		View locationBtn = (View) findViewById(R.id.btn_location_trigger);
		View submitBtn = (View) findViewById(R.id.btn_submit_report);
		View carTypeSelectBtn = (View) findViewById(R.id.btn_self_move_car_cartype);
		carTypeSpinner = (CustomerSpinner) findViewById(R.id.self_move_car_cartype);
		carTypeSpinner.setEnabled(false);
		carTypeSpinner.setItems(carTypeNames);
		// The spinner is disabled; the car type button opens its list through showPopup
		// instead.
		carTypeSpinner.performClick();
		carTypeSpinner.setOnSelectListener(this);

		photoView = (ImageView) findViewById(R.id.surveil_pic);
		ViewUtils.setScaledImage(this, 394, 270, photoView,
				R.drawable.photo_default);

		ViewUtils.setFixedSize(this, 79, 58, locationBtn,
				R.drawable.refresh_location);
		ViewUtils.setFixedSize(this, 79, 58, carTypeSelectBtn,
				R.drawable.car_type);

		// The value returned for the plate label is reused as the left padding of the address
		// label.
		int paddingLeft = ViewUtils.setDrawableCompound(this, 40, 23,
				plateLeftIcon, R.drawable.left_icon_bg, 1);
		ViewUtils.setDrawableCompound(this, 40, 23, remarkLeftIcon,
				R.drawable.left_icon_bg, 1);
		ViewUtils.setDrawableCompound(this, 40, 23, plateIcon,
				R.drawable.left_icon_bg, 1);
		locLeftIcon.setPadding(paddingLeft, 0, 0, 0);
		// Location is requested as soon as the screen opens; the result arrives in
		// onLocationReceived or onLocationFailed.
		locationProvider = new LocationProvider(this);
		locationProvider.setCallback(this);
		locationProvider.start();

		locationView = (View) findViewById(R.id.location_view);
		addressEdit = (EditText) findViewById(R.id.edit_address);
		plateEdit = (EditText) findViewById(R.id.edit_plate);
		remarkEdit = (EditText) findViewById(R.id.edit_addr_remark);
		closeButton.setOnClickListener(this);
		upImage.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		locationBtn.setOnClickListener(this);
		carTypeSelectBtn.setOnClickListener(this);
	}

	/**
	 * Sends message id 110002 with the common request parameters serialised as JSON into the
	 * session-token slot, using send mode 1; a failure arrives in onTransactionError.
	 */
	private void requestUserInfo() {
		TransactionRequest request = new TransactionRequest().setCallback(this);
		request.setSignature("");
		request.setUserKey(UserSession.ensureInstance().getUserId());

		JSONObject data = UserSession.buildRequestParams(this);
		// A JSONException is only logged, and the request is still sent without the message id.
		try {
			data.put("messageid", "110002");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setSessionToken(data.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	/**
	 * Reads the whole file at imagePath into memory and sends it with the user id as token and
	 * imageName as device id; success calls onSuccess(String) with the stored name.
	 */
	private void uploadImage() {
		ImageUploadRequest request = new ImageUploadRequest().setCallback(this);
		RequestPacket packet = RequestPacket.create();
		byte[] rawData = ImageUtils.readBytes(imagePath);
		packet.setToken(UserSession.ensureInstance().getUserId());
		packet.setDeviceId(imageName);
		packet.setBody(rawData);
		request.setImage(packet);
		HttpHelper helper = new HttpHelper();
		helper.send(request, 4);
	}

	/**
	 * Sends message id 110001 carrying the report as JSON in the SMS-code slot. Location must
	 * already have been received, because its coordinates are read directly.
	 */
	private void submitReport() {
		PasswordRequest request = new PasswordRequest().setCallback(this);
		request.setNewPassword("");
		request.setMobile(UserSession.ensureInstance().getUserId());

		JSONObject data = UserSession.buildRequestParams(this);
		try {
			data.put("messageid", "110001");
			data.put("tel_no", UserSession.ensureInstance().getUserName());
			data.put("car_type", carTypeCodes[carTypeIndex]);
			// The plate field holds only the part after the fixed "闽D" prefix, so "12345" is sent
			// as "闽D12345".
			data.put("car_no", "闽D" + plateEdit.getText().toString().trim());
			data.put("image_name", imageName);
			data.put("address_jd", location.getLongitude());
			data.put("address_wd", location.getLatitude());
			data.put("address_desc", addressEdit.getText().toString().trim());
			// Unlike the other text fields, the remark is sent untrimmed.
			data.put("message", remarkEdit.getText().toString());
			data.put("user_no", UserSession.ensureInstance().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSmsCode(data.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}

	/**
	 * Each static accessor takes the activity as a parameter and reads or writes one private field
	 * directly.
	 */
	public static MyProgressDialog getProgressDialog(SelfMoveCarActivity activity) {
		return activity.progressDialog;
	}

	public static boolean isSubmitted(SelfMoveCarActivity activity) {
		return activity.submitted;
	}

	public static String getResponseMessage(SelfMoveCarActivity activity) {
		return activity.responseMessage;
	}

	public static String getImagePath(SelfMoveCarActivity activity) {
		return activity.imagePath;
	}

	public static void setImagePath(SelfMoveCarActivity activity, String imagePath) {
		activity.imagePath = imagePath;
	}

	public static Bitmap getPhotoBitmap(SelfMoveCarActivity activity) {
		return activity.photoBitmap;
	}

	public static String getImageName(SelfMoveCarActivity activity) {
		return activity.imageName;
	}

	public static boolean isLocating(SelfMoveCarActivity activity) {
		return activity.locating;
	}

	public static void setLocating(SelfMoveCarActivity activity, boolean locating) {
		activity.locating = locating;
	}

	public static SItude getLocation(SelfMoveCarActivity activity) {
		return activity.location;
	}

	public static LocationProvider getLocationProvider(SelfMoveCarActivity activity) {
		return activity.locationProvider;
	}

	public static View getLocationView(SelfMoveCarActivity activity) {
		return activity.locationView;
	}

	public static EditText getAddressEdit(SelfMoveCarActivity activity) {
		return activity.addressEdit;
	}

	public static void setSubmitted(SelfMoveCarActivity activity, boolean submitted) {
		activity.submitted = submitted;
	}

	/**
	 * These triggers let code holding an instance start the private request methods.
	 */
	public static void triggerUploadImage(SelfMoveCarActivity activity) {
		activity.uploadImage();
	}

	public static void triggerSubmitReport(SelfMoveCarActivity activity) {
		activity.submitReport();
	}

	public static void triggerRequestUserInfo(SelfMoveCarActivity activity) {
		activity.requestUserInfo();
	}

	/**
	 * The message is stored before posting, so it is already in place when message 0 is handled.
	 */
	@Override
	public void onError(String message) {
		responseMessage = message;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onMoveCarSubmitted() {
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onLocationReceived(SItude location) {
		this.location = location;
		handler.sendEmptyMessage(3);
	}

	/**
	 * Posts the same code as a success, but leaves location unchanged.
	 */
	@Override
	public void onLocationFailed(SItude location) {
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onMoveCarSubmitError(String message) {
		responseMessage = message;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onItemSelected(int position) {
		carTypeIndex = position;
		// Logs the index as the tag and the chosen code as the text.
		Log.e("" + carTypeIndex, carTypeCodes[carTypeIndex]);
	}

	/**
	 * Upload callback: the server-side file name is kept for the photo retake and the report.
	 */
	@Override
	public void onSuccess(String imageFileName) {
		imageName = imageFileName;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onTransactionError(String message) {
		responseMessage = message;
		handler.sendEmptyMessage(0);
	}

	/**
	 * Request code 0 is the camera capture. On success, when an image name is already known, the
	 * file is processed before it is decoded and shown.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0: {
			if (resultCode == RESULT_OK) {
				if (imageName != null) {
					ImageUtils.processImage(this, imagePath);
				}
				photoBitmap = ImageUtils.loadBitmap(imagePath);
				photoView.setImageBitmap(photoBitmap);
			} else {
				// A cancelled capture deletes the file and clears imagePath.
				ImageUtils.deleteImage(imagePath);
				imagePath = null;
			}
		}
		break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows the dialog, restarts the provider and marks the location request as
		// user-triggered.
		case R.id.btn_location_trigger: {
			progressDialog.show();
			locationProvider.start();
			locating = true;
		}
			break;
		case R.id.btn_self_move_car_cartype: {
			carTypeSpinner.showPopup();
		}
			break;
		// Retakes reuse the uploaded image name; the first capture is named after the current time
		// in yyyyMMdd_HHmmss form.
		case R.id.up_image: {
			if (imageName != null) {
				imagePath = CameraHelper.getInstance().takePhoto(
						this, imageName);
			} else {
				@SuppressLint("SimpleDateFormat")
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
				imagePath = CameraHelper.getInstance().takePhoto(this,
						sdf.format(new Date()));
			}
		}
			break;
		// Checks run in order (address, plate, photo); the first that fails shows a toast and
		// breaks out without sending anything.
		case R.id.btn_submit_report: {
			if (addressEdit.getText().toString().trim() == null
					|| "".equals(addressEdit.getText().toString().trim())) {
				ToastUtil.show(
						getApplicationContext(), "请输入当前地址！");
				break;
			}

			if (plateEdit.getText().toString().trim() == null
					|| "".equals(plateEdit.getText().toString().trim())) {
				ToastUtil.show(
						getApplicationContext(), "请输入车牌号！");
				break;
			}

			if (imagePath == null) {
				ToastUtil.show(this, "图片不存在！");
				break;
			}
			// With a known image name the photo is uploaded; otherwise user info is requested and
			// submitted is marked.
			progressDialog.show();
			if (imageName != null) {
				uploadImage();
			} else {
				requestUserInfo();
				submitted = true;
			}
		}
			break;
		case R.id.topbar_btn_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.self_move_car_activity_layout);
		initViews();
	}

	/**
	 * Stops the provider so no location callbacks arrive after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		locationProvider.stop();
		super.onDestroy();
	}
}
