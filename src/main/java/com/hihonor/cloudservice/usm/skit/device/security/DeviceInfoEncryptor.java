/*
 * Turns four device strings into one encrypted Base64 token. The caller can pass a key; when it
 * passes null, the key is whatever DeviceInitTasks.InitTask last stored, so on that path an
 * InitTask must already have finished. Each call encodes the strings as UTF-8 JSON, draws a fresh
 * random IV and encrypts with AES-GCM. It then puts the IV in front of the ciphertext, so a
 * decrypting side can split the IV back off by its fixed length.
 */
package com.hihonor.cloudservice.usm.skit.device.security;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts the device info (package name, brand, model, Android version, as JSON) with AES-GCM.
 * The result is Base64 of the 12-byte IV followed by the ciphertext.
 */
public final class DeviceInfoEncryptor {
    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
    public static final int IV_LENGTH = 12;
    public static final int TAG_BITS = 128;

    private DeviceInfoEncryptor() {
    }

    /** Encrypts with the given key, or with the key that init prepared when it is null. */
    public static String buildEncryptDeviceInfo(Context context, String packageName, String brand, String model,
                                                String androidVersion, SecretKey key) throws CryptoException {
        // A key that the caller passes always wins; the prepared key is read only as a fallback,
        // and it is null until some InitTask run has succeeded.
        SecretKey useKey = key != null ? key : DeviceInitTasks.preparedKey();
        if (useKey == null) {
            throw new CryptoException("device info init has not prepared a key");
        }
        try {
            byte[] plain = new JSONObject()
                    .put("packageName", packageName)
                    .put("brand", brand)
                    .put("model", model)
                    .put("androidVersion", androidVersion)
                    .toString().getBytes(StandardCharsets.UTF_8);
            // A new random IV on every call is needed because reusing an IV with the same GCM key
            // breaks both secrecy and authentication.
            byte[] iv = new byte[IV_LENGTH];
            SecureRandomFactory.getSecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, useKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain);
            // GCM appends its 16-byte tag (TAG_BITS is 128) to the ciphertext. A 100-byte JSON
            // therefore gives 12 + 100 + 16 = 128 bytes, which Base64 turns into 172 characters.
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + encrypted.length)
                    .put(iv).put(encrypted).array());
        } catch (GeneralSecurityException | JSONException e) {
            // JSON and cipher failures both surface as one checked CryptoException, with the
            // original exception kept as the cause.
            throw new CryptoException("encrypt device info failed", e);
        }
    }
}
