/*
 * Shares text from ShareActivity and checks the outcome in the SharedPreferences that the Platform
 * classes here write under the platform's name. Those preferences hold nickname and userId for the
 * account, and text, title and titleUrl for the latest post. The share helper opens the screen
 * with a "to" extra, shares, and waits for the screen to finish. The offline test removes the
 * network before sharing and then presses login.
 */
package com.eldatia.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private static ShareActivity open(String to) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("to", to);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	private static SharedPreferences account(String platform) {
		// Mode 0 is MODE_PRIVATE, which is the same file Platform opens under that name, so the
		// test reads what the screen stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences(platform, 0);
	}

	/** Opens the screen, checks its title and sign-in, shares the text and waits for the result. */
	private static void share(String to, String title, String platform) throws InterruptedException {
		ShareActivity activity = open(to);
		assertEquals(title, ((TextView) activity.findViewById(R.id.share_title)).getText().toString());
		// A non-empty nickname shows that an account is signed in once the screen is open.
		assertNotEquals("", account(platform).getString("nickname", ""));

		((EditText) activity.findViewById(R.id.share_etContent)).setText("今天学了勾股定理");
		activity.findViewById(R.id.share_Share).performClick();
		// The post is already stored when the click returns, while the progress dialog is still
		// showing.
		assertEquals("今天学了勾股定理", account(platform).getString("text", null));
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Polls at most 100 times at 50 ms each, five seconds in all, running main-thread work
		// each round so the result posted back can finish the screen.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(activity.isFinishing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesToSinaWeibo() throws Exception {
		share("sina", "分享到新浪微博", "SinaWeibo");
	}

	@Test
	public void sharesToQzoneWithTitleAndLink() throws Exception {
		// The extra is spelled "Qzone", while the preferences are named "QZone".
		share("Qzone", "分享到QQ空间", "QZone");
		assertEquals("我发现了一个很好用的学习软件，大家都来使用吧！", account("QZone").getString("title", null));
		assertEquals("http://app.example", account("QZone").getString("titleUrl", null));
	}

	@Test
	public void offlineAsksForSettingsAndLoginSignsInAgain() {
		ShareActivity activity = open("sina");
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the share click asks to open the network settings and stores no
		// text.
		shadowOf(cm).setActiveNetworkInfo(null);
		((EditText) activity.findViewById(R.id.share_etContent)).setText("离线");
		activity.findViewById(R.id.share_Share).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前网络未连接，进入网络设置？", shadowOf(ask).getMessage().toString());
		assertEquals(null, account("SinaWeibo").getString("text", null));

		String userId = account("SinaWeibo").getString("userId", "");
		activity.findViewById(R.id.share_login).performClick();
		assertNotEquals("", account("SinaWeibo").getString("userId", ""));
		// Login signs in again, and each sign-in draws a new random id, so a changed id shows a
		// fresh sign-in.
		assertNotEquals(userId, account("SinaWeibo").getString("userId", ""));
	}
}
