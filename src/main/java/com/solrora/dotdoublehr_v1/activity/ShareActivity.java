/*
 * Shows a share panel for a link passed in the launching Intent and hands the chosen target to the
 * OnekeyShare SDK. onCreate reads the Intent extras through init, asks for storage permission and
 * calls FileCache.copyFile. Each platform button then builds and shows the share dialog through
 * showOnekeyshare and closes the panel with a slide animation. The text fields hold defaults that
 * init overwrites, and the share callbacks at the end do nothing.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ab.view.ioc.AbIocView;
import com.solrora.dotdoublehr.R;
import com.solrora.dotdoublehr_v1.base.MyBaseActivity;
import com.solrora.dotdoublehr_v1.util.FileCache;

import java.io.File;
import java.util.HashMap;

public class ShareActivity extends MyBaseActivity implements PlatformActionListener {
	// 微信朋友圈
	@AbIocView(id = R.id.iv_friends, click = "onClick")
	private ImageView iv_friends;
	// 微信好友
	@AbIocView(id = R.id.iv_weixin, click = "onClick")
	private ImageView iv_weixin;
	// qq好友
	@AbIocView(id = R.id.iv_qq, click = "onClick")
	private ImageView iv_qq;
	// qq 空间
	@AbIocView(id = R.id.iv_space, click = "onClick")
	private ImageView iv_space;

	@AbIocView(id = R.id.rl_qq)
	private RelativeLayout rl_qq;
	@AbIocView(id = R.id.rl_space)
	private RelativeLayout rl_space;

	// 取消
	@AbIocView(id = R.id.empty_view, click = "onClick")
	private View empty_view;
	// 确定
	@AbIocView(id = R.id.tv_confirm, click = "onClick")
	private TextView tv_confirm;

	private String url = "http://192.168.1.99:8080/ydrs/app/web/recruitment/content/4.html";
	private String productName = "测试标题";
	private String details = "标题";
	/**
	 * Request code sent with PERMISSIONS_STORAGE; the read and write permissions are asked for
	 * together when write access is missing.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	private static String[] PERMISSIONS_STORAGE = {
			"android.permission.READ_EXTERNAL_STORAGE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };

	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		init();
		verifyStoragePermissions(ShareActivity.this);
		// requestPermissions returns at once without waiting for the user, so copyFile runs before
		// any answer to that prompt arrives.
		FileCache.copyFile(ShareActivity.this);
	}

	/**
	 * Checks only the write permission; when it is not granted, both storage permissions are
	 * requested together. Any exception is printed and swallowed so onCreate carries on.
	 */
	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		try {
			int permission = ActivityCompat
					.checkSelfPermission(activity,
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permission != PackageManager.PERMISSION_GRANTED) {
				// We don't have permission so prompt the user
				ActivityCompat.requestPermissions(activity,
						PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void init() {
		// getStringExtra gives null for a missing extra, so url, productName and details lose
		// their defaults whenever the caller omits them; type falls back to 0.
		url = getIntent().getStringExtra("url");
		productName = getIntent().getStringExtra("productName");
		details = getIntent().getStringExtra("content");
		type = getIntent().getIntExtra("type", 0);
		// type 100 hides the QQ and Qzone options
		if (type == 100) {
			// INVISIBLE rather than GONE keeps the two rows' space in the layout, so the remaining
			// buttons keep their positions.
			rl_space.setVisibility(View.INVISIBLE);
			rl_qq.setVisibility(View.INVISIBLE);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping outside the panel or the confirm text just closes it with the slide animation
		// and shares nothing.
		case R.id.empty_view:
		case R.id.tv_confirm:
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			finish();
			break;
		// Each share button passes details as the dialog title and a platform name so only that
		// platform is targeted; the activity finishes as soon as the dialog is shown.
		case R.id.iv_weixin:
			showOnekeyshare(details, url, this, Wechat.NAME, false);
			ShareActivity.this.overridePendingTransition(
					R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			finish();
			break;
		case R.id.iv_friends:
			showOnekeyshare(details, url, this, WechatMoments.NAME, false);
			ShareActivity.this.overridePendingTransition(
					R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			finish();
			break;

		case R.id.iv_qq:
			showOnekeyshare(details, url, this, QQ.NAME, false);
			finish();
			ShareActivity.this.overridePendingTransition(
					R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;

		case R.id.iv_space:
			showOnekeyshare(details, url, this, QZone.NAME, false);
			finish();
			ShareActivity.this.overridePendingTransition(
					R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_in_from_top,
					R.anim.slide_out_to_bottom);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("SdCardPath")
	public void showOnekeyshare(String title, String uri, Context ctx,
			String platform, boolean silent) {
		// The title and comment come from the title argument, which the buttons fill with the
		// "content" extra, while the share text is productName.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 对话框模式
		oks.setDialogMode();
		// 分享标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(uri);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(productName);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		File file = new File("/sdcard/DCIM/ddrslogo.jpg");
		// The local logo is attached only when the file exists; otherwise no image path is set.
		if (!file.exists()) {
			oks.setImageUrl("");
		} else {
			oks.setImagePath("/sdcard/DCIM/ddrslogo.jpg");
		}
		oks.setUrl(uri);
		oks.setComment(title);
		oks.setSite(getString(com.example.http.R.string.app_name));
		oks.setSiteUrl("http://sharesdk.cn");
		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		oks.show(this);
		// This activity is the PlatformActionListener, but its three callbacks below are empty, so
		// share outcomes are dropped.
		oks.setCallback(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {

	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {

	}
}
