/*
 * A WebView that places a thin horizontal ProgressBar inside itself as a child view. Its own
 * WebChromeClient drives the bar from page load progress. The bar is moved on every scroll so it
 * stays at the top of the visible area. Its WebViewClient keeps clicked links loading inside this
 * view.
 */
package com.solrora.dotdoublehr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.solrora.dotdoublehr_v1.util.BaseUtil;

/**
 * 自定义的webview.将进行拓展为带进度条的webVIew
 */
public class PointWebView extends android.webkit.WebView {

	// 声明webview的进度条对象
	private ProgressBar progressbar;

	public PointWebView(Context context, AttributeSet attr) {
		super(context, attr);
		// 初始化实体对象
		progressbar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// 进度条的布局为要移动当前的主Webview
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, BaseUtil.dip2Px(context, 5f), 0, 0);
		// 设置该布局
		progressbar.setLayoutParams(params);
		// 将进度条添加到webview上
		this.addView(progressbar);

		// The chrome client is an inner class so it can reach progressbar. If a later
		// setWebChromeClient call replaces it, the bar stops updating.
		this.setWebChromeClient(new WebChromeClient());

		this.setWebViewClient(new MyWebViewClient());
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		public String title;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the bar is hidden. Any lower value makes it visible again, so the bar returns
			// when a new load starts.
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
			} else {
				if (progressbar.getVisibility() == View.GONE) {
					progressbar.setVisibility(View.VISIBLE);
				}
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// 根据当前要显示的页面获取标题
			super.onReceivedTitle(view, title);
			// Only the most recent title is kept for getTitle, which returns null until the first
			// title arrives.
			this.title = title;
		}
		/**
		 * 得到标题
		 * @return
		 */
		public String getTitle() {
			return title;
		}
	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//false，内部打开，将执行onPageFinished()，加载页面
			return false;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// 处理KeyEvent按键事件
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	// 目标：滚动的时候让进度条跟随当前可见区域
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		//得到属性
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar
				.getLayoutParams();
		// 把当前的滚动位置l，t赋值给进度条的X,Y坐标
		lp.x = l;
		// AbsoluteLayout places children in content coordinates. Copying the scroll offset into x
		// and y therefore keeps the bar pinned to the top-left of what is on screen.
		lp.y = t;
		//将移动后的位置应用到进度条上
		progressbar.setLayoutParams(lp);

		super.onScrollChanged(l, t, oldl, oldt);
	}
}
