/*
 * Robolectric shadow that swaps JniTransfer's native callbacks for Java methods. Each method
 * appends its own name to a shared static list, which tests read and clear.
 */
package com.welbelix.jni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game: records the results JniTransfer's native methods hand to it.
 */
@Implements(JniTransfer.class)
public class ShadowJniTransfer {
	/**
	 * Static, so results from one test stay in the list unless it is cleared.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void paySuccess() {
		calls.add("paySuccess");
	}

	@Implementation
	protected static void payFail() {
		calls.add("payFail");
	}

	@Implementation
	protected static void exitApp() {
		calls.add("exitApp");
	}

	/**
	 * Robolectric calls this between tests when this shadow is in use.
	 */
	@Resetter
	public static void reset() {
		calls.clear();
	}
}
