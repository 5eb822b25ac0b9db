/*
 * Logs a user in through three chained network requests that share one growing JSON object.
 * requestLogin builds that object and sends a key request. The later validation and password-login
 * steps add keys to the same object, overwrite its message id and send it again, so they must run
 * after requestLogin. Every callback stores its text in a field and posts a message code to the
 * LoginHandler built with this activity: 0 when the key arrives, 1 on any error, 2, 3 or 4 for the
 * success variants. The static helpers let outside code run the later steps and read this state.
 */
package com.example.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.model.MemberInfo;
import com.example.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpHelper;
import unnamed.LoginCallback;
import unnamed.LoginHandler;
import unnamed.LoginRequest;
import unnamed.MemberInfoCallback;
import unnamed.NetworkCheckCallback;
import unnamed.NetworkCheckRequest;
import unnamed.ProtectedKeyListener;
import unnamed.ProtectedKeyRequest;
import unnamed.UserSession;

public class LoginActivity extends Activity implements OnClickListener, LoginCallback, MemberInfoCallback, ProtectedKeyListener, NetworkCheckCallback
{
	public static String receiverMessageAction = "RECEIVER_MESSAGE_ACTION";
	private Handler handler = new LoginHandler(this);
	
	private String userValue;
	private String tipMessage;
	/**
	 * Created by requestLogin and changed in place by the later steps. Before requestLogin runs it
	 * is null, and the validation and password steps would fail on it.
	 */
	private JSONObject requestJson;
	
	private EditText userNameEdit, passwordEdit;
	private InputMethodManager inputMethodManager;
	private boolean isBack;
	private MyProgressDialog progressDialog;
	private MemberInfo memberInfo;
	private String statusMessage;
	/**
	 * Set once the first request is sent. The static setter is the only way to clear it.
	 */
	private boolean isLoggingIn = false;
	
	public static String getUserValue(LoginActivity instance)
	{
		return instance.userValue;
	}
	
	public static void setLoggingIn(LoginActivity instance, boolean b)
	{
		instance.isLoggingIn = b;
	}
	
	private void initViews()
	{
		// Created at setup; requestLogin shows it again for each attempt.
		progressDialog = MyProgressDialog.show(this);
		progressDialog.setMessage("加载中...");
		
		// Defaults to false when the caller passes no flag; exposed through isBack.
		isBack = getIntent().getBooleanExtra("isBack", false);
		View titleView = findViewById(R.id.login_title);
		TextView title = (TextView)titleView.findViewById(R.id.title_name);
		title.setText("登录");
		View backBtn = titleView.findViewById(R.id.back_btn);
		TextView rightTitle = (TextView) titleView.findViewById(R.id.right_title_name);
		rightTitle.setOnClickListener(this);
		rightTitle.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		// Both fields sit inside included layouts, so each one is found under its container's id.
		userNameEdit = (EditText)findViewById(R.id.username).findViewById(R.id.edit_text);
		passwordEdit = (EditText)findViewById(R.id.password).findViewById(R.id.edit_text_pwd);
		
		TextView forget = (TextView)findViewById(R.id.login_forget);
		forget.setOnClickListener(this);
		Button loginBtn = (Button)findViewById(R.id.btn_login);
		loginBtn.setOnClickListener(this);
	}
	
	public static boolean isLoggingIn(LoginActivity instance)
	{
		return instance.isLoggingIn;
	}
	
	private void requestLogin()
	{
		progressDialog.show();
		ProtectedKeyRequest request = new ProtectedKeyRequest().setListener(this);
		// The mobile field gets a padded empty string, not what the user typed. The typed name
		// enters only in the validation step.
		String user = UserSession.padWithSpaces("");
        request.setMobile(user);
        
        requestJson = UserSession.buildRequestParams(this);
        try{
        	 requestJson.put("messageid", "101000");
        }
        catch(JSONException e) {
			e.printStackTrace();
		}
        request.setSignKey(requestJson.toString());
		
		// The user code is a signed token over a composite of the padded empty string and the JSON
		// text, so it must be built after the message id is added.
		user = UserSession.buildCompositeId(UserSession.padWithSpaces(""), requestJson.toString());
		request.setUserCode(UserSession.buildSignedToken(user));
		HttpHelper helper = new HttpHelper();
		helper.send(request, 1);
		
	}
	
	public static void triggerUserValidation(LoginActivity instance)
	{
		instance.requestUserValidation();
	}
	
	public static MyProgressDialog getProgressDialog(LoginActivity instance)
	{
		return instance.progressDialog;
	}
	
	private void requestUserValidation()
	{
		String user = UserSession.padWithSpaces("");
		try 
		{
			requestJson.put("messageid", "101001");
			// The typed name is trimmed. user_type is put as a number, not a string.
			requestJson.put("user_value", userNameEdit.getText().toString().trim());
			requestJson.put("user_type", 2);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		NetworkCheckRequest request = new NetworkCheckRequest();
		request.setCallback(this);
		request.setSignature(requestJson.toString());
		// this request is signed over an empty string rather than the request data
		String token = UserSession.buildSignedToken("");
		// The padded empty string goes in as the user key here as well.
		request.setUserKey(user);
		request.setSessionToken(token);
		HttpHelper httpHelper = new HttpHelper();
		httpHelper.send(request, 1);
	}
	
	public static String getTipMessage(LoginActivity instance)
	{
		return instance.tipMessage;
	}
	
	private void requestPasswordLogin()
	{
		String user = UserSession.padWithSpaces("");
		try 
		{
			requestJson.put("messageid", "101002");
			// The password is trimmed and passed through the session's encryption before it goes
			// into the JSON; the clear text is never stored in the object. The user_value and
			// user_type added by the validation step stay in the object and are sent with it.
			requestJson.put("user_pwd", UserSession.ensureInstance().encryptPassword(passwordEdit.getText().toString().trim()));
			requestJson.put("user_uuid", "");
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		LoginRequest request = new LoginRequest();
		request.setCallback(this);
		request.setDeviceId(requestJson.toString());
		request.setUserName(user);
		// The signature covers the full JSON text, encrypted password included, so the object must
		// not change after this line.
		user = UserSession.buildCompositeId(user, requestJson.toString());
		request.setPassword(UserSession.buildSignedToken(user));
		
		
		HttpHelper httpHelper = new HttpHelper();
		httpHelper.send(request, 1);
	}
	
	public static void triggerPasswordLogin(LoginActivity instance)
	{
		instance.requestPasswordLogin();
	}
	
	public static boolean isBack(LoginActivity instance)
	{
		return instance.isBack;
	}
	
	public static String getStatusMessage(LoginActivity activity)
	{
		return activity.statusMessage;
	}
	
	public static EditText getUserNameEdit(LoginActivity activity)
	{
		return activity.userNameEdit;
	}
	
	@Override
	public void onMemberInfoError(String cipher)
	{
	}

	/**
	 * This no-argument overload is the only one that posts code 2; the other overloads post 3 and
	 * 4.
	 */
	@Override
	public void onSuccess()
	{
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onSuccess(MemberInfo info)
	{
		memberInfo = info;
		handler.sendEmptyMessage(4);
	}

	@Override
	public void onLoginError(String code)
	{
		tipMessage = code;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onSuccess(String statusMessage)
	{
		this.statusMessage = statusMessage;
		handler.sendEmptyMessage(3);
	}

	@Override
	public void onFailure(String message)
	{
		// Login, network check and protected-key errors all post code 1, so the handler sees only
		// the latest tipMessage.
		tipMessage = message;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onKeyReceived(String userValue)
	{
		this.userValue = userValue;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onError(String code)
	{
		tipMessage = code;
		handler.sendEmptyMessage(1);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the superclass runs, so whatever the screen opened from the right title returns is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.right_title_name:
			Intent intent = new Intent(this, LogingActivity.class);
			startActivityForResult(intent,0);
			break;
		case R.id.btn_login:
			// Hides the keyboard before anything is checked. inputMethodManager is set in
			// onCreate, so every click after setup can use it.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Text made only of whitespace counts as empty after trimming. The toast is shown and
			// no request goes out.
			if ("".equals(userNameEdit.getText().toString().trim())
					|| "".equals(passwordEdit.getText().toString().trim()))
			{
				Toast.makeText(this, "用户名或密码不为空！", Toast.LENGTH_SHORT).show();
				return;
			}
			requestLogin();
			// Set only after the request has been sent. An empty field returns before this line,
			// so the flag stays false.
			isLoggingIn = true;
			break;
		case R.id.back_btn:
			// finish does not end the activity at once, so the focused view is still there and the
			// keyboard can still be hidden after it.
			LoginActivity.this.finish();
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
		        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, ForGetActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		// Must be set before any click or touch, because onClick and onTouchEvent use it without a
		// null check.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		initViews();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
    {
		// The activity receives only touches that no view handled, so a tap on empty space hides
		// the keyboard.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
        	if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		return super.onTouchEvent(event);
	}
}
