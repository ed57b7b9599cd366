/*
 * Creates a WebView with JavaScript enabled, exposes a GameBridge object to the page under the
 * name GameBridge, and loads the page from the game assets. The bridge's calls move to the UI
 * thread and then either log a screen change or ask GameMainActivity for a reward video.
 * onRewarded calls the page's onRewarded function with true or false.
 */
package com.hn.un.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Hosts the game's page from the assets in a WebView and is its bridge: the page reports each
 * screen that opens or closes and asks for reward videos; onRewarded hands the result back.
 */
public class GameWebActivity extends Activity {
    private static final String TAG = GameWebActivity.class.getSimpleName();
    public static final String GAME_PAGE = "file:///android_asset/game/index.html";

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl so that the object is there when the page's scripts first run.
        webView.addJavascriptInterface(new GameBridge(), "GameBridge");
        setContentView(webView);
        webView.loadUrl(GAME_PAGE);
    }

    /** A screen of the game opened or closed. */
    public void onHandleInGame(String uiName, boolean isOpen) {
        Log.i(TAG, "screen " + uiName + (isOpen ? " open" : " closed"));
    }

    /** Tells the page whether the reward video it asked for was earned. */
    public void onRewarded(boolean rewarded) {
        Log.i(TAG, "onRewarded " + rewarded);
        // The boolean goes into the script as the literal true or false, so the page must define a
        // global onRewarded function.
        webView.evaluateJavascript("onRewarded(" + rewarded + ")", null);
    }

    /** The page's calls, which come on the WebView's thread. */
    public class GameBridge {
        @JavascriptInterface
        public void onHandleInGame(String uiName, boolean isOpen) {
            runOnUiThread(() -> GameWebActivity.this.onHandleInGame(uiName, isOpen));
        }

        @JavascriptInterface
        public void showRewardVideoAd() {
            runOnUiThread(() -> GameMainActivity.showRewardVideoAd());
        }
    }
}
