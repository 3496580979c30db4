package com.welbelix.domob;

public final class R {
	public static final class drawable {
		public static final int handler = 2130837511;
		public static final int handler_rc = 2130837512;
	}
}
