/*
 * Wraps ShareSDK's one-key share dialog. initSDK and stopSDK start and stop the SDK with the held
 * context. initShareImagePath writes a drawable resource to the external cache as a PNG and keeps
 * its path. startShare then opens the dialog with a title, text, optional link and callback, and
 * attaches the image only when a path is set.
 */
package com.welbelix.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;
import java.io.FileOutputStream;

public class WelbelixShare
{
	private static final String TAG="WelbelixShare";
	
	private Context mContext;
	/**
	 * Stays null until initShareImagePath succeeds, and is reset to null when it fails.
	 */
	private String imagePath=null;
	
	public WelbelixShare(Context context)
	{
		mContext=context;
	}
	
	public void initSDK()
	{		
		ShareSDK.initSDK(mContext);
	}

	public void stopSDK()
	{		
		ShareSDK.stopSDK(mContext);
	}
	
	/**
	 * 分享到...
	 * @param title 分享标题
	 * @param text  分享内容
	 * @param url 若Url非空，则设置为分享链接
	 */
	public void startShare(String title,String text,String url,PlatformActionListener shareCallback)
	{
		Log.i(TAG, text);
		
		OnekeyShare oneKeyShare = new OnekeyShare();
		//分享标题
		oneKeyShare.setTitle(title);
		//分享文字
		oneKeyShare.setText(text);
		//设置本地图片
		if(imagePath!=null)
			oneKeyShare.setImagePath(imagePath);
		//分享结果回调
		if(shareCallback!=null)
			oneKeyShare.setCallback(shareCallback);	
		//设置分享链接
		if(url!=null)
			oneKeyShare.setUrl(url);
		//设置自定义的外部回调
		oneKeyShare.setShareContentCustomizeCallback(new WelbelixShareContentCustomizeCallback());
	
		oneKeyShare.show(mContext);
	}

	public void initShareImagePath(int resource){
		File imageFile = null;
		try{
			// getExternalCacheDir returns null when external storage is unavailable; the resulting
			// exception lands in the catch and clears the path.
			String sdcard_path=mContext.getExternalCacheDir().getAbsolutePath();
			imagePath=sdcard_path+"/shareIcon.png";
			Log.i(TAG, imagePath);
			imageFile = new File(imagePath);
			// An existing file is reused as is, so passing a different resource on a later call
			// does not replace the image.
			if(!imageFile.exists())
			{
				imageFile.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(mContext.getResources(), resource);
				FileOutputStream fos = new FileOutputStream(imageFile);
				// The quality argument is ignored for PNG, which is lossless.
				pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();			
			}			
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
			// Any failure drops a half-written file, so a later call writes it again, and clears
			// the path, so startShare sends no image.
			if(imageFile!=null)
				imageFile.delete();
			imagePath=null;
		}
	}
	
}
