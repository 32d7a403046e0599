/*
 * Stand-in for xUtils' com.lidroid.xutils.ViewUtils (xUtils 2 is served by no registry):
 * inject(target, view) fills the target's fields marked @ViewInject(id) with view.findViewById(id)
 * and makes a tap on each view named by an @OnClick method call that method with the View.
 * Done by reflection over the target's own class.
 */
package com.lidroid.xutils;

import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	private static final String TAG = "ViewUtils";

	private ViewUtils() {
	}

	public static void inject(Object handler, View view) {
		Class<?> handlerType = handler.getClass();
		for (Field field : handlerType.getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null) {
				continue;
			}
			View child = view.findViewById(viewInject.value());
			if (child == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, child);
			} catch (Exception e) {
				Log.e(TAG, "inject " + field.getName() + " failed", e);
			}
		}
		for (final Method method : handlerType.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			final Object target = handler;
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						method.invoke(target, v);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new IllegalStateException(cause);
					}
				}
			};
			for (int id : onClick.value()) {
				View child = view.findViewById(id);
				if (child != null) {
					// xUtils logs and skips a view that refuses the listener (an AdapterView)
					try {
						child.setOnClickListener(listener);
					} catch (RuntimeException e) {
						Log.e(TAG, "OnClick " + method.getName() + " failed", e);
					}
				}
			}
		}
	}
}
