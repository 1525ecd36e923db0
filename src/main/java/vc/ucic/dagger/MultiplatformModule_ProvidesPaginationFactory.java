/*
 * Hands out Pagination objects from a MultiplatformModule; get delegates to the public static
 * providesPagination, which does the same work without needing a factory instance.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.pagination.Pagination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesPaginationFactory implements Factory<Pagination> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesPaginationFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public Pagination get() {
    // No value is cached here, so each call asks the module again and returns whatever it gives at
    // that time.
    return providesPagination(module);
  }

  public static MultiplatformModule_ProvidesPaginationFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvidesPaginationFactory(module);
  }

  public static Pagination providesPagination(MultiplatformModule instance) {
    // A null from the module ends in a NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesPagination());
  }
}
