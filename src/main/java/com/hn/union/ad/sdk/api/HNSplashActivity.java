/*
 * An activity that forwards each lifecycle, configuration, state, result, permission and key
 * callback to the HNSplashMgr singleton. In most of them the platform's super call runs first and
 * the manager is told afterwards.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/** The splash screen's base: hands its lifecycle, key and result calls to HNSplashMgr. */
public class HNSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself is passed only here and in the result and permission forwards; the
        // other forwards pass no activity.
        HNSplashMgr.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HNSplashMgr.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        HNSplashMgr.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HNSplashMgr.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HNSplashMgr.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        HNSplashMgr.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // The manager is told before super.onDestroy, so it acts before the framework tears the
        // activity down.
        HNSplashMgr.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HNSplashMgr.getInstance().onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNSplashMgr.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        HNSplashMgr.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the manager gets this activity together with the untouched
        // request code, result code and data.
        HNSplashMgr.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNSplashMgr.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from the manager means it handled the key and super is skipped; false falls
        // through to the default handling, such as Back finishing the activity.
        return HNSplashMgr.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
