/*
 * Stand-in for Baidu's com.baidu.location.LocationClient (the Baidu location SDK is served by no
 * registry). No positioning is done: start() reports, on the main thread, to every registered
 * listener the place that the system properties give:
 *   location.latitude  (default 31.2304)
 *   location.longitude (default 121.4737)
 *   location.address   (default 中国上海市黄浦区人民大道200号)
 * once, or every scanSpan ms (scanSpan >= 1000) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started = false;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				mHandler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		mHandler.post(report);
	}

	public void stop() {
		started = false;
		mHandler.removeCallbacks(report);
	}

	private static BDLocation currentLocation() {
		double latitude = Double.parseDouble(System.getProperty("location.latitude", "31.2304"));
		double longitude = Double.parseDouble(System.getProperty("location.longitude", "121.4737"));
		String address = System.getProperty("location.address", "中国上海市黄浦区人民大道200号");
		return new BDLocation(latitude, longitude, address);
	}
}
