package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带细进度条的WebView（v1界面用的名字）；进度条和链接处理即PointWebView的。
 */
public class ProgressWebView extends PointWebView {

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
