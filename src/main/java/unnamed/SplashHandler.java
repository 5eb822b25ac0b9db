/*
 * Runs the splash screen's startup sequence by reacting to message codes 0 to 4. Code 0 checks for
 * a newer version and then starts the area request. Code 2 caches class types and starts the
 * coupon request. Code 3 caches area names and code 4 retries the area request. Codes 1 and 3 open
 * MainActivity unless a newer version exists, in which case they leave the splash screen to the
 * update flow.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.model.AreaInfo;
import com.example.model.ClassType;
import com.example.piccclub.MainActivity;
import com.example.piccclub.SplashActivity;

import java.util.ArrayList;

public class SplashHandler extends Handler {
	
	final SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent;
		switch(msg.what)
		{
		case 0:
			//启动后查看下新版本
			if (SplashActivity.getUpdataInfo(activity) != null)
			{
				// The update runs only when the installed version is older than soft_ver; an equal
				// or newer version goes straight to the area request.
				if (compareVersions(SplashActivity.getVersionName(activity), SplashActivity.getUpdataInfo(activity).getSoft_ver()) < 0)
				{
					if(SplashActivity.getUpdataInfo(activity).getDown_url().contains("http")){
						SplashActivity.getUpdataManager(activity).setApkUrl(SplashActivity.getUpdataInfo(activity).getDown_url());	
					}else{
						SplashActivity.getUpdataManager(activity).setApkUrl("http://"+SplashActivity.getUpdataInfo(activity).getDown_url());						
					}
					SplashActivity.getUpdataManager(activity).setVersionInfo(
							SplashActivity.getUpdataInfo(activity).getVer_desc(),SplashActivity.getUpdataInfo(activity).getSoft_ver(),SplashActivity.getUpdataInfo(activity).getIs_must());
					SplashActivity.getUpdataManager(activity).startUpdate();				
				}
			}
			SplashActivity.startAreaInfoRequest(activity);
			break;
		case 1:
			if (!"".equals(SplashActivity.getMessage(activity)))
			{
				ToastUtil.showToast(activity.getApplicationContext(),SplashActivity.getMessage(activity));
			}
			// Same version check as case 0: when an update is pending, return without finishing so
			// the update flow keeps the screen.
			if (SplashActivity.getUpdataInfo(activity) != null)
			{
				if (compareVersions(SplashActivity.getVersionName(activity), SplashActivity.getUpdataInfo(activity).getSoft_ver()) < 0)
				{
					return;
				}
			}
			intent = new Intent(activity.getApplicationContext(),MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2:
			// Class types are replaced wholesale: the table is cleared before the new summary list
			// is inserted.
			ReflectDao.getInstance().deleteAll(ClassType.class, ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(SplashActivity.getSummaryList(activity), "", ReflectDao.getInstance().getDatabase());
			SplashActivity.startCouponInfoRequest(activity);
			break;
		case 3:
			ArrayList<String> areaNames = SplashActivity.getDetailList(activity);
			AreaInfo area;
			for(String s:areaNames)
			{
				area = new AreaInfo();
				area.setArea(s);
				// New areas are appended to the list from getPendingList, and that entire list is
				// written after the AreaInfo table is cleared.
				SplashActivity.getPendingList(activity).add(area);
			}
			ReflectDao.getInstance().deleteAll(AreaInfo.class, ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(SplashActivity.getPendingList(activity), "", ReflectDao.getInstance().getDatabase());
			//有新版本时不进入主界面
			if (SplashActivity.getUpdataInfo(activity) != null)
			{
				if (compareVersions(SplashActivity.getVersionName(activity), SplashActivity.getUpdataInfo(activity).getSoft_ver()) < 0)
				{
					return;
				}
			}
			intent = new Intent(activity.getApplicationContext(),MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 4:
			ToastUtil.showToast(activity.getApplicationContext(),SplashActivity.getMessage(activity));
			SplashActivity.startAreaInfoRequest(activity);
			break;
		}
	}

	/**
	 * Compares dot-separated versions part by part, treating missing parts as 0. For example, 1.2
	 * vs 1.10 compares 2 with 10 and returns a negative number, and 1.2 vs 1.2.0 returns 0. A part
	 * that is not a whole number falls back to string comparison, so 2b vs 2a gives a positive
	 * result.
	 */
	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

}
