/*
 * Shows a member profile form that loads the current user's details when created and, after the
 * user taps edit and then done, sends the edited fields back as a JSON request. onCreate builds
 * the views in read-only mode and then sends a PersonalInfoRequest. The load and save callbacks
 * only store their result or message in a field and post a message code to a Handler built with
 * this activity. Birthday selection runs through a managed DatePickerDialog whose year, month and
 * day fields outside listeners can write through static setters. Static accessors that take the
 * instance expose private fields and methods to code outside the class.
 */
package com.example.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.example.model.MemberInfo;
import com.example.model.PersonalInfo;
import com.example.view.MyProgressDialog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BirthdayDateSetListener;
import unnamed.DialogHandler;
import unnamed.HttpHelper;
import unnamed.MemberGenderListener;
import unnamed.MemberInfoCallback;
import unnamed.MemberInfoHandler;
import unnamed.OperationCallback;
import unnamed.PersonalInfoCallback;
import unnamed.PersonalInfoRequest;
import unnamed.SimpleActionListener;
import unnamed.SimpleActionRequest;
import unnamed.SubmitClickListener;
import unnamed.UserSession;

public class MemberInfoActivity extends Activity implements View.OnClickListener ,OperationCallback,MemberInfoCallback,PersonalInfoCallback,SimpleActionListener{
	private TextView editButton ,doneButton;
	private MyProgressDialog progressDialog;
	private EditText nameEdit;
	private EditText telEdit;
	private TextView birthdayText;
	private ImageView birthdayArrow;
	private View birthdayRow;
	private EditText cityEdit;
	private EditText sexEdit;
	private ToggleButton sexToggle;
	private EditText mailEdit;
	private EditText qqEdit;
	private EditText jobEdit;
	private EditText weixinEdit;
	private String message;
	private MemberInfo memberInfo;
	private PersonalInfo personalInfo;
	private boolean ready = true;

	/**
	 * Codes posted to this handler: 0 after either profile model arrives, 1 after a message has
	 * been stored, and 2 from onOperationSuccess.
	 */
	private Handler handler = new MemberInfoHandler(this);
	/**
	 * Gates showBirthdayText, which writes the text view only while this is 0; it changes only
	 * through setDateMode.
	 */
	private int dateMode = 0;
	/**
	 * Date state shared by the picker and the birthday text; month is zero-based as Calendar.MONTH
	 * returns it, so January is 0.
	 */
	private int year;
	private int month;
	private int day;

	/**
	 * Passed to the DatePickerDialog created for id 1, so the picked date goes to this listener,
	 * which is constructed with this activity.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new BirthdayDateSetListener(this);

	public Handler callbackHandler = new DialogHandler(this);

	/**
	 * 设置生日时间
	 */
	private void initDate(){
		// Seeds the picker with today's date in the device's default time zone.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 显示生日时间
	 */
	private void showBirthdayText() {
		// Shifts the zero-based month up by one and pads month and day to two digits; for example,
		// month 2 and day 5 give "-03-05" after the year, and month 11 and day 25 give "-12-25".
		String birthString = new StringBuilder().append(year)
		.append("-")
		.append((month + 1) < 10 ? "0"+(month + 1): (month + 1)).append("-")
		.append((day < 10) ? "0"+day : day).toString();
		if(dateMode == 0){
			birthdayText.setText(birthString);
		}
	}
	
	/**
	 * 初始化视图控件
	 */
	private void initViews(){
		
		// Shown before any request, so the loading message covers the profile fetch that onCreate
		// starts right after this method.
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
				
		//标题栏
		View titleBar = findViewById(R.id.titlebar);
		TextView titleView = (TextView)titleBar.findViewById(R.id.title);
		titleView.setText("会员资料");
		
		TextView backButton = (TextView)titleBar.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		editButton = (TextView)titleBar.findViewById(R.id.right_text);
		editButton.setText("编辑");
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
		
		doneButton = (TextView)titleBar.findViewById(R.id.done);
		doneButton.setText("完成");
		doneButton.setOnClickListener(this);
		
		// Every row layout reuses the ids item_name and item_value, so each lookup is scoped to
		// its own row view; a lookup on the activity would find only the first match.
		View row = findViewById(R.id.name_row);
		TextView nameText = (TextView)row.findViewById(R.id.item_name);
		nameText.setText("车主名字：");
		nameEdit = (EditText)row.findViewById(R.id.item_value);
		nameEdit.setHint("请填写真实姓名（必填）");
		
		row = findViewById(R.id.contact_row);
		TextView phoneText = (TextView)row.findViewById(R.id.item_name);
		phoneText.setText("联系电话：");
		telEdit = (EditText)row.findViewById(R.id.item_value);
		telEdit.setHint("请填写电话号码（必填）");
		
		birthdayRow = findViewById(R.id.birthday_row);
		TextView birthdayTitle = (TextView)birthdayRow.findViewById(R.id.item_name);
		// The birthday row hides its add control and shows a content text with an arrow instead of
		// an edit field; taps on the row go to SubmitClickListener.
		View yearAdd = birthdayRow.findViewById(R.id.item_add);
		yearAdd.setVisibility(View.GONE);
		birthdayTitle.setText("车主生日：");
		birthdayText = (TextView)birthdayRow.findViewById(R.id.item_content);
		birthdayArrow = (ImageView)birthdayRow.findViewById(R.id.item_arrow);
		birthdayRow.setOnClickListener(new SubmitClickListener(this));
		
		row = findViewById(R.id.city_row);
		TextView cityText = (TextView)row.findViewById(R.id.item_name);
		cityText.setText("所在城市：");
		cityEdit = (EditText)row.findViewById(R.id.item_value);
		cityEdit.setHint("请填写所在城市");
		
		row = findViewById(R.id.sex_row);
		TextView sexText = (TextView)row.findViewById(R.id.item_name);
		sexText.setText("性别：");
		sexEdit = (EditText)row.findViewById(R.id.item_value);
		sexEdit.setHint("未设置");
		// The hidden sex field still holds the sex value: setEditMode syncs the visible toggle
		// from it, and saveMemberInfo sends the field's text, not the toggle state.
		sexEdit.setVisibility(View.GONE);
		sexToggle=(ToggleButton)row.findViewById(R.id.sex_switch);
		sexToggle.setVisibility(View.VISIBLE);
		sexToggle.setOnClickListener(new MemberGenderListener(this));

		row = findViewById(R.id.mail_row);
		TextView mailText = (TextView)row.findViewById(R.id.item_name);
		mailText.setText("邮箱：");
		mailEdit = (EditText)row.findViewById(R.id.item_value);
		mailEdit.setHint("请填写邮箱地址");
		
		row = findViewById(R.id.qq_row);
		TextView qqText = (TextView)row.findViewById(R.id.item_name);
		qqText.setText("QQ号：");
		qqEdit = (EditText)row.findViewById(R.id.item_value);
		qqEdit.setHint("请填写QQ号码");
		
		row = findViewById(R.id.job_row);
		TextView jobText = (TextView)row.findViewById(R.id.item_name);
		jobText.setText("职业：");
		jobEdit = (EditText)row.findViewById(R.id.item_value);
		jobEdit.setHint("请填写工作职业");
		
		row = findViewById(R.id.weixin_row);
		TextView weixinText = (TextView)row.findViewById(R.id.item_name);
		weixinText.setText("微信号：");
		weixinEdit = (EditText)row.findViewById(R.id.item_value);
		weixinEdit.setHint("请填写微信号码");
		 // Leaves the form read-only until the edit button is tapped.
		 setEditMode(false);  
	}
	
	/**
	 * 获取会员信息
	 */
	private void getMemberInfo(){
		PersonalInfoRequest request = new PersonalInfoRequest();
		// Results come back to this activity through its PersonalInfoCallback methods.
		request.setCallback(this);
		request.setDeviceId(UserSession.buildSignedToken(""));
		request.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance().getUserId()));
		// Base parameters come from UserSession, then the message id and user id are added; the
		// serialized JSON travels in setToken.
		JSONObject jsonObject = UserSession.buildRequestParams(this);
		try{
			jsonObject.put("messageid", "101106");
			jsonObject.put("user_id", UserSession.ensureInstance().getUserId());
		}catch (JSONException e){
			e.printStackTrace();
		}
		request.setToken(jsonObject.toString());
		
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}
	
	/**
	 * isEdit is a boxed Boolean that the if unboxes, so null throws NullPointerException. Only one
	 * of the done and edit buttons is visible at a time, and every input, including the birthday
	 * row and the sex toggle, is enabled or disabled together.
	 */
	private void setEditMode(Boolean isEdit){
		if(isEdit){
			doneButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
		}else{
			doneButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
		}

		nameEdit.setEnabled(isEdit);
		telEdit.setEnabled(isEdit);
		birthdayText.setEnabled(isEdit);
		cityEdit.setEnabled(isEdit);
		sexEdit.setEnabled(isEdit);
		mailEdit.setEnabled(isEdit);
		qqEdit.setEnabled(isEdit);
		jobEdit.setEnabled(isEdit);
		weixinEdit.setEnabled(isEdit);
		birthdayRow.setEnabled(isEdit);
		sexToggle.setEnabled(isEdit);
		
		// The toggle's checked state follows the stored sex text: only "1" is checked (男), and any
		// other text is unchecked (女).
		if(null == UserSession.getTextOrEmpty(sexEdit)){
		}else {
			if ("1".equals(UserSession.getTextOrEmpty(sexEdit))) {
				sexToggle.setChecked(true);
			} else {
				sexToggle.setChecked(false);
			}
		}
	}
	
	/**
	 * 保存会员信息
	 */
	private void saveMemberInfo(){
			// Reuses the dialog created in initViews, so initViews must have run first.
			progressDialog.setMessage("提交中...");
			progressDialog.show();
		
		//修改会员信息
		SimpleActionRequest request = new SimpleActionRequest();
		request.setListener(this);
		
		request.setSignKey("");
		request.setMobile(UserSession.ensureInstance().getUserId());
		
		// Each field is put only when getTextOrEmpty returns non-null, and the serialized JSON is
		// carried in setUserCode.
		JSONObject jsonObject = UserSession.buildRequestParams(this);
		try{
			jsonObject.put("messageid", "101107");
			jsonObject.put("user_id", UserSession.ensureInstance().getUserId());
			if(null != UserSession.getTextOrEmpty(sexEdit)) {
				jsonObject.put("sex", UserSession.getTextOrEmpty(sexEdit));
			}
			if (null != UserSession.getTextOrEmpty(telEdit)) {
				jsonObject.put("tel_no", UserSession.getTextOrEmpty(telEdit));
			}
			if (null != UserSession.getTextOrEmpty(mailEdit)) {
				jsonObject.put("mail", UserSession.getTextOrEmpty(mailEdit));
			}
			if (null != UserSession.getTextOrEmpty(nameEdit)) {
				jsonObject.put("real_name", UserSession.getTextOrEmpty(nameEdit));
			}
			if (null != UserSession.getTextOrEmpty(birthdayText)) {
				// The null check reads the displayed text, but the value sent comes from
				// getTextWithoutDashes.
				jsonObject.put("user_birthday", UserSession.getTextWithoutDashes(birthdayText));
			}
			if (null != UserSession.getTextOrEmpty(cityEdit)) {
				jsonObject.put("city", UserSession.getTextOrEmpty(cityEdit));
			}
			if (null != UserSession.getTextOrEmpty(jobEdit)) {
				jsonObject.put("job", UserSession.getTextOrEmpty(jobEdit));
			}
			if (null != UserSession.getTextOrEmpty(qqEdit)) {
				jsonObject.put("qq_no", UserSession.getTextOrEmpty(qqEdit));
			}
			if (null != UserSession.getTextOrEmpty(weixinEdit)) {
				jsonObject.put("wei_xin_no", UserSession.getTextOrEmpty(weixinEdit));
			}
		}catch (JSONException e){
			e.printStackTrace();
		}
		request.setUserCode(jsonObject.toString());
		
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
	}
	
	public static EditText getNameEdit(MemberInfoActivity instance){
		return instance.nameEdit;
	}
	
	public static EditText getTelEdit(MemberInfoActivity instance){
		return instance.telEdit;
	}
	
	public static TextView getBirthdayText(MemberInfoActivity instance){
		return instance.birthdayText;
	}
	
	public static EditText getCityEdit(MemberInfoActivity instance){
		return instance.cityEdit;
	}
	
	public static EditText getSexEdit(MemberInfoActivity instance){
		return instance.sexEdit;
	}
	public static ToggleButton getSexToggle(MemberInfoActivity instance){
		return instance.sexToggle;
	}
	
	public static EditText getMailEdit(MemberInfoActivity instance){
		return instance.mailEdit;
	}

	public static EditText getQqEdit(MemberInfoActivity instance){
		return instance.qqEdit;
	}
	
	public static EditText getJobEdit(MemberInfoActivity instance){
		return instance.jobEdit;
	}
	
	public static EditText getWeixinEdit(MemberInfoActivity instance){
		return instance.weixinEdit;
	}
	
	public static String getMessage(MemberInfoActivity instance){
		return instance.message;
	}
	
	public static void setEditMode(MemberInfoActivity instance,Boolean isEdit){
		instance.setEditMode(isEdit);
	}
	
	public static PersonalInfo getPersonalInfo(MemberInfoActivity instance){
		return instance.personalInfo;
	}
	
	/**
	 * Re-renders the birthday text from the current year, month and day, so call it after setYear,
	 * setMonth and setDay to show the new values.
	 */
	public static void refreshBirthday(MemberInfoActivity instance){
		instance.showBirthdayText();
	}

	public static MyProgressDialog getProgressDialog(MemberInfoActivity instance){
		return instance.progressDialog;
	}

	/**
	 * Writes go straight to the field; onPrepareDialog reads these values the next time dialog 1
	 * is shown.
	 */
	public static void setYear(MemberInfoActivity instance,int value){
		instance.year = value;
	}
	
	public static void setMonth(MemberInfoActivity instance,int value){
		instance.month = value;
	}
	
	public static void setDay(MemberInfoActivity instance, int value){
		instance.day = value;
	}
	
	public static void setDateMode(MemberInfoActivity instance, int value){
		instance.dateMode = value;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.moredetail);
		initViews();
		// Runs after initViews, so the progress dialog and all view fields exist before any result
		// arrives.
		getMemberInfo();
		//初始化软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initDate();
		
	}
	
	@Override
	public void onOperationSuccess(){
		handler.sendEmptyMessage(2);
	}
	
	@Override
	public void onSuccess(MemberInfo memberInfo){
		this.memberInfo = memberInfo;
		// Both onSuccess overloads store their model and post the same code 0.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onSuccess(PersonalInfo personalInfo){

		this.personalInfo = personalInfo;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onClick(View v){
		// back finishes the screen, right_text enters edit mode and done submits; done does not
		// switch back to read-only mode here.
		switch(v.getId()){
			case R.id.back:
				this.finish();
				break;
			case R.id.right_text:
				setEditMode(true);
				break;
			case R.id.done:
				saveMemberInfo();
				break;
			default:
				break;
		}		
	}
	
	@Override
	public void onSuccess(){
		// Success uses a fixed text, then goes down the same code-1 path as the four error
		// callbacks below, which store the given message and post 1.
		message = "修改成功！";
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onMemberInfoError(String message){
		this.message = message;
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onOperationError(String message){
		this.message = message;
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onError(String message){
		this.message = message;
		handler.sendEmptyMessage(1);
	}
	
	@Override
	public void onFailure(String message){
		this.message = message;
		handler.sendEmptyMessage(1);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Managed-dialog hook: only id 1 yields a DatePickerDialog seeded from the current fields,
		// and any other id returns null.
		DatePickerDialog dialog = null;

		switch(id){
			case 1:
				dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
				break;
	        default:
	            break;
		}

		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		switch(id){
			case 1:
				((DatePickerDialog) dialog).updateDate(year, month, day);
				break;
			default:
				break;
        }
	}
}
