/*
 * Declares an ActionCallback implementation with no members of its own.
 */
package app.menu.action;

import android.annotation.SuppressLint;

import app.menu.ActionCallback;

@SuppressLint("RestrictedApi")
public final class MenuActionWrapper implements ActionCallback {
}
