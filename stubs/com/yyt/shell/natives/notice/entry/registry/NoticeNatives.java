// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.shell.natives.notice.entry.registry;

public final class NoticeNatives {
    public static void registerNatives(int index) {
    }
}
