/*
 * Checks that creating MainActivity fills the static fields that JniTransfer reads.
 */
package com.welbelix.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.welbelix.jni.JniTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startSetsUpWhatJniTransferReads() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertSame(activity, MainActivity.mActivity);
		assertSame(activity, JniTransfer.mContext);
		assertNotNull(JniTransfer.mmPayer);
		assertNotNull(MainActivity.welbelixShare);
		assertNotNull(MainActivity.domobHelper);
		assertNotNull(MainActivity.tanxHelper);
		// Ties the id that the tanx R class uses for handler to a fixed value.
		assertEquals(0x7f020007, com.welbelix.tanx.R.drawable.handler);
	}
}
