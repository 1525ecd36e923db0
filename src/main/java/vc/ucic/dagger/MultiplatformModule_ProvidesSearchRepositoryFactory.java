/*
 * Lets the graph obtain a SearchRepository from a MultiplatformModule; the factory keeps only the
 * module, and each get goes through the static providesSearchRepository, which calls the module
 * and null-checks its answer.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesSearchRepositoryFactory implements Factory<SearchRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesSearchRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public SearchRepository get() {
    // The module is asked anew on every call; whether the same repository comes back is up to the
    // module.
    return providesSearchRepository(module);
  }

  public static MultiplatformModule_ProvidesSearchRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesSearchRepositoryFactory(module);
  }

  public static SearchRepository providesSearchRepository(MultiplatformModule instance) {
    // NullPointerException results when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchRepository());
  }
}
