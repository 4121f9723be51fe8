/*
 * Declares a final scroll bar type that takes all its behavior from MzScrollBarView.ScrollBar and
 * adds nothing of its own.
 */
package com.alnovia.auto.design.scrollbarview;

public final class FlymeScrollBarView extends MzScrollBarView.ScrollBar {
}
