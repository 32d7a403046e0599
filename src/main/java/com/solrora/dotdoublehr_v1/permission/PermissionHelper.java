package com.solrora.dotdoublehr_v1.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：request()申请未授予的权限，Activity的onRequestPermissionsResult把结果转交给本类
 */
public class PermissionHelper {

	/**
	 * 权限申请的结果回调
	 */
	public interface PermissionListener {
		/** 全部授予 */
		void onPermissionGranted();

		/** 有被拒绝的权限 */
		void onPermissionDenied(String[] deniedPermissions);
	}

	private Activity activity;
	private String[] permissions;
	private int requestCode;
	private PermissionListener listener;

	public PermissionHelper(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
		this.activity = activity;
		this.permissions = permissions;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	/**
	 * 申请尚未授予的权限；都已授予时直接回调onPermissionGranted
	 */
	public void request() {
		List<String> needed = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				needed.add(permission);
			}
		}
		if (needed.isEmpty()) {
			listener.onPermissionGranted();
		} else {
			ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), requestCode);
		}
	}

	/**
	 * 由Activity的onRequestPermissionsResult转交
	 */
	public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
		List<String> denied = new ArrayList<String>();
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		if (denied.isEmpty()) {
			listener.onPermissionGranted();
		} else {
			listener.onPermissionDenied(denied.toArray(new String[denied.size()]));
		}
	}
}
