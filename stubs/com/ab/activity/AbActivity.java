/*
 * Stand-in for AndBase's com.ab.activity.AbActivity (AndBase is served by no registry):
 * a support-v4 FragmentActivity that, after setContentView, fills the fields of the activity's
 * class and its superclasses marked @AbIocView(id = ...) by findViewById and, where the annotation
 * names a click method, lets a tap on the view call that method of the activity with the View; mInflater is the
 * activity's LayoutInflater, showToast shows a short Toast.
 */
package com.ab.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AbActivity extends FragmentActivity {

	private static final String TAG = "AbActivity";

	/** 本 Activity 的 LayoutInflater */
	public LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initIocView();
	}

	/** 显示一个短 Toast（在主线程上） */
	public void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(AbActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 绑定 @AbIocView 标注的控件：已有值的字段不动；click 不为空时设置点击事件。
	 */
	private void initIocView() {
		for (Class<?> type = getClass(); type != AbActivity.class; type = type.getSuperclass()) {
			initIocView(type.getDeclaredFields());
		}
	}

	private void initIocView(Field[] fields) {
		for (Field field : fields) {
			AbIocView iocView = field.getAnnotation(AbIocView.class);
			if (iocView == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				if (field.get(this) != null) {
					continue;
				}
				View view = findViewById(iocView.id());
				field.set(this, view);
				if (view != null && !TextUtils.isEmpty(iocView.click())) {
					setClickListener(view, iocView.click());
				}
			} catch (Exception e) {
				Log.e(TAG, "bind " + field.getName() + " failed", e);
			}
		}
	}

	private void setClickListener(View view, final String methodName) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Method method = findMethod(AbActivity.this.getClass(), methodName);
					method.setAccessible(true);
					method.invoke(AbActivity.this, v);
				} catch (Exception e) {
					Log.e(TAG, "click method " + methodName + " failed", e);
				}
			}
		});
	}

	/** 点击方法可以声明在本页或它的父类（如 MyBaseActivity.back）中 */
	private static Method findMethod(Class<?> type, String methodName) throws NoSuchMethodException {
		try {
			return type.getDeclaredMethod(methodName, View.class);
		} catch (NoSuchMethodException e) {
			if (type == AbActivity.class) {
				throw e;
			}
			return findMethod(type.getSuperclass(), methodName);
		}
	}
}
