/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (the WeChat open SDK is
 * served by no registry): WeChat's answer to a request; getType tells which (5: pay), errCode
 * how it ended (0 done, -1 failed, -2 cancelled by the user).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;

	public abstract int getType();
}
