/*
 * Stand-in for ShareSDK, an outside sharing and sign-in service that no registry here serves.
 * Platforms keep a local account and their latest post in the app's preferences.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}
}
