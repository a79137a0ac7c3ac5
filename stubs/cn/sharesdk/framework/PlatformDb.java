/*
 * Stand-in for ShareSDK's PlatformDb: reads the stored account, "" when signed out.
 */
package cn.sharesdk.framework;

import android.content.SharedPreferences;

public class PlatformDb {
	private final SharedPreferences sp;

	PlatformDb(SharedPreferences sp) {
		this.sp = sp;
	}

	public String get(String key) {
		return sp.getString(key, "");
	}

	public String getUserId() {
		return get("userId");
	}
}
