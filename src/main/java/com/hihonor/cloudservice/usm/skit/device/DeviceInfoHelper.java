package com.hihonor.cloudservice.usm.skit.device;

import android.content.Context;
import android.util.Log;

import com.hihonor.cloudservice.usm.skit.device.security.DeviceInfoEncryptor;
import com.hihonor.cloudservice.usm.skit.device.security.DeviceInitTasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备信息助手类
 * 处理设备相关信息的初始化和加密
 */
public class DeviceInfoHelper {

    public DeviceInfoHelper() {
    }

    /**
     * 开始设备信息初始化
     * 使用单线程执行器执行初始化任务
     *
     * @param context 应用上下文
     */
    public static void start(Context context) {
        try {
            // Each call builds its own single-thread executor, so initialization runs off the
            // caller's thread and start returns before it completes; the executor is shut down
            // once the task is handed over, so its thread ends with the task.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new DeviceInitTasks.InitTask(context, null));
            executorService.shutdown();
        } catch (Exception e) {
            // Only failures creating or submitting the task land here; exceptions thrown inside
            // InitTask occur on the worker thread and never reach this catch.
            Log.i("ric", "init error : " + e.getMessage());
        }
    }

    /**
     * 构建加密的设备信息
     *
     * @param context      应用上下文
     * @param packageName  应用包名
     * @param brand        设备品牌
     * @param model        设备型号
     * @param androidVersion Android版本
     * @return 加密后的设备信息，失败返回null
     */
    public static String buildEncryptedDeviceInfo(Context context, String packageName, String brand, String model, String androidVersion) {
        // Stays null when encryption throws, so callers get null rather than an exception.
        String encrypted = null;
        try {
            encrypted = DeviceInfoEncryptor.buildEncryptDeviceInfo(context, packageName, brand, model, androidVersion, null);
        } catch (Exception e) {
            Log.e("ric", "buildEncryptDeviceInfo error : " + e.getMessage());
        }
        return encrypted;
    }

    /**
     * 使用指定配置开始设备信息初始化
     *
     * @param context 应用上下文
     * @param config  初始化配置
     */
    public static void startWithData(Context context, String config) {
        try {
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new DeviceInitTasks.InitTask(context, config));
            executorService.shutdown();
        } catch (Exception e) {
            Log.i("ric", "init error : " + e.getMessage());
        }
    }
}
