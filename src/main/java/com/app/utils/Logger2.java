package com.app.utils;

import com.yyt.if_.do_.phJg.QGBP.QMYuM.TUJOCg;

// Formatting and printing are implemented in native code.
public class Logger2 implements LogFormatter {

    public static final int MAX_MESSAGE_LENGTH = 4000;
    public static final int STACK_DEPTH = 5;

    /**
     * Unicode box-drawing characters: top-left corner, bottom-left corner, left tee and vertical
     * line.
     */
    public static final char TOP_LEFT_CORNER = '\u250c';

    public static final char BOTTOM_LEFT_CORNER = '\u2514';

    public static final char LEFT_TEE = '\u251c';

    public static final char VERTICAL_LINE = '\u2502';

    static {
        // Runs before the MESSAGE_PART fields below are decoded, since static initializers execute
        // in source order.
        TUJOCg.int_(89);
    }

    public static final String MESSAGE_PART_1 =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );

    public static final String MESSAGE_PART_2 =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );

    public static final String MESSAGE_PART_3 =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );

    public static final String MESSAGE_PART_4 =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );

    public static final String MESSAGE_PART_5 =
            ByteDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );

    public final int methodCount;
    public final int methodOffset;
    public final boolean showThreadInfo;
    public final LogAppender formatter;
    public final String tag;

    public Logger2(Builder builder) {
        // Checked first, before any builder field is dereferenced.
        NullChecks.checkNotNull(builder);
        // Values are copied into final fields, so changing the builder afterwards does not alter
        // this logger; formatter is null unless it was set on the builder.
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.showThreadInfo = builder.showThreadInfo;
        this.formatter = builder.formatter;
        this.tag = builder.tag;
    }

    public static native Builder O000O0O00OO0O0OOO0O();

    public final native int O000O0O00OO0O0OOO0O(StackTraceElement[] trace);

    public final native String O000O0O00OO0O0OOO0O(String tag);

    public final native void O000O0O00OO0O0OOO0O(int level, String tag);

    public final native void O000O0O00OO0O0OOO0O(int level, String tag, int depth);

    /**
     * Implements the LogFormatter method that takes a level, a tag and a message.
     */
    @Override
    public native void O000O0O00OO0O0OOO0O(int level, String tag, String message);

    public final native String O000O0O00OO0O0OOOO0(String message);

    public final native void O000O0O00OO0O0OOOO0(int level, String tag);

    public final native void O000O0O00OO0O0OOOO0(int level, String tag, String message);

    public final native void O000O0O00OO0OO0O0OO(int level, String tag);

    public final native void O000O0O00OO0OO0O0OO(int level, String tag, String message);

    public static class Builder {

        /**
         * Defaults are methodCount 2, methodOffset 0 and showThreadInfo true; formatter has no
         * initializer and starts null.
         */
        public int methodCount = 2;
        public int methodOffset = 0;
        public boolean showThreadInfo = true;
        public LogAppender formatter;
        /**
         * This is an instance field initializer, so the tag is decoded again for every new
         * Builder, after the class's static block has already run once.
         */
        public String tag =
                ByteDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );

        static {
            TUJOCg.int_(208);
        }

        public Builder() {
        }

        public native Builder O000O0O00OO0O0OOO0O(int count);

        public native Builder O000O0O00OO0O0OOO0O(LogAppender formatter);

        public native Builder O000O0O00OO0O0OOO0O(String tag);

        public native Builder O000O0O00OO0O0OOO0O(boolean show);

        public native Logger2 O000O0O00OO0O0OOO0O();

        public native Builder O000O0O00OO0O0OOOO0(int count);
    }
}
