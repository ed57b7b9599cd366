/*
 * Produces the AES key that DeviceInfoEncryptor falls back to, and stores it in a static field
 * shared by the whole process. InitTask is a Runnable, so it can run on any thread or executor.
 * Each successful run replaces the stored key, while a failing run only logs and leaves the
 * earlier key in place.
 */
package com.hihonor.cloudservice.usm.skit.device.security;

import android.content.Context;
import android.util.Log;

import java.util.Base64;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Device info init: prepares the key that DeviceInfoEncryptor needs. */
public final class DeviceInitTasks {
    public static final String ALGORITHM = "AES";

    /**
     * volatile, so a key that run writes on a worker thread is seen by encrypting threads without
     * locking.
     */
    private static volatile SecretKey preparedKey;

    private DeviceInitTasks() {
    }

    /** The key prepared by the last init, or null before any init has finished. */
    static SecretKey preparedKey() {
        return preparedKey;
    }

    /**
     * Prepares the key: from the given data (a Base64 AES key) when there is one, else a new
     * random 256-bit key from SecureRandomFactory.
     */
    public static final class InitTask implements Runnable {
        private final Context context;
        private final String data;

        public InitTask(Context context, String data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public void run() {
            try {
                byte[] key;
                // With data, the key bytes come straight from Base64. Malformed Base64, or input
                // that decodes to no bytes, throws IllegalArgumentException from the decoder or
                // from SecretKeySpec, and that exception is only logged.
                if (data != null) {
                    key = Base64.getDecoder().decode(data);
                } else {
                    // A failure stored during SecureRandomFactory's setup is thrown instead of
                    // drawing bytes, so no key is generated on this path.
                    if (SecureRandomFactory.RandomHolder.INIT_EXCEPTION != null) {
                        throw SecureRandomFactory.RandomHolder.INIT_EXCEPTION;
                    }
                    // 32 random bytes give a 256-bit AES key.
                    key = new byte[32];
                    SecureRandomFactory.RandomHolder.SECURE_RANDOM.nextBytes(key);
                }
                // SecretKeySpec does not check the AES key length. A decoded key that is not 16,
                // 24 or 32 bytes is still stored, and it fails only later, in cipher.init, as a
                // CryptoException from buildEncryptDeviceInfo.
                preparedKey = new SecretKeySpec(key, ALGORITHM);
            } catch (IllegalArgumentException | CryptoException e) {
                Log.e("ric", "device init error : " + e.getMessage());
            }
        }
    }
}
