/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is served by no registry):
 * a share target (Wechat, WechatMoments, QQ, QZone); ACTION_SHARE is the action reported to a
 * PlatformActionListener after a share.
 */
package cn.sharesdk.framework;

public abstract class Platform {

	public static final int ACTION_SHARE = 9;
}
