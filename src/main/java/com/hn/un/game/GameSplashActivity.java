/*
 * Runs the launch screen on top of HNSplashActivity. It sets a logo layout with a health notice
 * image read from assets. It registers a splash listener that only logs each callback and names
 * GameMainActivity as the class to enter after the splash. Three seconds later it asks HNSplashMgr
 * to show the splash. createSplash has to come first, because showSplash uses the splash object
 * that createSplash stores in the manager.
 */
package com.hn.un.game;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.io.IOException;
import java.io.InputStream;

public class GameSplashActivity extends HNSplashActivity {
  private static final String TAG = GameSplashActivity.class.getSimpleName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // 启动页布局
    setContentView(R.layout.cc_health_logo);

    // 添加健康游戏忠告
    ImageView noticeIv = findViewById(R.id.health_notice);
    // When the asset cannot be opened, the helper returns null and the view is simply left without
    // an image.
    noticeIv.setImageBitmap(getImageFromAssetsFile("cc_health_notice.png"));

    HNSplashMgr.getInstance().createSplash(
        new IHNAdListener() {
          @Override
          public void onAdShow() {
            Log.i(TAG, "splash onAdShow");
          }

          @Override
          public void onAdFailed(HNAdError hnAdError) {
            Log.i(TAG, "splash onAdFailed: " + hnAdError.toString());
          }

          @Override
          public void onAdReady() {
            Log.i(TAG, "splash onAdReady");
          }

          @Override
          public void onAdClick() {
            Log.i(TAG, "splash onAdClick");
          }

          @Override
          public void onAdDismissed() {
            Log.i(TAG, "splash onAdDismissed");
          }

          @Override
          public void onAdReward() {
            Log.i(TAG, "splash onAdReward");
          }
        }
    );

    HNSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());
    // 3 秒后展示开屏广告
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run() {
        showSplash();
      }
    },3000);
  }

  private void showSplash(){
    // 展示开屏广告
    HNSplashMgr.getInstance().showSplash("");
  }

  private Bitmap getImageFromAssetsFile(String fileName)
  {
    // Stays null when opening the asset throws an IOException, which is only printed; decodeStream
    // also yields null for data it cannot decode.
    Bitmap image = null;
    AssetManager am = getResources().getAssets();
    try
    {
      InputStream is = am.open(fileName);
      image = BitmapFactory.decodeStream(is);
      is.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    return image;
  }
}
