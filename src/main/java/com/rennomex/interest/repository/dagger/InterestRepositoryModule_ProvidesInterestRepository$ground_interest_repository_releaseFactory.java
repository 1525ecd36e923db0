/*
 * Supplies an InterestRepository by calling the module method with the odd-suffixed name, passing
 * two remote APIs plus the source API and five DAOs. Each of the eight dependencies sits behind
 * its own Provider; get() resolves all of them in the constructor's field order and hands them to
 * the static method, which rejects a null result. create and the constructor take identical
 * argument lists. The factory keeps no reference to the repository it returns, so each get() calls
 * the module again.
 */
package com.rennomex.interest.repository.dagger;

import com.rennomex.following.repository.api.FollowingApi;
import com.rennomex.interest.repository.InterestRepository;
import com.rennomex.interest.repository.api.InterestCarouselApi;
import com.rennomex.interest.repository.api.SourceApi;
import com.rennomex.repository.dao.CarouselObjectDAO;
import com.rennomex.repository.dao.EventObjectDAO;
import com.rennomex.repository.dao.InterestObjectDAO;
import com.rennomex.repository.dao.LeanEventDAO;
import com.rennomex.repository.dao.SearchObjectDAO;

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
public final class InterestRepositoryModule_ProvidesInterestRepository$ground_interest_repository_releaseFactory implements Factory<InterestRepository> {
  // Module whose repository method does the construction; it is called on this exact instance.
  private final InterestRepositoryModule module;

  // Remote APIs: following, source and interest carousel.
  private final Provider<FollowingApi> followingApiProvider;

  private final Provider<SourceApi> sourceApiProvider;

  private final Provider<InterestCarouselApi> interestCarouselApiProvider;

  // Local data access: interest, search, event, lean-event and carousel DAOs.
  private final Provider<InterestObjectDAO> interestObjectDAOProvider;

  private final Provider<SearchObjectDAO> searchObjectDAOProvider;

  private final Provider<EventObjectDAO> eventObjectDAOProvider;

  private final Provider<LeanEventDAO> leanEventDAOProvider;

  private final Provider<CarouselObjectDAO> carouselObjectDAOProvider;

  // Stores the module and all eight providers unchecked; a null provider surfaces only when get()
  // dereferences it.
  public InterestRepositoryModule_ProvidesInterestRepository$ground_interest_repository_releaseFactory(
      InterestRepositoryModule module, Provider<FollowingApi> followingApiProvider,
      Provider<SourceApi> sourceApiProvider,
      Provider<InterestCarouselApi> interestCarouselApiProvider,
      Provider<InterestObjectDAO> interestObjectDAOProvider,
      Provider<SearchObjectDAO> searchObjectDAOProvider,
      Provider<EventObjectDAO> eventObjectDAOProvider,
      Provider<LeanEventDAO> leanEventDAOProvider,
      Provider<CarouselObjectDAO> carouselObjectDAOProvider) {
    this.module = module;
    this.followingApiProvider = followingApiProvider;
    this.sourceApiProvider = sourceApiProvider;
    this.interestCarouselApiProvider = interestCarouselApiProvider;
    this.interestObjectDAOProvider = interestObjectDAOProvider;
    this.searchObjectDAOProvider = searchObjectDAOProvider;
    this.eventObjectDAOProvider = eventObjectDAOProvider;
    this.leanEventDAOProvider = leanEventDAOProvider;
    this.carouselObjectDAOProvider = carouselObjectDAOProvider;
  }

  @Override
  public InterestRepository get() {
    // Resolution runs left to right, from following API through to carousel DAO; if any provider
    // throws, the later providers are not read and the module method is not called.
    return providesInterestRepository$ground_interest_repository_release(module, followingApiProvider.get(), sourceApiProvider.get(), interestCarouselApiProvider.get(), interestObjectDAOProvider.get(), searchObjectDAOProvider.get(), eventObjectDAOProvider.get(), leanEventDAOProvider.get(), carouselObjectDAOProvider.get());
  }

  public static InterestRepositoryModule_ProvidesInterestRepository$ground_interest_repository_releaseFactory create(
      InterestRepositoryModule module, Provider<FollowingApi> followingApiProvider,
      Provider<SourceApi> sourceApiProvider,
      Provider<InterestCarouselApi> interestCarouselApiProvider,
      Provider<InterestObjectDAO> interestObjectDAOProvider,
      Provider<SearchObjectDAO> searchObjectDAOProvider,
      Provider<EventObjectDAO> eventObjectDAOProvider,
      Provider<LeanEventDAO> leanEventDAOProvider,
      Provider<CarouselObjectDAO> carouselObjectDAOProvider) {
    // All nine arguments are distinct types, so a reordered call fails to compile rather than
    // wiring one dependency into another's slot.
    return new InterestRepositoryModule_ProvidesInterestRepository$ground_interest_repository_releaseFactory(module, followingApiProvider, sourceApiProvider, interestCarouselApiProvider, interestObjectDAOProvider, searchObjectDAOProvider, eventObjectDAOProvider, leanEventDAOProvider, carouselObjectDAOProvider);
  }

  // Static so that code holding the module and the resolved dependencies can get the repository
  // without building a factory.
  public static InterestRepository providesInterestRepository$ground_interest_repository_release(
      InterestRepositoryModule instance, FollowingApi followingApi, SourceApi sourceApi,
      InterestCarouselApi interestCarouselApi, InterestObjectDAO interestObjectDAO,
      SearchObjectDAO searchObjectDAO, EventObjectDAO eventObjectDAO, LeanEventDAO leanEventDAO,
      CarouselObjectDAO carouselObjectDAO) {
    // A null from the module method triggers an exception in checkNotNullFromProvides rather than
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesInterestRepository$ground_interest_repository_release(followingApi, sourceApi, interestCarouselApi, interestObjectDAO, searchObjectDAO, eventObjectDAO, leanEventDAO, carouselObjectDAO));
  }
}
