/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (ShareSDK is served by no registry):
 * the Qzone share target; NAME is the name OnekeyShare.setPlatform takes.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {

	public static final String NAME = "QZone";
}
