/*
 * Supplies a dependency on demand by calling get on the wrapped dagger Lazy. The stored class
 * index is kept, but every value takes the default branch, so the index never changes the result.
 */
package com.alnovia.auto.systemuiplugin;

import dagger.Lazy;

public final class IndexedProviderLazyCreator implements Dependency.LazyDependencyCreator {
  public final int classId;

  public final Lazy provider;

  public IndexedProviderLazyCreator(Lazy paramProvider, int paramInt) {
    this.classId = paramInt;
    this.provider = paramProvider;
  }

  @Override
  public final Object createDependency() {
    // Every index resolves through the same provider.
    switch (this.classId) {
        default:
            return this.provider.get();
    }
  }
}
