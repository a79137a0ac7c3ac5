/*
 * Stand-in for ShareSDK's Sina Weibo platform: only its share parameters are used.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
	public static class ShareParams extends Platform.ShareParams {
	}
}
