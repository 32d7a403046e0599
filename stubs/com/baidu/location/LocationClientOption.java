/*
 * Stand-in for Baidu's com.baidu.location.LocationClientOption (the Baidu location SDK is served
 * by no registry): how LocationClient locates; scanSpan >= 1000 ms repeats the fix at that
 * interval until stop(), otherwise start() gives one fix. The other settings are kept only.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	int scanSpan = 0;
	String coorType = "gcj02";
	boolean isNeedAddress = false;
	boolean openGps = false;
	LocationMode locationMode = LocationMode.Hight_Accuracy;

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}
}
