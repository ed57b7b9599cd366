// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.if_.do_.Eks.Fnni.MGzJrG;

public final class QarMod {
    public static void int_(int index) {
    }
}
