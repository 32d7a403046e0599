/*
 * Turns the result of a runtime permission request into one callback. It collects every permission
 * whose result isn't granted, then reports either that all were granted or which were denied.
 */
package com.solrora.dotdoublehr_v1.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请的结果：Activity的onRequestPermissionsResult把结果转交给本类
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

	private PermissionListener listener;

	public PermissionHelper(PermissionListener listener) {
		this.listener = listener;
	}

	/**
	 * 由Activity的onRequestPermissionsResult转交
	 */
	public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
		List<String> denied = new ArrayList<String>();
		// permissions and grantResults are read at the same index, so the two arrays must be
		// parallel.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
			}
		}
		// An empty grantResults array leaves denied empty and is reported as all granted.
		if (denied.isEmpty()) {
			listener.onPermissionGranted();
		} else {
			listener.onPermissionDenied(denied.toArray(new String[denied.size()]));
		}
	}
}
