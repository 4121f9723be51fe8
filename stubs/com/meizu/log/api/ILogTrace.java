package com.meizu.log.api;

/**
 * Stand-in for the vendor log library's trace sink: receives a priority, a tag and a message.
 */
public interface ILogTrace {
    void trace(int level, String tag, String msg);
}
