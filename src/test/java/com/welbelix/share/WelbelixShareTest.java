/*
 * Shares through WelbelixShare and the OnekeyShare stub, and reads the ACTION_SEND intent that
 * comes out of Android's chooser. Also checks that the share image is written to the external
 * cache once, and that a share goes without an image when the file can't be written.
 */
package com.welbelix.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.PlatformActionListener;

import com.welbelix.water.MainActivity;
import com.welbelix.water.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelbelixShareTest {
	private MainActivity activity;
	private File image;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity's onCreate wrote its launcher icon here.
		image = new File(activity.getExternalCacheDir(), "shareIcon.png");
	}

	/** Shares to the first platform of the list; answers what reached Android's share chooser. */
	private Intent share(WelbelixShare share, PlatformActionListener callback) {
		share.startShare("title", "text", "http://example.com/", callback);
		// Item 0 is SinaWeibo.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The started activity is the chooser, and the send intent sits in its EXTRA_INTENT.
		return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void startShareSendsTextUrlAndImageAndTellsTheCallback() {
		final List<String> shared = new ArrayList<String>();
		Intent send = share(MainActivity.welbelixShare, (platform, action, res) -> shared.add(platform.getName()));
		// The OnekeyShare stub joins the text and the url with one space.
		assertEquals("text http://example.com/", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(image.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(Arrays.asList("SinaWeibo"), shared);
	}

	@Test
	public void shareImageIsWrittenOnceAndNoneAfterAFailure() throws Exception {
		byte[] written = Files.readAllBytes(image.toPath());
		assertTrue(written.length > 0);
		WelbelixShare share = new WelbelixShare(activity);
		share.initShareImagePath(R.drawable.handler);
		// The file already exists, so a second helper with another drawable leaves its bytes
		// unchanged.
		assertArrayEquals(written, Files.readAllBytes(image.toPath()));
		image.delete();
		// Resource 0 can't be written, so no image path is set and the share has no stream.
		share.initShareImagePath(0);
		assertNull(share(share, null).getParcelableExtra(Intent.EXTRA_STREAM));
		// External storage unavailable: no cache directory, so the share goes without an image.
		share = new WelbelixShare(new ContextWrapper(activity) {
			@Override
			public File getExternalCacheDir() {
				return null;
			}
		});
		share.initShareImagePath(R.drawable.handler);
		assertNull(share(share, null).getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
