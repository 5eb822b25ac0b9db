/*
 * Shows the signed-in user's profile and offers password change and exit. onCreate shows a loading
 * dialog, hides the content, fills each row with a "not set" placeholder, and then
 * requestPersonalInfo sends messageid 101106. Callbacks store personalInfo or message in fields
 * and post codes to the PersonalHandler: 0 when the info arrives, 1 for either error, 2 when the
 * operation succeeds. The password row opens ChangePwdActivity, and the exit button calls
 * loadData.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.example.model.PersonalInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.OperationCallback;
import unnamed.OperationRequest;
import unnamed.HttpHelper;
import unnamed.PersonalHandler;
import unnamed.PersonalInfoCallback;
import unnamed.PersonalInfoRequest;
import unnamed.UserSession;

public class PersonalActivity extends Activity implements OnClickListener,
    OperationCallback, PersonalInfoCallback {

  private PersonalInfo personalInfo;
  private MyProgressDialog progressDialog;
  /**
   * The handler holds this activity, and the callbacks communicate with it only through message
   * codes.
   */
  private Handler handler = new PersonalHandler(this);

  public static MyProgressDialog getProgressDialog(
      PersonalActivity activity) {
    return activity.progressDialog;
  }

  /**
   * Exposes the layout that initViews hides, so it can be made visible again from outside the
   * class.
   */
  public static View getContentLayout(PersonalActivity activity) {
    return activity.contentLayout;
  }

  private View contentLayout;

  private void initViews() {
    progressDialog = MyProgressDialog.show(this);
    progressDialog.setMessage("加载中...");
    progressDialog.show();
    contentLayout = findViewById(R.id.personal_content);
    // INVISIBLE keeps the layout's space while hiding it, and nothing in this class makes it
    // visible again.
    contentLayout.setVisibility(View.INVISIBLE);
    View titleView = findViewById(R.id.personal_title);
    TextView headerTitle = (TextView) titleView
        .findViewById(R.id.header_title);
    TextView headerReturn = (TextView) titleView
        .findViewById(R.id.header_return);
    headerTitle.setText("个人中心");
    headerReturn.setOnClickListener(this);

    // 用户名
    View inflatedName = findViewById(R.id.inflatedName);
    TextView tvName = (TextView) inflatedName.findViewById(R.id.tv_title);
    tvName.setText("用户名");
    // The content views for name, gender, phone and email are kept in fields, exposed by getters,
    // so they can be filled once the response arrives. The title views stay local.
    nameView = (TextView) inflatedName.findViewById(R.id.tv_content);
    nameView.setText("未设置");
    // 性别
    View inflatedGender = findViewById(R.id.inflatedGender);
    TextView tvGender = (TextView) inflatedGender.findViewById(R.id.tv_title);
    tvGender.setText("性别");
    genderView = (TextView) inflatedGender.findViewById(R.id.tv_content);
    genderView.setText("未设置");
    // 手机号码
    View inflatedPhone = findViewById(R.id.inflatedPhone);
    TextView tvPhone = (TextView) inflatedPhone.findViewById(R.id.tv_title);
    tvPhone.setText("手机号码");
    phoneView = (TextView) inflatedPhone.findViewById(R.id.tv_content);
    phoneView.setText("未设置");
    // 邮箱
    View inflatedEmail = findViewById(R.id.inflatedEmail);
    TextView tvEmail = (TextView) inflatedEmail.findViewById(R.id.tv_title);
    tvEmail.setText("邮箱");
    emailView = (TextView) inflatedEmail.findViewById(R.id.tv_content);
    emailView.setText("未设置");
    // 密码
    View inflatedPwd = (View) findViewById(R.id.inflatedPwd);
    TextView tvPwd = (TextView) inflatedPwd.findViewById(R.id.tv_title);
    tvPwd.setText("密码修改");
    TextView tvContent = (TextView) inflatedPwd.findViewById(R.id.tv_content);
    // The password row shows no value, so its content view is removed from the layout.
    tvContent.setVisibility(View.GONE);
    // The listener is on the row container, whose id inflatedPwd is the case matched in onClick.
    inflatedPwd.setOnClickListener(this);

    Button btnExit = (Button) findViewById(R.id.personal_exit);
    btnExit.setOnClickListener(this);

  }

  private TextView nameView;
  private String message;
  private TextView emailView;
  private TextView genderView;
  private TextView phoneView;

  public static PersonalInfo getPersonalInfo(PersonalActivity activity) {
    return activity.personalInfo;
  }

  private void requestPersonalInfo() {
    PersonalInfoRequest request = new PersonalInfoRequest().setCallback(this);
    request.setDeviceId(UserSession.buildSignedToken(""));
    request.setUserId(UserSession.padWithSpaces(UserSession.ensureInstance()
        .getUserId()));
    // A fresh params object is built for each request, so nothing carries over between the info
    // request and loadData.
    JSONObject params = UserSession.buildRequestParams(this);
    try {
      params.put("messageid", "101106");
      params.put("user_id", UserSession.ensureInstance().getUserId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    request.setToken(params.toString());
    new HttpHelper().send(request, 1);
  }

  public static TextView getNameView(PersonalActivity activity) {
    return activity.nameView;
  }

  /**
   * Called only from the exit button. It reuses the same dialog and sends messageid 101101.
   * Success arrives through onOperationSuccess as code 2.
   */
  private void loadData() {
    progressDialog.setMessage("加载中...");
    progressDialog.show();
    OperationRequest request = new OperationRequest().setCallback(this);
    request.setThirdParam(UserSession.buildSignedToken(""));
    request.setFirstParam(UserSession.padWithSpaces(UserSession.ensureInstance()
        .getUserId()));
    JSONObject params = UserSession.buildRequestParams(this);
    try {
      params.put("messageid", "101101");
      params.put("user_id", UserSession.ensureInstance().getUserId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    request.setSecondParam(params.toString());
    new HttpHelper().send(request, 1);
  }

  public static TextView getPhoneView(PersonalActivity activity) {
    return activity.phoneView;
  }

  public static TextView getEmailView(PersonalActivity activity) {
    return activity.emailView;
  }

  public static TextView getGenderView(PersonalActivity activity) {
    return activity.genderView;
  }

  public static String getMessage(PersonalActivity activity) {
    return activity.message;
  }

  @Override
  public void onOperationSuccess() {
    // No data comes with this callback, so only code 2 is posted.
    handler.sendEmptyMessage(2);
  }

  @Override
  public void onSuccess(PersonalInfo personalInfo) {
    // The info is stored before code 0 is posted, so getPersonalInfo returns it when the message
    // is handled.
    this.personalInfo = personalInfo;
    handler.sendEmptyMessage(0);
  }

  @Override
  public void onOperationError(String message) {
    // message is set before signalling, because the handler reads it through getMessage. onOperationError
    // and onError both map to code 1.
    this.message = message;
    handler.sendEmptyMessage(1);
  }

  @Override
  public void onError(String message) {
    this.message = message;
    handler.sendEmptyMessage(1);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.header_return:
      finish();
      break;
    // The braces give intent its own scope, so the same name could be reused in another case.
    case R.id.inflatedPwd: {
      Intent intent = new Intent(this, ChangePwdActivity.class);
      startActivity(intent);
    }
      break;
    case R.id.personal_exit:
      loadData();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personal);
    initViews();
    // The request is sent after initViews, so the dialog is showing and the row views exist before
    // any response arrives.
    requestPersonalInfo();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.personal, menu);
    return false;
  }
}
