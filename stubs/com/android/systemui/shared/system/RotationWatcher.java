/*
 * Stand-in for the SystemUI shared library's RotationWatcher: the base of a display-rotation
 * watcher; only its type is named by the plug-in.
 */
package com.android.systemui.shared.system;

public abstract class RotationWatcher {
}
