/*
 * Stand-in for the vendor log library's trace sink: receives a priority, a tag and a message.
 */
package com.meizu.log.api;

public interface ILogTrace {
    void trace(int level, String tag, String msg);
}
