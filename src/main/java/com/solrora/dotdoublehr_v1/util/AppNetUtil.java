/*
 * Classifies the active connection as none, wifi, 2G, 3G or 4G-and-other from ConnectivityManager,
 * and reads the device IP either from WifiManager or by scanning network interfaces for the first
 * non-loopback address of a chosen family.
 */
package com.solrora.dotdoublehr_v1.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * 网络状态与本机IP(用于请求签名)
 */
public class AppNetUtil {

	public static final int NETWORK_NONE = 0;// 无网络
	public static final int NETWORK_WIFI = 1;// wifi
	public static final int NETWORK_2G = 2;
	public static final int NETWORK_3G = 3;
	public static final int NETWORK_4G = 4;// 4G及以上、其它网络

	/**
	 * 当前网络类型：0 无网络，1 wifi，2 2G，3 3G，4 4G及其它
	 */
	@SuppressWarnings("deprecation")
	public static int getNetWorkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one not yet connected, both count as NETWORK_NONE.
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		}
		// Any non-wifi connection is sorted by its subtype, so mobile, ethernet and other types
		// all go through this switch.
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NETWORK_2G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return NETWORK_3G;
		// LTE, newer types and any unlisted or unknown subtype land here.
		default:
			return NETWORK_4G;
		}
	}

	/**
	 * wifi下的IP，如 192.168.1.5
	 */
	@SuppressWarnings("deprecation")
	public static String getWifiIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		// WifiInfo packs the address lowest byte first, so 0x0501A8C0 is read as 192.168.1.5.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/**
	 * 第一个非回环地址；useIPv4为true取IPv4，否则取IPv6。没有时返回""
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			// Interfaces and addresses are visited in the order the system lists them, so the
			// first match wins.
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {
				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress();
						boolean isIPv4 = addr instanceof Inet4Address;
						// With useIPv4 true, IPv6 addresses are skipped, and with false, IPv4 ones
						// are, so the loop keeps looking.
						if (useIPv4) {
							if (isIPv4) {
								return sAddr;
							}
						} else if (!isIPv4) {
							// 去掉IPv6的zone后缀，如 fe80::1%wlan0
							int delim = sAddr.indexOf('%');
							// Only the part before '%' is kept and hex letters are uppercased,
							// e.g. fe80::a1b2%wlan0 becomes FE80::A1B2.
							return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
						}
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Also reached when no interface matches or the interface list cannot be read.
		return "";
	}
}
