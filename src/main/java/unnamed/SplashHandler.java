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
			if (activity.getUpdataInfo() != null)
			{
				if (activity.getVersionName().compareTo(activity.getUpdataInfo().getSoft_ver()) < 0)
				{
					if(activity.getUpdataInfo().getDown_url().contains("http")){
						activity.getUpdataManager().setApkUrl(activity.getUpdataInfo().getDown_url());	
					}else{
						activity.getUpdataManager().setApkUrl("http://"+activity.getUpdataInfo().getDown_url());						
					}
					activity.getUpdataManager().setVersionInfo(
							activity.getUpdataInfo().getVer_desc(),activity.getUpdataInfo().getSoft_ver(),activity.getUpdataInfo().getIs_must());
					activity.getUpdataManager().startUpdate();				
				}
			}
			activity.triggerAreaRequest();
			break;
		case 1:
			if (!"".equals(activity.getMessage()))
			{
				ToastUtil.showToast(activity.getApplicationContext(),activity.getMessage());
			}
			if (activity.getUpdataInfo() != null)
			{
				if (activity.getVersionName().compareTo(activity.getUpdataInfo().getSoft_ver()) < 0)
				{
					return;
				}
			}
			intent = new Intent(activity.getApplicationContext(),MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2:
			ReflectDao.getInstance().deleteAll(ClassType.class, ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(activity.getSummaryList(), "", ReflectDao.getInstance().getDatabase());
			activity.triggerCouponRequest();
			break;
		case 3:
			ArrayList<String> areaNames = activity.getDetailList();
			AreaInfo area;
			for(String s:areaNames)
			{
				area = new AreaInfo();
				area.setArea(s);
				activity.getPendingList().add(area);
			}
			ReflectDao.getInstance().deleteAll(AreaInfo.class, ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(activity.getPendingList(), "", ReflectDao.getInstance().getDatabase());
			//有新版本时不进入主界面
			if (activity.getUpdataInfo() != null)
			{
				if (activity.getVersionName().compareTo(activity.getUpdataInfo().getSoft_ver()) < 0)
				{
					return;
				}
			}
			intent = new Intent(activity.getApplicationContext(),MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 4:
			ToastUtil.showToast(activity.getApplicationContext(),activity.getMessage());
			activity.triggerAreaRequest();
			break;
		}
	}

}
