/*
 * Produces a RemovalRepository by resolving a source and an interest remote repository and passing
 * both to SourceRemoveModule.providesRemovalRepository. The factory itself caches nothing;
 * DaggerSourceRemoveComponent wraps it in DoubleCheck to get a single shared instance.
 */
package com.rennomex.source.remove.dagger;

import com.rennomex.multiplatform.repository.RemovalRepository;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The factory for removal repository.
 */
public final class SourceRemoveModule_ProvidesRemovalRepositoryFactory implements Factory<RemovalRepository> {
  public final SourceRemoveModule module;

  public final Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider;

  public final Provider<InterestRemoteRepository> interestRemoteRepositoryProvider;

  public SourceRemoveModule_ProvidesRemovalRepositoryFactory(SourceRemoveModule module,
      Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider,
      Provider<InterestRemoteRepository> interestRemoteRepositoryProvider) {
    this.module = module;
    this.sourceRemoteRepositoryProvider = sourceRemoteRepositoryProvider;
    this.interestRemoteRepositoryProvider = interestRemoteRepositoryProvider;
  }

  /**
   * Resolves both remote providers on every call and then delegates to the static method, so every
   * call without a caching wrapper asks the module to build another repository.
   */
  @Override
  public RemovalRepository get() {
    return providesRemovalRepository(module, sourceRemoteRepositoryProvider.get(), interestRemoteRepositoryProvider.get());
  }

  public static SourceRemoveModule_ProvidesRemovalRepositoryFactory create(
      SourceRemoveModule module, Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider,
      Provider<InterestRemoteRepository> interestRemoteRepositoryProvider) {
    return new SourceRemoveModule_ProvidesRemovalRepositoryFactory(module, sourceRemoteRepositoryProvider, interestRemoteRepositoryProvider);
  }

  /**
   * Calls the module directly and throws a NullPointerException if the module method returns null,
   * so callers never receive a null repository.
   */
  public static RemovalRepository providesRemovalRepository(SourceRemoveModule module,
      SourceRemoteRepository sourceRemoteRepository,
      InterestRemoteRepository interestRemoteRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesRemovalRepository(sourceRemoteRepository, interestRemoteRepository));
  }
}
