/*
 * Opens a share dialog as soon as the activity is created, reading the target and link from two
 * static fields that a caller must set before starting it. share maps the type code to a WeChat
 * platform name. showOnekeyshare builds and shows the OnekeyShare dialog with a fixed title and
 * text, plus a local logo when one exists, and the activity finishes right after showing it.
 * Results from the share SDK only reach the log.
 */
package com.solrora.dotdoublehr_v1.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.solrora.dotdoublehr.R;

import java.io.File;
import java.util.HashMap;

public class DdshShareActivity extends Activity implements
		PlatformActionListener {
	private String titile = "点点乐";
	private String content = "大礼等你来撩，手快有，手慢无~";
	public static String shareUrl = "";
	public static String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpage);
		// type and shareUrl are static, so values left from an earlier launch in the same process
		// are reused. A type other than "0" or "1" shows nothing and leaves this activity open,
		// and a null type would throw from the string switch.
		share(type, shareUrl);
	};

	/**
	 * 分享事件
	 * 
	 * @param type
	 *            	type: 0：朋友圈 1：微信
	 * @param uri
	 * */
	public void share(String type, String uri) {
		switch (type) {
		case "0":
			showOnekeyshare(titile, uri, this, WechatMoments.NAME, false);
			finish();
			break;
		case "1":
			showOnekeyshare(titile, uri, this, Wechat.NAME, false);
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("SdCardPath")
	public void showOnekeyshare(String title, String uri, Context ctx,
			String platform, boolean silent) {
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
		oks.setText(content);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
		File file = new File("/sdcard/DCIM/ddrslogo.jpg");
		// Without the logo file on external storage no local image path is set, so the share goes
		// out without that image.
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
		oks.setCallback(this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Log.d("DdshShareActivity", "---->onCancel");
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Log.d("DdshShareActivity", "---->onComplete");
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		Log.d("DdshShareActivity", "---->onError");
	}

}
