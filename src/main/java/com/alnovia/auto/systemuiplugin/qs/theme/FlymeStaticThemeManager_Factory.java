package com.alnovia.auto.systemuiplugin.qs.theme;

import android.content.Context;

import l7.a_2;

import w6.c_2;

/**
 * Each get() builds a new FlymeStaticThemeManager, and each new manager registers another
 * theme-change broadcast receiver.
 */
public final class FlymeStaticThemeManager_Factory implements c_2<FlymeStaticThemeManager> {
  private final a_2<Context> contextProvider;

  public FlymeStaticThemeManager_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlymeStaticThemeManager get() {
    return newInstance(contextProvider.get());
  }

  public static FlymeStaticThemeManager_Factory create(a_2<Context> contextProvider) {
    return new FlymeStaticThemeManager_Factory(contextProvider);
  }

  public static FlymeStaticThemeManager newInstance(Context context) {
    return new FlymeStaticThemeManager(context);
  }
}
