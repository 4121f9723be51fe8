/*
 * Contract for objects that write their state to a PrintWriter, given any dump arguments.
 */
package com.android.systemui.car;

import java.io.PrintWriter;

public interface Dumpable {
    void dump(PrintWriter pw, String[] args);
}
