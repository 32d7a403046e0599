/*
 * Keeps app-wide state for the process: a static reference to itself set in onCreate, a Baidu
 * location client built by init, and a list of open activities that the close methods finish. init
 * must run before startLocation or stopLocation, because localClient stays null until then.
 * Location results pass through the inner listener into static fields of Constant, where other
 * screens read them. Push registration in init also copies the client id into Constant when the
 * push SDK already has one.
 */
package com.solrora.dotdoublehr_v1.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.igexin.sdk.PushManager;
import com.solrora.dotdoublehr_v1.activity.MainActivity;
import com.solrora.dotdoublehr_v1.push.MyIntentService;
import com.solrora.dotdoublehr_v1.util.Constant;
import com.solrora.dotdoublehr_v1.util.StringUtil;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 程序入口：Activity栈、定位、推送
 */
public class BaseApplication extends Application {

	private static final int REQUEST_LOCATION = 100;// 定位权限请求码

	/**
	 * Set in onCreate, so it is null until the framework has created the application.
	 */
	public static BaseApplication application;

	/** 百度定位客户端，init()之后可用 */
	public static LocationClient localClient;

	/**
	 * Filled through add. The same activity can be listed more than once, which is why remove
	 * drops every copy and not just the first.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	/**
	 * Created on the first getHttpClient call and reused by every later call.
	 */
	private HttpClient httpClient;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public static BaseApplication getInstance() {
		return application;
	}

	/**
	 * 同意隐私政策后初始化：推送注册、定位客户端
	 */
	public void init() {
		// 个推
		PushManager.getInstance().initialize(this);
		PushManager.getInstance().registerPushIntentService(this, MyIntentService.class);
		// When no client id is available yet, Constant.cid keeps whatever value it had before.
		String cid = PushManager.getInstance().getClientid(this);
		if (cid != null) {
			Constant.cid = cid;
		}
		// 百度定位
		localClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setScanSpan(0);// 每次start只定位一次
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		localClient.setLocOption(option);
		localClient.registerLocationListener(new AppLocationListener());
	}

	/**
	 * 开始定位；没有定位权限时先向该Activity申请，结果由Activity的onRequestPermissionsResult处理
	 */
	public void startLocation(Context context) {
		// Permission is requested only when context is an Activity. Any other context lacking the
		// permission falls through and starts location anyway.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context instanceof Activity) {
			ActivityCompat.requestPermissions((Activity) context, new String[]{
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
			// Nothing starts here. Location begins only if the activity's permission result
			// handler later calls startLocation.
			return;
		}
		startLocation();
	}

	/**
	 * 开始定位
	 */
	public void startLocation() {
		localClient.start();
	}

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		localClient.stop();
	}

	/**
	 * 把位置存入Constant，供没有自己监听的页面读取
	 */
	private class AppLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Each result overwrites the shared coordinates, so readers always see only the latest
			// fix.
			Constant.latitude = location.getLatitude();
			Constant.longitude = location.getLongitude();
			// If StringUtil.isEmpty judges the address empty, it becomes the fixed failure text.
			// Otherwise every occurrence of 中国 is removed, e.g. '中国浙江省杭州市' becomes '浙江省杭州市'.
			Constant.address = location.getAddress().address;
			if (!StringUtil.isEmpty(Constant.address)) {
				Constant.address = Constant.address.replace("中国", "");
			} else {
				Constant.address = "定位失败";
			}
		}
	}

	/**
	 * 图片下载用的HttpClient
	 */
	public HttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	/**
	 * 添加Activity到容器中
	 */
	public void add(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * 从容器中移除Activity(添加了几次都移除)
	 */
	public void remove(Activity activity) {
		activityList.removeAll(Collections.singleton(activity));
	}

	/**
	 * 关闭所有Activity
	 */
	public void closeAll() {
		// Finishes each listed activity and then empties the list, so a later add starts from an
		// empty list.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/**
	 * 关闭除首页(MainActivity)以外的所有Activity
	 */
	public void closeToMian() {
		// Uses the iterator's own remove so entries can be dropped while walking the list.
		// MainActivity instances, subclasses included, stay in the list.
		Iterator<Activity> iterator = activityList.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (!(activity instanceof MainActivity)) {
				activity.finish();
				iterator.remove();
			}
		}
	}

	/**
	 * 关闭指定类的Activity
	 */
	public void closeExistActivity(Class<?> cls) {
		Iterator<Activity> iterator = activityList.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			// Matches only the exact runtime class, so subclasses of cls are kept, unlike the
			// instanceof test in closeToMian.
			if (activity.getClass().equals(cls)) {
				activity.finish();
				iterator.remove();
			}
		}
	}

	/**
	 * 退出程序
	 */
	public void exit() {
		closeAll();
		// Kills the process right after asking each activity to finish, so their normal teardown
		// may not get to run.
		Process.killProcess(Process.myPid());
	}
}
