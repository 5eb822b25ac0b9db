/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location): the stand-in LocationClient
 * reports one fix per start or request whatever is set here. Only the members the app calls.
 */
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setNeedDeviceDirect(boolean needDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}
}
