/*
 * Supplies a DiscoveryRepository by calling InterestRepositoryModule.providesDiscoveryRepository
 * with one carousel API, one following API and four DAOs. Each of the six dependencies sits behind
 * its own Provider, and get() resolves all of them on every call before the module method runs.
 * create and the constructor take the same arguments in the same order. The static
 * providesDiscoveryRepository makes the call and rejects a null result.
 */
package com.rennomex.interest.repository.dagger;

import com.rennomex.following.repository.api.FollowingApi;
import com.rennomex.interest.repository.DiscoveryRepository;
import com.rennomex.interest.repository.api.InterestCarouselApi;
import com.rennomex.repository.dao.CarouselObjectDAO;
import com.rennomex.repository.dao.EventObjectDAO;
import com.rennomex.repository.dao.InterestObjectDAO;
import com.rennomex.repository.dao.LeanEventDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterestRepositoryModule_ProvidesDiscoveryRepositoryFactory implements Factory<DiscoveryRepository> {
  // Module whose providesDiscoveryRepository method builds the repository.
  private final InterestRepositoryModule module;

  // Remote sources: the carousel API and the following API.
  private final Provider<InterestCarouselApi> interestCarouselApiProvider;

  private final Provider<FollowingApi> followingApiProvider;

  // Local data access: carousel, interest, event and lean-event DAOs.
  private final Provider<CarouselObjectDAO> carouselObjectDAOProvider;

  private final Provider<InterestObjectDAO> interestObjectDAOProvider;

  private final Provider<EventObjectDAO> eventObjectDAOProvider;

  private final Provider<LeanEventDAO> leanEventDAOProvider;

  // The module and the providers are stored without null checks; a null provider fails only when
  // get() calls it.
  public InterestRepositoryModule_ProvidesDiscoveryRepositoryFactory(
      InterestRepositoryModule module, Provider<InterestCarouselApi> interestCarouselApiProvider,
      Provider<FollowingApi> followingApiProvider,
      Provider<CarouselObjectDAO> carouselObjectDAOProvider,
      Provider<InterestObjectDAO> interestObjectDAOProvider,
      Provider<EventObjectDAO> eventObjectDAOProvider,
      Provider<LeanEventDAO> leanEventDAOProvider) {
    this.module = module;
    this.interestCarouselApiProvider = interestCarouselApiProvider;
    this.followingApiProvider = followingApiProvider;
    this.carouselObjectDAOProvider = carouselObjectDAOProvider;
    this.interestObjectDAOProvider = interestObjectDAOProvider;
    this.eventObjectDAOProvider = eventObjectDAOProvider;
    this.leanEventDAOProvider = leanEventDAOProvider;
  }

  @Override
  public DiscoveryRepository get() {
    // All six providers are resolved in parameter order before the module is called, so a provider
    // that throws stops the call before the repository is built. The factory keeps no reference to
    // the result, so each get() calls the module again.
    return providesDiscoveryRepository(module, interestCarouselApiProvider.get(), followingApiProvider.get(), carouselObjectDAOProvider.get(), interestObjectDAOProvider.get(), eventObjectDAOProvider.get(), leanEventDAOProvider.get());
  }

  public static InterestRepositoryModule_ProvidesDiscoveryRepositoryFactory create(
      InterestRepositoryModule module, Provider<InterestCarouselApi> interestCarouselApiProvider,
      Provider<FollowingApi> followingApiProvider,
      Provider<CarouselObjectDAO> carouselObjectDAOProvider,
      Provider<InterestObjectDAO> interestObjectDAOProvider,
      Provider<EventObjectDAO> eventObjectDAOProvider,
      Provider<LeanEventDAO> leanEventDAOProvider) {
    // Every parameter has a different type, so passing them in the wrong order fails to compile
    // rather than swapping dependencies.
    return new InterestRepositoryModule_ProvidesDiscoveryRepositoryFactory(module, interestCarouselApiProvider, followingApiProvider, carouselObjectDAOProvider, interestObjectDAOProvider, eventObjectDAOProvider, leanEventDAOProvider);
  }

  public static DiscoveryRepository providesDiscoveryRepository(InterestRepositoryModule instance,
      InterestCarouselApi interestCarouselApi, FollowingApi followingApi,
      CarouselObjectDAO carouselObjectDAO, InterestObjectDAO interestObjectDAO,
      EventObjectDAO eventObjectDAO, LeanEventDAO leanEventDAO) {
    // A null from the module method becomes an exception from checkNotNullFromProvides, not a null
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.providesDiscoveryRepository(interestCarouselApi, followingApi, carouselObjectDAO, interestObjectDAO, eventObjectDAO, leanEventDAO));
  }
}
