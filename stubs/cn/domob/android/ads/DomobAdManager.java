package cn.domob.android.ads;

/**
 * Stand-in for the Domob ad SDK (an ad service, not rebuilt here): the reasons an ad may fail.
 */
public class DomobAdManager {
	public enum ErrorCode {
	}
}
