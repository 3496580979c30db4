package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.io.File;
import java.util.HashMap;

/**
 * Stand-in for ShareSDK's one-key share (a share service, not rebuilt here): a plain list of the
 * platforms; the chosen one gets what was set (text, url and image) through Android's share
 * chooser.
 */
public class OnekeyShare {
	public static final String[] PLATFORMS = { "SinaWeibo", "Wechat", "WechatMoments" };

	private final Platform.ShareParams params = new Platform.ShareParams();
	private PlatformActionListener callback;
	private ShareContentCustomizeCallback customizeCallback;

	public void setTitle(String title) {
		params.title = title;
	}

	public void setText(String text) {
		params.text = text;
	}

	public void setImagePath(String imagePath) {
		params.imagePath = imagePath;
	}

	public void setUrl(String url) {
		params.url = url;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void show(final Context context) {
		new AlertDialog.Builder(context).setTitle(params.title).setItems(PLATFORMS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(context, new Platform(PLATFORMS[which]));
			}
		}).show();
	}

	private void share(Context context, Platform platform) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.title = params.title;
		sp.text = params.text;
		sp.imagePath = params.imagePath;
		sp.url = params.url;
		if (customizeCallback != null)
			customizeCallback.onShare(platform, sp);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, sp.title);
		send.putExtra(Intent.EXTRA_TEXT, sp.url == null ? sp.text : sp.text + " " + sp.url);
		if (sp.imagePath != null)
			send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(sp.imagePath)));
		context.startActivity(Intent.createChooser(send, platform.getName()));
		// onComplete fires as soon as the chooser starts, whether or not anything gets sent;
		// ShareSDK calls it only when the platform reports the share done.
		if (callback != null)
			callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
	}
}
