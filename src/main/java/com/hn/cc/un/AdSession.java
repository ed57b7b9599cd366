/*
 * Holds only an immutable id; AdSessionRegistry creates one session per id.
 */
package com.hn.cc.un;

/** The requests of one ad slot. */
public class AdSession {
    public final String id;

    public AdSession(String id) {
        this.id = id;
    }
}
