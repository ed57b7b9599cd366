// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.shield.runtime.honor.natives.loader;

public final class NativeRegistrar {
    public static void register(int index) {
    }
}
