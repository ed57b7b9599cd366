/*
 * Declares one method that takes a level, a tag and a message; implementations decide what happens
 * to them.
 */
package com.app.utils;

public interface LogFormatter {
    void O000O0O00OO0O0OOO0O(int level, String tag, String message);
}
