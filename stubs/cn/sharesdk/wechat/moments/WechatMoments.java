/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (ShareSDK is served by no
 * registry): the WeChat moments share target; NAME is the name OnekeyShare.setPlatform takes.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";
}
