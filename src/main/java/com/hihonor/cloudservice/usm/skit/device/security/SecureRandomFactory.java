/*
 * Supplies a SecureRandom: getSecureRandom uses the strong platform generator on API 26 and above
 * and the default one otherwise, while RandomHolder builds one shared instance when the holder
 * class is first initialized and records any CryptoException from that step in INIT_EXCEPTION.
 */
package com.hihonor.cloudservice.usm.skit.device.security;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 安全随机数生成工厂类
 * 使用持有者模式实现延迟加载
 */
public final class SecureRandomFactory {

    /**
     * 获取安全随机数生成器
     * 根据SDK版本选择实现方式，获取失败时回退到默认实现
     *
     * @return SecureRandom实例
     */
    public static SecureRandom getSecureRandom() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26及以上使用最强随机数生成器
                return SecureRandom.getInstanceStrong();
            }
            return new SecureRandom();
        } catch (NoSuchAlgorithmException e) {
            // getInstanceStrong throws this when no strong algorithm is configured; falling back
            // here means this method never returns null.
            return new SecureRandom();
        }
    }

    /**
     * 随机数生成器持有者类
     * 实现延迟加载，首次访问时才初始化
     */
    public static final class RandomHolder {
        /**
         * Null only when the static block caught a CryptoException, in which case INIT_EXCEPTION
         * holds that error.
         */
        public static final SecureRandom SECURE_RANDOM;
        public static final CryptoException INIT_EXCEPTION;

        static {
            CryptoException error = null;
            SecureRandom sr = null;
            try {
                if (false) {
                    throw (CryptoException) null;
                }
                sr = SecureRandomFactory.getSecureRandom();
            } catch (CryptoException e) {
                error = e;
            }
            // The finals are assigned after the try so each is set exactly once on both paths.
            SECURE_RANDOM = sr;
            INIT_EXCEPTION = error;
        }
    }
}
