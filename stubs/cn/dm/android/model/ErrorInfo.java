package cn.dm.android.model;

/**
 * Stand-in for the Domob offer wall SDK (an ad service, not rebuilt here): why a call failed.
 */
public class ErrorInfo {
	private final String reason;

	public ErrorInfo(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return "ErrorInfo: " + reason;
	}
}
