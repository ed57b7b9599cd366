// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.shell.natives.honorad.splash.registry;

public final class SplashNatives {
    public static void registerNatives(int index) {
    }
}
