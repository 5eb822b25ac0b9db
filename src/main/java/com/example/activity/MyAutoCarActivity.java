/*
 * Edits one car profile: model, plate, chassis digits, one insurance choice, and four dates, three
 * of which have reminder switches. onCreate builds the rows in read-only mode and requests the
 * stored profile. The edit action unlocks the fields, and the finish action validates the input
 * and sends it. Dates come from a single picker dialog (id 1) that is seeded from year, month and
 * day; dateTarget picks which row receives the result. The static accessors at the end are the
 * only way for code outside this class to reach its private fields and helpers.
 */
package com.example.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.model.CarsInfo;
import com.example.view.MyProgressDialog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarsCallback;
import unnamed.HttpHelper;
import unnamed.MyAutoCarDateSetListener;
import unnamed.MyAutoCarDialogHandler;
import unnamed.MyAutoCarHandler;
import unnamed.MyAutoCarPickerFourListener;
import unnamed.MyAutoCarPickerOneListener;
import unnamed.MyAutoCarPickerThreeListener;
import unnamed.MyAutoCarPickerTwoListener;
import unnamed.MyAutoCarTab0Listener;
import unnamed.MyAutoCarTab1Listener;
import unnamed.MyAutoCarTab2Listener;
import unnamed.MyAutoCarTab3Listener;
import unnamed.CarsRequest;
import unnamed.OperationCallback;
import unnamed.SimpleResultRequest;
import unnamed.SimpleResultListener;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Car profile screen. It loads with message id 101209 and saves with 101210. The network callbacks
 * only store their result in a field and post a code to handler: 0 car info loaded, 1 error text
 * in message, 2 from onOperationSuccess, 3 save succeeded.
 */
public class MyAutoCarActivity extends Activity implements View.OnClickListener, CarsCallback, OperationCallback, SimpleResultListener {
	private boolean isEditable = true;
	/**
	 * Set from onActivityResult or setCarBrandId and sent as car_brand_id. While it is null,
	 * org.json's put removes the key, so the field is left out of the request.
	 */
	private String carBrandId;
	private MyProgressDialog progressDialog;// 进度条
	private String userId;
	/**
	 * Holds the error or success text until the handler reads it through getMessage.
	 */
	private String message;
	private CarsInfo carsInfo; // 车辆信息
	private TextView saveText;// 完成
	private TextView editText;// 编辑
	private TextView buyDateText;// 购买时间
	private TextView annualCheckDateText;// 年检时间
	private TextView roadFeeDateText;// 路桥费时间
	private TextView licenseDateText;// 驾照时间
	private EditText plateEditText;// 编辑车牌号
	private EditText chassisEditText;// 编辑车架号
	private TextView carModelText;
	private CheckBox insuranceOption0;// 车险
	private CheckBox insuranceOption1;
	private CheckBox insuranceOption2;
	private CheckBox insuranceOption3;
	
	// 日期
	private int year;
	/**
	 * Zero-based month, as Calendar.MONTH returns it. updateDateText adds one only for display.
	 */
	private int month;
	private int day;

	
	private CheckBox annualCheckBox;// 年检到期提醒
	private CheckBox roadFeeCheckBox;// 路桥费到期提醒
	private CheckBox licenseCheckBox;// 驾照到期提醒
	
	private View buyDateRow;// 购买时间
	private View annualCheckRow;// 年检时间
	private View roadFeeRow;// 路桥费时间
	private View licenseRow;// 驾照时间
	
	/**
	 * Sent as car_id. It stays null until a model is picked or setCarSpecId is called, and in that
	 * case an empty car_id is sent.
	 */
	private String carSpecId;
	
	// 车型名称
	private String carName;
	/**
	 * Every callback below only stores a field and posts a code here, so no callback touches a
	 * view directly.
	 */
	private Handler handler = new MyAutoCarHandler(this);
	// 判断是更新哪个时间，0为爱车购买时间，1为年检时间，2为驾照时间，3为路桥费时间
	private int dateTarget = 0; 

	// 格式化日期
	private DatePickerDialog.OnDateSetListener dateSetListener = new MyAutoCarDateSetListener(this);
	public Handler updateHandler = new MyAutoCarDialogHandler(this);

	/**
	 * The model row, the plate row, the chassis row and the four date rows reuse the child ids
	 * title_name, item_content, sub_title_name and switchCB. Each lookup is therefore scoped to
	 * its own row.
	 */
	private void initViews() {
		View titledLayout = findViewById(R.id.my_car_title);
		((TextView) titledLayout.findViewById(R.id.header_title)).setText("车辆资料");
		((TextView) titledLayout.findViewById(R.id.back_btn))
				.setOnClickListener(this);
		editText = (TextView) titledLayout.findViewById(R.id.end_tv);
		editText.setText("编辑");
		editText.setVisibility(View.VISIBLE);
		editText.setOnClickListener(this);
		saveText = (TextView) titledLayout.findViewById(R.id.save_tv);
		saveText.setText("完成");
		saveText.setOnClickListener(this);
		View carModelLayout = findViewById(R.id.car_model);
		carModelLayout.setOnClickListener(this);
		((TextView) carModelLayout.findViewById(R.id.title_name)).setText("车型号：");
		carModelText = (TextView) carModelLayout.findViewById(R.id.item_content);
		carModelText.setHint("未设置");
		// The model text is filled only from onActivityResult, and the cursor is hidden on this
		// field.
		carModelText.setCursorVisible(false);
		
		View plateLayout = findViewById(R.id.car_plate);
		((TextView) plateLayout.findViewById(R.id.title_name)).setText("车牌号：");
		plateEditText = (EditText) plateLayout.findViewById(R.id.item_content);
		plateEditText.setHint("请输入车牌号");
		// The plate is capped at 10 characters as it is typed. The chassis field has no filter and
		// is checked only in submitCarInfo.
		plateEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		
		View chassisLayout = findViewById(R.id.car_chassis);
		((TextView) chassisLayout.findViewById(R.id.title_name)).setText("车架号后6位：");
		chassisEditText = (EditText) chassisLayout.findViewById(R.id.item_content);
		chassisEditText.setHint("请输入车架号后6位");
		
		insuranceOption0 = (CheckBox) findViewById(R.id.insurance);
		insuranceOption1 = (CheckBox) findViewById(R.id.ping_an);
		insuranceOption2 = (CheckBox) findViewById(R.id.ren_bao);
		insuranceOption3 = (CheckBox) findViewById(R.id.qi_ta);
		// Each box gets its own listener object. selectInsuranceBox is what keeps at most one of
		// the four boxes checked.
		insuranceOption0.setOnClickListener(new MyAutoCarPickerOneListener(this));
		insuranceOption1.setOnClickListener(new MyAutoCarPickerTwoListener(this));
		insuranceOption2.setOnClickListener(new MyAutoCarPickerThreeListener(this));
		insuranceOption3.setOnClickListener(new MyAutoCarPickerFourListener(this));
		
		buyDateRow = findViewById(R.id.my_car_tab1);
		((TextView) buyDateRow.findViewById(R.id.title_name)).setText("爱车购买时间：");
		buyDateText = (TextView) buyDateRow.findViewById(R.id.sub_title_name);
		buyDateText.setHint("未设置");
		buyDateRow.setOnClickListener(new MyAutoCarTab0Listener(this));
		
		annualCheckRow = findViewById(R.id.my_car_tab2);
		((TextView) annualCheckRow.findViewById(R.id.title_name)).setText("年检到期时间：");
		annualCheckDateText = (TextView) annualCheckRow.findViewById(R.id.sub_title_name);
		annualCheckDateText.setHint("未设置");
		annualCheckBox = (CheckBox) annualCheckRow.findViewById(R.id.switchCB);
		annualCheckBox.setVisibility(View.VISIBLE);
		annualCheckRow.setOnClickListener(new MyAutoCarTab1Listener(this));
		
		licenseRow = findViewById(R.id.my_car_tab3);
		((TextView) licenseRow.findViewById(R.id.title_name)).setText("驾照到期时间：");
		licenseDateText = (TextView) licenseRow.findViewById(R.id.sub_title_name);
		licenseDateText.setHint("未设置");
		licenseCheckBox = (CheckBox) licenseRow.findViewById(R.id.switchCB);
		licenseCheckBox.setVisibility(View.VISIBLE);
		licenseRow.setOnClickListener(new MyAutoCarTab2Listener(this));
		
		roadFeeRow = findViewById(R.id.my_car_tab4);
		((TextView) roadFeeRow.findViewById(R.id.title_name)).setText("路桥费到期时间：");
		roadFeeDateText = (TextView) roadFeeRow.findViewById(R.id.sub_title_name);
		roadFeeDateText.setHint("未设置");
		roadFeeCheckBox = (CheckBox) roadFeeRow.findViewById(R.id.switchCB);
		roadFeeCheckBox.setVisibility(View.VISIBLE);
		roadFeeRow.setOnClickListener(new MyAutoCarTab3Listener(this));
		
		// The screen opens read-only; end_tv is the only shown way to enable the fields.
		setEditMode(false);
		// progress_bar
		progressDialog = MyProgressDialog.show(this);
		// The loading dialog is shown only for a logged-in session. Otherwise a toast appears and
		// the edit action is disabled, so the fields stay locked.
		if (!"未登录".equals(UserSession.ensureInstance().getUserName())) {
			userId = UserSession.ensureInstance().getUserName();
			progressDialog.setMessage("加载中...");
			progressDialog.show();
		} else {
			ToastUtil.showToast(this, "请先登录");
			editText.setEnabled(false);
		}
	}
	
	/**
     * 初始化日期
     */
    private void initDate() {
        // Seeds the picker with today's date until a listener or a setter changes it.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

	/**
	 * The session parameters plus messageid and user_id are serialized into the sign field. If put
	 * throws, the exception is only printed and the request still goes out with whatever was
	 * added.
	 */
	private void requestCarInfo() {
		CarsRequest request = new CarsRequest().setCallback(this);
		request.setKey("");
		request.setUserId(UserSession.ensureInstance().getUserId());
		JSONObject userCode = UserSession.buildRequestParams(this);
		try {
			userCode.put("messageid", "101209");
			userCode.put("user_id", UserSession.ensureInstance().getUserId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setSign(userCode.toString());
		new HttpHelper().send(request, 1);
	}

	/**
	 * The progress dialog is shown before validation, so every early return must cancel it. The
	 * chassis check allows an empty value or exactly six characters accepted by isNumeric. For
	 * example, "12345" fails the length test, shows the toast and sends nothing.
	 */
	private void submitCarInfo() {
		progressDialog.setMessage("提交中...");
		progressDialog.show();
		SimpleResultRequest request = new SimpleResultRequest().setListener(this);
		request.setSignKey("");
		request.setMobile(UserSession.ensureInstance().getUserId());
		JSONObject userCode = UserSession.buildRequestParams(this);
		try {
			userCode.put("messageid", "101210");
			userCode.put("user_id", UserSession.ensureInstance().getUserId());
			// car_id is empty unless there is model text and a spec id from the picker.
			if(UserSession.getTextOrEmpty(carModelText) == null || carSpecId == null) {
				userCode.put("car_id", "");
			} else {
				userCode.put("car_id", carSpecId);
			}
			userCode.put("car_license_no", UserSession.getTextOrEmpty(plateEditText));
			String sixSting = UserSession.getTextOrEmpty(chassisEditText);
			if(!"".equals(sixSting)) {
				if(sixSting.length() != 6 || !UserSession.isNumeric(sixSting)) {
					progressDialog.cancel();
					ToastUtil.showToast(this, "车架号后6位必须为6位数字");
					return;
				}
			}
			userCode.put("car_chassis_no", sixSting);
			// The first checked box wins and its code is sent: options 0, 1, 2 and 3 send "0",
			// "1", "2" and "9". With no box checked, an empty string is sent.
			if(insuranceOption0.isChecked()) {
				userCode.put("car_insurance_company", "0");
			} else if(insuranceOption1.isChecked()) {
				userCode.put("car_insurance_company", "1");
			} else if(insuranceOption2.isChecked()) {
				userCode.put("car_insurance_company", "2");
			} else if(insuranceOption3.isChecked()) {
				userCode.put("car_insurance_company", "9");
			} else {
				userCode.put("car_insurance_company", "");
			}
			userCode.put("car_buy_date", UserSession.getTextWithoutDashes(buyDateText));
			// An unchecked reminder clears its date on screen before the date is read, so that
			// date goes out empty and the row shows "未设置" afterwards. The buy date has no switch
			// and is always sent.
			if(!annualCheckBox.isChecked()) {
				annualCheckDateText.setText("");
			}
			if(!roadFeeCheckBox.isChecked()) {
				roadFeeDateText.setText("");
			}
			if(!licenseCheckBox.isChecked()) {
				licenseDateText.setText("");
			}
			userCode.put("car_audit_date", UserSession.getTextWithoutDashes(annualCheckDateText));
			userCode.put("road_fee_audit_date", UserSession.getTextWithoutDashes(roadFeeDateText));
			userCode.put("driver_audit_date", UserSession.getTextWithoutDashes(licenseDateText));
			userCode.put("car_brand_id", carBrandId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.setUserCode(userCode.toString());
		new HttpHelper().send(request, 1);
	}

	/**
     * 更新时间
     */
    private void updateDateText() {
    	// Month and day are zero-padded. For example, month 0 and day 7 give "-01-07" after the
    	// year.
    	String dateString = year+"-"+((month+1)<10?"0"+(month+1):(month+1)) + "-"+ (day<10?"0"+day:day);
    	// Any dateTarget outside 0 to 3 builds the string but writes it nowhere.
    	if(dateTarget == 0) {
	        buyDateText.setText(dateString);
    	} else if(dateTarget == 1) {
	        annualCheckDateText.setText(dateString);
    	} else if(dateTarget == 2) {
	        licenseDateText.setText(dateString);
    	} else if(dateTarget == 3) {
	        roadFeeDateText.setText(dateString);
    	}
    }
    
    // 设置只能选其中一个车险
    private void selectInsuranceBox(CheckBox checkBox) {
    	// Acts only when the clicked box is now checked, so unchecking a box can leave none
    	// selected. Ids are compared so the clicked box itself is never cleared.
    	if(checkBox.isChecked()) {
    		if(checkBox.getId() != insuranceOption0.getId()) {
    			insuranceOption0.setChecked(false);
    		}
    		if(checkBox.getId() != insuranceOption1.getId()) {
    			insuranceOption1.setChecked(false);
    		}
    		if(checkBox.getId() != insuranceOption2.getId()) {
    			insuranceOption2.setChecked(false);
    		}
    		if(checkBox.getId() != insuranceOption3.getId()) {
    			insuranceOption3.setChecked(false);
    		}
    	}
    }

	@Override
	public void onOperationSuccess() {
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(CarsInfo carsInfo) {
		this.carsInfo = carsInfo;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onCarsFailure(String msg) {
		message = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess() {
		// The text is stored before posting code 3, so the handler can read it.
		message = "修改成功！";
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onOperationError(String msg) {
		message = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(String msg) {
		message = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked: any result with code 20 reads the three extras and shows the
		// model name.
		if (20 == resultCode) {
			carSpecId = data.getExtras().getString("carSpecId");
			carName = data.getExtras().getString("carName");
			carBrandId = data.getExtras().getString("carBrandId");
			carModelText.setText(carName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_btn: {
			finish();
			break;
		}
		case R.id.car_model: {
			// The model picker opens only while the finish action is visible, that is, in edit
			// mode. setEditMode does not disable this row; this check does the gating instead.
			if(saveText.getVisibility() == View.VISIBLE) {
				startActivityForResult(new Intent(this, CarBrandActivity.class), 100);
			}
			break;
		}
		case R.id.end_tv: {
			setEditMode(true);
			break;
		}
		case R.id.save_tv: {
			submitCarInfo();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_auto_car);
		userId = UserSession.ensureInstance().getUserName();
		initViews();
		requestCarInfo();
		// Keeps the soft keyboard closed when the screen opens, even though the plate field can
		// take focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initDate();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch(id) {
		    case 1:
		        dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
		        break;
		}
		return dialog;
	}
	
	 @Override
	    protected void onPrepareDialog(int id, Dialog dialog) {
	        switch(id) {
			    case 1:
			        ((DatePickerDialog)dialog).updateDate(year, month, day);
			        break;
	        }
	    }
	 
	 /**
	  * One switch for both title actions and every editable control, so their enabled states
	  * cannot drift apart.
	  */
	 private void setEditMode(Boolean edit) {
		 if(edit) {
			 saveText.setVisibility(View.VISIBLE);
			 editText.setVisibility(View.GONE);
		 } else {
			 saveText.setVisibility(View.GONE);
			 editText.setVisibility(View.VISIBLE);
		 }
		 plateEditText.setEnabled(edit);
		 chassisEditText.setEnabled(edit);
		 buyDateRow.setEnabled(edit);
		 annualCheckRow.setEnabled(edit);
		 licenseRow.setEnabled(edit);
		 roadFeeRow.setEnabled(edit);
		 annualCheckBox.setEnabled(edit);
		 licenseCheckBox.setEnabled(edit);
		 roadFeeCheckBox.setEnabled(edit);
		 insuranceOption0.setEnabled(edit);
		 insuranceOption1.setEnabled(edit);
		 insuranceOption2.setEnabled(edit);
		 insuranceOption3.setEnabled(edit);
	 }

/**
 * Static accessors expose private fields and helpers to classes outside this one without widening
 * their visibility.
 */
public static MyProgressDialog getProgressDialog(MyAutoCarActivity activity) {
	return activity.progressDialog;
}

	public static void setCarBrandId(MyAutoCarActivity activity,String carBrandId) {
	activity.carBrandId = carBrandId;
}

	public static String getMessage(MyAutoCarActivity activity) {
	return activity.message;
}

	public static CarsInfo getCarsInfo(MyAutoCarActivity activity) {
	return activity.carsInfo;
}

	public static TextView getBuyDateText(MyAutoCarActivity activity) {
	return activity.buyDateText;
}

	public static TextView getAnnualCheckDateText(
		MyAutoCarActivity activity) {
	return activity.annualCheckDateText;
}

	public static TextView getRoadFeeDateText(MyAutoCarActivity activity) {
	return activity.roadFeeDateText;
}

	public static TextView getLicenseDateText(MyAutoCarActivity activity) {
	return activity.licenseDateText;
}

	public static EditText getPlateEditText(MyAutoCarActivity activity) {
	return activity.plateEditText;
}

	public static EditText getChassisEditText(MyAutoCarActivity activity) {
	return activity.chassisEditText;
}

	public static TextView getCarModelText(MyAutoCarActivity activity) {
	return activity.carModelText;
}

	public static CheckBox getInsuranceOption0(MyAutoCarActivity activity) {
	return activity.insuranceOption0;
}

	public static CheckBox getInsuranceOption1(MyAutoCarActivity activity) {
	return activity.insuranceOption1;
}

	public static CheckBox getInsuranceOption2(MyAutoCarActivity activity) {
	return activity.insuranceOption2;
}

	public static CheckBox getInsuranceOption3(MyAutoCarActivity activity) {
	return activity.insuranceOption3;
}

	public static void setCarSpecId(MyAutoCarActivity activity,String carSpecId) {
	activity.carSpecId = carSpecId;
}

	public static CheckBox getAnnualCheckBox(MyAutoCarActivity activity) {
	return activity.annualCheckBox;
}

	public static CheckBox getRoadFeeCheckBox(MyAutoCarActivity activity) {
	return activity.roadFeeCheckBox;
}

	public static CheckBox getLicenseCheckBox(MyAutoCarActivity activity) {
	return activity.licenseCheckBox;
}

	public static String getCarName(MyAutoCarActivity activity) {
	return activity.carName;
}

	public static void setCarName(MyAutoCarActivity activity,String carName) {
	activity.carName = carName;
}

	public static void setYear(MyAutoCarActivity activity,int year) {
	activity.year = year;
}

	public static void setMonth(MyAutoCarActivity activity,int month) {
	activity.month = month;
}

	public static void setDay(MyAutoCarActivity activity,int day) {
	activity.day = day;
}

	public static void setDateTarget(MyAutoCarActivity activity,
		int dateTarget) {
	activity.dateTarget = dateTarget;
}

	/**
	 * Call this after setting year, month, day and dateTarget, because it reads all four at that
	 * moment.
	 */
	public static void refreshDateText(MyAutoCarActivity activity) {
	activity.updateDateText();
}

	public static void setEditMode(MyAutoCarActivity activity,Boolean edit) {
	activity.setEditMode(edit);
}

	public static void selectInsuranceBox(MyAutoCarActivity activity,
		CheckBox checkBox) {
	activity.selectInsuranceBox(checkBox);
}
}
