// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.shell.natives.umeng.entry.registry;

public final class UmengNatives {
    public static void registerNatives(int index) {
    }
}
