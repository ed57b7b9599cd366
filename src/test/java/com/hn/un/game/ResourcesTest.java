package com.hn.un.game;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    @Test
    public void splashLayoutAndHealthNoticeLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(androidx.core.R.layout.cc_health_logo, null);
        assertNotNull(root.findViewById(androidx.core.R.id.health_notice));
        try (InputStream in = context.getAssets().open("cc_health_notice.png")) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }
}
