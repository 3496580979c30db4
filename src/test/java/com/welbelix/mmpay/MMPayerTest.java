/*
 * Checks that MMPayer delivers a success to its listener only once init has had time, and then
 * finishes the running PayActivity and clears its static field.
 */
package com.welbelix.mmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welbelix.water.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMPayerTest {
	@After
	public void unpaid() {
		// The static flag would otherwise make later tests pay.
		Purchase.testPays = false;
	}

	@Test
	public void payWaitsForInitThenSucceedsAndFinishesPayActivity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Built first so PayActivity.activity is set, ready for MMPayer to finish.
		PayActivity payActivity = Robolectric.buildActivity(PayActivity.class).setup().get();
		// With this flag the MM stub pays every order.
		Purchase.testPays = true;
		final List<String> results = new ArrayList<String>();
		new MMPayer(activity, "id", "key").pay("code", new MmPayListener() {
			@Override
			public void paySuccess() {
				results.add("paySuccess");
			}

			@Override
			public void payFail() {
				results.add("payFail");
			}
		});
		// The order waits 400 ms for init, which is done once the queue has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.isEmpty());
		// Moving the clock 400 ms runs the retried order, which now succeeds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(Arrays.asList("paySuccess"), results);
		assertTrue(payActivity.isFinishing());
		// After a success MMPayer finishes PayActivity and sets the field back to null.
		assertNull(PayActivity.activity);
	}
}
