/*
 * Stand-in for ShareSDK's Platform: the account and the latest post live in the preferences named
 * after the platform, so two instances of one name see the same account. No server is asked.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Platform {
	private final SharedPreferences sp;
	private final PlatformDb db;

	Platform(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		db = new PlatformDb(sp);
	}

	public PlatformDb getDb() {
		return db;
	}

	/** Signs in a local account. */
	public void authorize() {
		sp.edit().putString("nickname", "本机用户").putString("userId", UUID.randomUUID().toString()).commit();
	}

	public void removeAccount() {
		sp.edit().remove("nickname").remove("userId").commit();
	}

	public boolean isValid() {
		return !db.getUserId().equals("");
	}

	/** Keeps the post as this platform's latest, while signed in. */
	public void share(ShareParams params) {
		if (isValid())
			sp.edit().putString("text", params.text).putString("title", params.title)
					.putString("titleUrl", params.titleUrl).commit();
	}

	public static class ShareParams {
		public String text;
		public String title;
		public String titleUrl;
	}
}
