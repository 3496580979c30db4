package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (a share and sign-in service, not rebuilt here): told when a share is
 * handed on.
 */
public interface PlatformActionListener {
	public void onComplete(Platform platform, int action, HashMap<String, Object> res);
}
