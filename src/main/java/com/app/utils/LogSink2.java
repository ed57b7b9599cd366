/*
 * Defines a logging sink with raw priority logging plus an optional throwable, event and object
 * forms, and per-level helpers that take a message and format arguments.
 */
package com.app.utils;

public interface LogSink2 {
    /**
     * Returns a LogSink2, so calls can be chained.
     */
    LogSink2 withTag(String tag);

    void clear();

    void log(int priority, String tag, String message, Throwable throwable);

    void logEvent(LogSink event);

    void logObject(Object object);

    void debug(String message, Object... args);

    void logWithThrowable(Throwable throwable, String message, Object... args);

    void info(String message);

    void info(String message, Object... args);

    void warn(String message);

    void warn(String message, Object... args);

    void verbose(String message, Object... args);

    void error(String message, Object... args);

    void wtf(String message, Object... args);
}
