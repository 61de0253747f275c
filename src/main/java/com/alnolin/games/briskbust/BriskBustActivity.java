/*
 * Hosts the Cocos2d-x game, loading the native library "game" when the class loads, and offers a
 * static call that saves a bundled reward image to a folder and passes the saved path to a media
 * scan.
 */
package com.alnolin.games.briskbust;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.alnolin.util.AssetsUtil;
import com.alnolin.util.FileUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BriskBustActivity extends Cocos2dxActivity {
	static{
		System.loadLibrary("game");
	}

	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

	public static void downloadReward(String rewardName) {
		Log.d("BriskBustActivity", rewardName);
		// The asset path is built as rewards/<rewardName>.jpg, so callers pass the name without
		// folder or extension.
		Bitmap rewardBmp = AssetsUtil.getBitmapFromAsset("rewards/"+rewardName+".jpg", getContext());
		String path = FileUtil.saveImageToFile(rewardBmp, rewardName, FileUtil.BRISKBUST_FOLDER);
		FileUtil.scanMedia(getContext().getApplicationContext(), path);
    }
}
