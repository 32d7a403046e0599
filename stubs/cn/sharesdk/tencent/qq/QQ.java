/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (ShareSDK is served by no registry): the QQ
 * share target; NAME is the name OnekeyShare.setPlatform takes.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

	public static final String NAME = "QQ";
}
