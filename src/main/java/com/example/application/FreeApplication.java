/*
 * Runs at process start to set up the push service, the map SDK, the user session and the local
 * database tables, then records the screen's short and long sides. It keeps the application object
 * in a static field so the static screen getters can read resources without a Context, which means
 * those getters work only after onCreate has run.
 */
package com.example.application;

import android.app.Application;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.example.model.AllStoresInfo;
import com.example.model.AreaInfo;
import com.example.model.ClassType;
import com.example.model.OfflineMessage;

import unnamed.ReflectDao;
import unnamed.UserSession;

public class FreeApplication extends Application {
	private static FreeApplication instance = null;
	public boolean enabled = true;

	private static int shortSide;

	private static int longSide;

	public static int getShortSide() {
		return shortSide;
	}

	public static int getLongSide() {
		return longSide;
	}

	public static int getScreenWidth() {
		return instance.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return instance.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = FreeApplication.this;

		// 推送的初始化
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		// 在使用SDK各组件之前初始化上下文信息，传入ApplicationContext
		SDKInitializer.initialize(this);

		// 会话管理
		UserSession.getInstance(this);

		// 创建数据表
		ReflectDao dao = ReflectDao.getInstance();
		// The DAO is opened before any createTable call, and the four tables are requested in this
		// fixed order on every launch.
		dao.open(this);
		
		dao.createTable(this, OfflineMessage.class);
		dao.createTable(this, AllStoresInfo.class);
		dao.createTable(this, ClassType.class);
		dao.createTable(this, AreaInfo.class);
		
		DisplayMetrics dm = this.getResources().getDisplayMetrics();
		// The result does not depend on orientation: a 1080x1920 portrait screen and a 1920x1080
		// landscape one both give shortSide 1080 and longSide 1920. Both values are captured only
		// here, at startup.
		boolean isWidthBigger = dm.widthPixels > dm.heightPixels;

		shortSide = isWidthBigger ? dm.heightPixels : dm.widthPixels;
		longSide = isWidthBigger ? dm.widthPixels : dm.heightPixels;
	}
}
