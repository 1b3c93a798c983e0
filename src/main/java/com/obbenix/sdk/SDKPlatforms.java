/*
 * Holds the log tag that SDKInterface passes to most of its Log.d calls.
 */
package com.obbenix.sdk;

public class SDKPlatforms {
	public static String LOG_TAG = "Unity_SDK";
}
