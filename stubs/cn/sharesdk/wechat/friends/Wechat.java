/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (ShareSDK is served by no registry):
 * the WeChat friends share target; NAME is the name OnekeyShare.setPlatform takes.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

	public static final String NAME = "Wechat";
}
