/*
 * An empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.app.utils;

public interface LogSink {
}
