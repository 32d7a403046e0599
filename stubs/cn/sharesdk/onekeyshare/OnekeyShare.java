/*
 * Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK is served by no registry):
 * nothing is sent to any platform. show() keeps what was to be shared (the values set, under the
 * keys title, titleUrl, text, imagePath, imageUrl, imageData, url, comment, site, siteUrl,
 * platform, silent, dialogMode, disableSSO) as the last share, readable with getLastShare();
 * then, on the main thread, when a platform was set and a callback is set by then, reports
 * onComplete(platform, Platform.ACTION_SHARE, empty result) to it.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

	private static Map<String, Object> lastShare;

	private final HashMap<String, Object> params = new HashMap<String, Object>();
	private PlatformActionListener callback;

	/** 最近一次 show() 所分享的内容；还没有分享过时为 null */
	public static synchronized Map<String, Object> getLastShare() {
		return lastShare;
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void setImageData(Bitmap imageData) {
		params.put("imageData", imageData);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	/** 直接分享到这个平台（平台的 NAME） */
	public void setPlatform(String platform) {
		params.put("platform", platform);
	}

	public void setSilent(boolean silent) {
		params.put("silent", silent);
	}

	public void setDialogMode() {
		params.put("dialogMode", true);
	}

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", true);
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		synchronized (OnekeyShare.class) {
			lastShare = Collections.unmodifiableMap(new HashMap<String, Object>(params));
		}
		final Platform platform = platformOf((String) params.get("platform"));
		if (platform == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}

	private static Platform platformOf(String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat();
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments();
		} else if (QQ.NAME.equals(name)) {
			return new QQ();
		} else if (QZone.NAME.equals(name)) {
			return new QZone();
		}
		return null;
	}
}
