/*
 * Stand-in for the Baidu location SDK's listener (com.baidu.location): the location client is a
 * device that no registry serves. Only the members the app calls.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
