/*
 * Checks that DeviceInfoHelper gives no encrypted device info before start, gives some once its
 * background setup is done, and that after startWithData the given key decrypts it. The result is
 * read as Base64 of a 12-byte IV followed by AES-GCM ciphertext with a 128-bit tag, holding JSON
 * of the four fields passed in.
 */
package com.hihonor.cloudservice.usm.skit.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Device info init off the caller's thread, then encrypted device info. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHelperTest {
    /**
     * Polls up to 200 times, 10 ms apart (about two seconds), because setup runs off the calling
     * thread; null means it never became ready.
     */
    private static String encryptedWhenReady(Context context, String brand) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            String encrypted = DeviceInfoHelper.buildEncryptedDeviceInfo(context, "com.hn.un.game", brand, "M1", "15");
            if (encrypted != null) return encrypted;
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void initPreparesTheKeyThatEncryptsTheDeviceInfo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNull("no key before init", DeviceInfoHelper.buildEncryptedDeviceInfo(context, "p", "b", "m", "v"));

        DeviceInfoHelper.start(context);
        String random = encryptedWhenReady(context, "Honor");
        assertNotNull(random);

        byte[] key = new byte[16];
        // Sixteen bytes of 7 give an AES-128 key that the test also holds and can decrypt with.
        Arrays.fill(key, (byte) 7);
        DeviceInfoHelper.startWithData(context, Base64.getEncoder().encodeToString(key));
        String encrypted = null;
        JSONObject info = null;
        // Output from the earlier random key can still appear for a while, so a failed tag check
        // means sleep and retry until the new key is used.
        for (int i = 0; i < 200 && info == null; i++) {
            encrypted = encryptedWhenReady(context, "Honor");
            byte[] all = Base64.getDecoder().decode(encrypted);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are the IV and the rest is ciphertext plus tag, as GCM with a
            // 128-bit tag expects.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, all, 0, 12));
            try {
                info = new JSONObject(new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8));
            } catch (javax.crypto.AEADBadTagException stillTheRandomKey) {
                Thread.sleep(10);
            }
        }
        assertEquals("com.hn.un.game", info.getString("packageName"));
        assertEquals("Honor", info.getString("brand"));
        assertEquals("M1", info.getString("model"));
        assertEquals("15", info.getString("androidVersion"));
        // Two encryptions of the same input must differ, which holds only if each one uses a fresh
        // IV.
        assertNotEquals("a new IV each time", encrypted, encryptedWhenReady(context, "Honor"));
    }
}
