package com.jallatec.eas.sdk.log;

/**
 * Log sink with one method per level; each takes a tag and a message.
 */
public interface ILog {

    /**
     * Debug level log
     * */
     void d(String tag, String msg);

    /**
     * Info level log
     * */
    void i(String tag, String msg);

    /**
     * Warning level log
     * */
    void w(String tag, String msg);

    /**
     * Error level log
     * */
     void e(String tag, String msg);

    /**
     * Verbose level log
     * */
     void v(String tag, String msg);
}
