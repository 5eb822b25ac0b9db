/*
 * Runs the app's home screen: six menu tiles that open other screens, and an image carousel whose
 * adapter can show a round brand image with a star level. On the first resume in the process, if a
 * member id is set, it sends a car-brand request. Each network callback stores its result in a
 * field and posts a numbered message to the HomePageHandler built with this activity. The static
 * helpers at the end give code outside the class access to the private fields and to the
 * bitmap-loading and carousel-rebuilding steps. Because of that, the brand bitmap is loaded and
 * shown only when those helpers are called.
 */
package com.example.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.Tools.ImageAdapter;
import com.example.Tools.ImageDownloaderTask;
import com.example.application.FreeApplication;
import com.example.model.CarBrand;
import com.example.model.UserStarsInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.taptwo.android.widget.ViewFlow;

import unnamed.CarBrandCallback;
import unnamed.CarBrandRequest;
import unnamed.HomePageHandler;
import unnamed.HttpHelper;
import unnamed.OperationCallback;
import unnamed.UserSession;
import unnamed.UserStarsListener;
import unnamed.UserStarsRequest;
import unnamed.ViewUtils;

public class HomePageActivity extends Activity implements OnClickListener,CarBrandCallback,OperationCallback, UserStarsListener
{
	private Handler handler = new HomePageHandler(this);
	private ViewFlow viewFlow;
	/**
	 * Static, so it is shared by every instance in the process. Once onResume clears it, a newly
	 * created home screen skips the brand request unless other code sets it back to true.
	 */
	public static boolean firstResume = true;
	private String responseText;
	
	
	private CarBrand carBrand = null;
	private Bitmap brandBitmap = null;
	/**
	 * Placeholder only: initMenuItems overwrites it from the screen ratio before anything uses it.
	 */
	private int imageSize = 180;
	/**
	 * Passed to the adapter with the brand image; stays at 1 until onUserStarsLoaded replaces it.
	 */
	private int starLevel = 1;
	
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// permitAll lifts StrictMode's thread checks for the main thread, so blocking work run on
		// it, such as the synchronous download in loadBrandBitmap, is not rejected. The policy
		// must be set before the layout and requests below run.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		
		initMenuItems();
		initViewFlow();

	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(firstResume == true)
		{
			
			// Requires a member id that is neither null nor empty. Without one, no brand request
			// is sent on this resume or on any later one, because the flag below is cleared
			// anyway.
			if(UserSession.ensureInstance().getMemberId()!=null && !"".equals(UserSession.ensureInstance().getMemberId()))
			{
				sendBrandRequest();
			}
			firstResume = false;
		}
	}
	
	private void initViewFlow()
	{
		// Builds a new adapter on every call. Calling it again after brandBitmap is loaded is how
		// the carousel picks up the brand image.
		viewFlow = (ViewFlow) findViewById(R.id.imageflow);
		ImageAdapter adapter = new ImageAdapter(this);
		
		// Until loadBrandBitmap has produced a bitmap, the adapter gets no brand data, so carBrand
		// and starLevel are not used here.
		if(brandBitmap!=null)
		{
			adapter.updateBrandImage(brandBitmap,carBrand,imageSize,starLevel);
		}
	    viewFlow.setAdapter(adapter);
	    
		viewFlow.a(0);
	}
	
	private void initMenuItems()
	{
		// Width-to-height ratio scaled by 320. For example, a 720x1280 screen gives 0.5625 * 320 =
		// 180. The cast truncates toward zero, and the bitmap code later takes two thirds of this
		// value.
		imageSize = (int)((double)FreeApplication.getScreenWidth()/FreeApplication.getScreenHeight()*320.0);
		
		View v = findViewById(R.id.one);
		TextView tv=(TextView)v.findViewById(R.id.name);
		((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.shangmen);
		tv.setText("上门洗车");
		v.setOnClickListener(this);
		
		v = findViewById(R.id.two);
		tv=(TextView)v.findViewById(R.id.name);
		((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.yuyue);
		tv.setText("自助移车");
		v.setOnClickListener(this);
		
		v = findViewById(R.id.three);
		tv=(TextView)v.findViewById(R.id.name);
		((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.youhuiquan);
		tv.setText("我的优惠券");
		v.setOnClickListener(this);
		v = findViewById(R.id.four);
		tv=(TextView)v.findViewById(R.id.name);
		((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.baoxian);
		tv.setText("PICC车管家");
		v.setOnClickListener(this);
		
		v = findViewById(R.id.five);
		tv=(TextView)v.findViewById(R.id.name);
		((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.che);
		tv.setText("CHE优惠套餐");
		v.setOnClickListener(this);
		
		v = findViewById(R.id.six);
		tv=(TextView)v.findViewById(R.id.name);
		((ImageView)v.findViewById(R.id.image)).setImageResource(R.drawable.chewan);
		tv.setText("吃喝玩乐游");
		v.setOnClickListener(this);
	}
	
	public static void triggerUserInfoRequest(HomePageActivity act)
	{
		act.sendUserInfoRequest();
	}
	
	private void sendUserInfoRequest()
	{
		// The request body is the session's base parameters plus a message id and the user id. A
		// JSONException is only printed, and the request is still sent with whatever keys were
		// added.
		UserStarsRequest request = new UserStarsRequest().setListener(this);
		request.setSignKey("");
		request.setMobile(UserSession.ensureInstance().getUserId());
		JSONObject json = UserSession.buildRequestParams(this);
		try
		{
			json.put("messageid", "108101");
			json.put("user_id", UserSession.ensureInstance().getUserId());
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		request.setUserCode(json.toString());
		HttpHelper helper = new HttpHelper();
		helper.send(request,1);
	}
	
	private void sendBrandRequest()
	{
		CarBrandRequest request = new CarBrandRequest().setListener(this);
		// Starts from an empty object rather than the session parameters. The keys use camel case,
		// unlike the lower-case keys in sendUserInfoRequest, and the request goes through the
		// UTF-8 send path.
		JSONObject json = new JSONObject();
		try
		{
			json.put("messageId", "0013");
			json.put("userId",UserSession.ensureInstance().getMemberId());
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		request.setParams(json.toString());
		HttpHelper helper = new HttpHelper();
		helper.sendUtf8(request,1);
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.one:
			startActivity(new Intent(this,WashCarActivity.class));
			break;
		case R.id.two:
			startActivity(new Intent(this,WaitDevActivity.class));
			break;
		case R.id.three:
			// Only an empty user id sends the user to login. A null id is not equal to "", so it
			// falls into the coupon branch.
			if("".equals(UserSession.ensureInstance().getUserId()))
			{
				startActivity(new Intent(this,LoginActivity.class));
			}
			else
			{
				Intent intent = new Intent(this,MyCardActivity.class);
				intent.putExtra("title_name","优惠券");
				startActivity(intent);
			}
			break;
		case R.id.four:
			Intent intent = new Intent(this,LaunchActivity.class);
			// LaunchActivity treats "false" as a request to set up and show its title bar with a
			// back button, not to hide it.
			intent.putExtra("hideTitle", "false");
			startActivity(intent);
			break;
		case R.id.five:
			Intent intentCHE = new Intent(this,BrandInfoActivity.class);
			intentCHE.putExtra("activityType", "0");
			startActivity(intentCHE);
			break;
		case R.id.six:
			startActivity(new Intent(this,HappyActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onOperationSuccess()
	{
	}

	@Override
	public void onUserStarsLoaded(UserStarsInfo info)
	{
		starLevel = info.getStar_level();
		// Message 0 is also what onFailure posts, so the handler tells the two apart only by the
		// fields these methods set.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onCarBrandFailure(String msg)
	{
		responseText = msg;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onOperationError(String msg)
	{
	}

	@Override
	public void onFailure(String msg)
	{
		responseText = msg;
		handler.sendEmptyMessage(0);
	}
	
	@Override
	public void onSuccess(ArrayList list)
	{
		// Keeps only the first brand. A null or empty list leaves carBrand as it was, which may
		// still be null, yet message 3 is posted either way.
		if(list != null && list.size()>0)
		{
			carBrand = ((ArrayList<CarBrand>)list).get(0);
		}
		handler.sendEmptyMessage(3);
	}
	
	public void reloadBrandBitmap()
	{
		loadBrandBitmap();
	}
	
	private void loadBrandBitmap()
	{
		// getBrandName runs before any null check. If carBrand is null, the exception is caught
		// below and the placeholder image is used.
		String brandUrl = "http://203.0.113.13:8090/np/imageService.do?photoType=0&brand="+carBrand.getBrandName();
		try 
		{
			brandBitmap = ImageDownloaderTask.downloadBitmap(brandUrl);
			if(brandBitmap != null)
			{
				// The target side is imageSize/3*2 in integer math. With 180 that is 180/3 = 60,
				// then 60*2 = 120, so the image is scaled to 120x120 and then cropped to a circle
				// of that size.
				brandBitmap = Bitmap.createScaledBitmap(brandBitmap, imageSize/3*2, imageSize/3*2, true);
				brandBitmap = ViewUtils.circleCrop(brandBitmap, imageSize/3*2);
			}
			else
			{
				// fall back to the bundled placeholder image
				if(carBrand!=null)
				{
					brandBitmap = Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.auto_na)).getBitmap(),
							imageSize/3*2, imageSize/3*2, true);
					brandBitmap = ViewUtils.circleCrop(brandBitmap, imageSize/3*2);
				}
			}
		} 
		catch (Exception e) 
		{
			// Any failure, including the missing-brand case, falls back to the bundled placeholder
			// scaled and cropped the same way.
			e.printStackTrace();
			brandBitmap = Bitmap.createScaledBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.auto_na)).getBitmap(),
					imageSize/3*2, imageSize/3*2, true);
			brandBitmap = ViewUtils.circleCrop(brandBitmap, imageSize/3*2);
		}
	}
	
	
	public static void refreshViewFlow(HomePageActivity instance)
	{
		// Rebuilds the adapter so that a bitmap loaded since the last build appears in the
		// carousel.
		instance.initViewFlow();
	}

	public static CarBrand getCarBrand(HomePageActivity instance)
	{
		return instance.carBrand;
	}

	public static String getResponseText(HomePageActivity instance)
	{
		return instance.responseText;
	}
}
