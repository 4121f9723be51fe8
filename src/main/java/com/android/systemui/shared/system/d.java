/*
 * Empty interface with no methods, so implementing it adds nothing.
 */
package com.android.systemui.shared.system;

public interface d {
}
