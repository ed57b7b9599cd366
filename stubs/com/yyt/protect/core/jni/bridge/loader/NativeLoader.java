// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.protect.core.jni.bridge.loader;

public final class NativeLoader {
    public static void registerNatives(int index) {
    }
}
