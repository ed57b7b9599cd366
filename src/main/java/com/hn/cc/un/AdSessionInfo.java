/*
 * A class that declares no members of its own.
 */
package com.hn.cc.un;

public class AdSessionInfo {
}
