// Stand-in for the protector's native loader, outside code that cannot be had: the register call does nothing.
package com.yyt.if_.do_.phJg.QGBP.QMYuM;

public final class TUJOCg {
    public static void int_(int index) {
    }
}
