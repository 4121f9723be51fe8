/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package com.android.systemui.shared.system;

public abstract class g_2 {

}
