/*
 * Stand-in for ShareSDK's QQ Zone platform: only its share parameters are used.
 */
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone {
	public static class ShareParams extends Platform.ShareParams {
	}
}
