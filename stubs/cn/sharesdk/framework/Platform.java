package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK (a share and sign-in service, not rebuilt here): a platform to share to,
 * and what is shared there.
 */
public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		public String title;
		public String text;
		public String imagePath;
		public String url;
	}
}
