/*
 * Dagger factory that builds a FlymeStaticThemeManager from a provided Context.
 */
package com.alnovia.auto.systemuiplugin.qs.theme;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FlymeStaticThemeManager_Factory implements Factory<FlymeStaticThemeManager> {
  private final Provider<Context> contextProvider;

  public FlymeStaticThemeManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlymeStaticThemeManager get() {
    // Each call builds a new manager, which registers its own broadcast receiver; no instance is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static FlymeStaticThemeManager_Factory create(Provider<Context> contextProvider) {
    return new FlymeStaticThemeManager_Factory(contextProvider);
  }

  public static FlymeStaticThemeManager newInstance(Context context) {
    return new FlymeStaticThemeManager(context);
  }
}
