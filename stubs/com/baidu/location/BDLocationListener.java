/*
 * Stand-in for Baidu's com.baidu.location.BDLocationListener (the Baidu location SDK is served by
 * no registry): told each place that LocationClient finds, on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
