/*
 * Builds the RemovalRepository through ApplicationModule from a SourceRemoteRepository and an
 * InterestRemoteRepository. Both remote repositories come from providers that are asked only when
 * get() runs. The static providesRemovalRepository helper makes the module call and enforces a
 * non-null return, so callers that already hold the two repositories can skip the factory.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.RemovalRepository;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidesRemovalRepositoryFactory implements Factory<RemovalRepository> {
  public final ApplicationModule module;

  public final Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider;

  public final Provider<InterestRemoteRepository> interestRemoteRepositoryProvider;

  public ApplicationModule_ProvidesRemovalRepositoryFactory(ApplicationModule module,
      Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider,
      Provider<InterestRemoteRepository> interestRemoteRepositoryProvider) {
    this.module = module;
    this.sourceRemoteRepositoryProvider = sourceRemoteRepositoryProvider;
    this.interestRemoteRepositoryProvider = interestRemoteRepositoryProvider;
  }

  @Override
  public RemovalRepository get() {
    // The source repository provider is asked before the interest repository provider; if the
    // first throws, the second is never asked.
    return providesRemovalRepository(module, sourceRemoteRepositoryProvider.get(), interestRemoteRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidesRemovalRepositoryFactory create(ApplicationModule module,
      Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider,
      Provider<InterestRemoteRepository> interestRemoteRepositoryProvider) {
    return new ApplicationModule_ProvidesRemovalRepositoryFactory(module, sourceRemoteRepositoryProvider, interestRemoteRepositoryProvider);
  }

  public static RemovalRepository providesRemovalRepository(ApplicationModule instance,
      SourceRemoteRepository sourceRemoteRepository,
      InterestRemoteRepository interestRemoteRepository) {
    // A null RemovalRepository from the module raises NullPointerException here instead of being
    // handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesRemovalRepository(sourceRemoteRepository, interestRemoteRepository));
  }
}
