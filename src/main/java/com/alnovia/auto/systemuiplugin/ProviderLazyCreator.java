package com.alnovia.auto.systemuiplugin;

import u6.a_2;

public final class ProviderLazyCreator implements Dependency.LazyDependencyCreator {
  public final int classId;

  public final a_2 provider;

  public ProviderLazyCreator(a_2 paramProvider, int paramInt) {
    this.classId = paramInt;
    this.provider = paramProvider;
  }

  /**
   * classId never changes the result. Every value falls to default and returns provider.get().
   */
  @Override
  public final Object createDependency() {
    // Every index resolves through the same provider.
    switch (this.classId) {
        default:
            return this.provider.get();
    }
  }
}
