/*
 * Subclasses Glide's AppGlideModule without overriding anything, so Glide's defaults apply.
 */
package com.alnovia.auto.systemuiplugin.utils;

public class GlideConfig extends com.bumptech.glide.module.AppGlideModule {
}
