/*
 * Holds ProfileModule and eight dependency providers, and on each get() resolves all of them and
 * passes them to the module's repository method. The five DAO providers stand for the interest,
 * carousel, search, event and lean event caches, and they are passed in that order. The create
 * method and the static method accept the same arguments as the constructor, so the factory can be
 * built or bypassed without changing what reaches the module.
 */
package com.rennomex.profile.dagger;

import com.rennomex.following.repository.FollowingRepository;
import com.rennomex.following.repository.api.FollowingApi;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.repository.dao.CarouselObjectDAO;
import com.rennomex.repository.dao.EventObjectDAO;
import com.rennomex.repository.dao.InterestObjectDAO;
import com.rennomex.repository.dao.LeanEventDAO;
import com.rennomex.repository.dao.SearchObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the followed-topics repository from the following API, the remote interests and the list caches.
 */
public final class ProfileModule_ProvidesFollowingRepositoryFactory implements Factory<FollowingRepository> {
  public final ProfileModule module;

  /**
   * Resolved on every get(), like every other provider here.
   */
  public final Provider<FollowingApi> followingApiProvider;

  public final Provider<InterestRemoteRepository> interestRemoteRepositoryProvider;

  /**
   * First of the five DAO providers; their order in the constructor, create and the static method
   * must match the module method's parameters.
   */
  public final Provider<InterestObjectDAO> interestObjectDAOProvider;

  public final Provider<CarouselObjectDAO> carouselObjectDAOProvider;

  public final Provider<SearchObjectDAO> searchObjectDAOProvider;

  public final Provider<EventObjectDAO> eventObjectDAOProvider;

  public final Provider<LeanEventDAO> leanEventDAOProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Every provider has a distinct type, so swapping two arguments fails to compile instead of
   * silently mixing up dependencies.
   */
  public ProfileModule_ProvidesFollowingRepositoryFactory(ProfileModule module, Provider<FollowingApi> followingApiProvider, Provider<InterestRemoteRepository> interestRemoteRepositoryProvider, Provider<InterestObjectDAO> interestObjectDAOProvider, Provider<CarouselObjectDAO> carouselObjectDAOProvider, Provider<SearchObjectDAO> searchObjectDAOProvider, Provider<EventObjectDAO> eventObjectDAOProvider, Provider<LeanEventDAO> leanEventDAOProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.module = module;
    this.followingApiProvider = followingApiProvider;
    this.interestRemoteRepositoryProvider = interestRemoteRepositoryProvider;
    this.interestObjectDAOProvider = interestObjectDAOProvider;
    this.carouselObjectDAOProvider = carouselObjectDAOProvider;
    this.searchObjectDAOProvider = searchObjectDAOProvider;
    this.eventObjectDAOProvider = eventObjectDAOProvider;
    this.leanEventDAOProvider = leanEventDAOProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  @Override
  public FollowingRepository get() {
    // All eight dependencies are resolved again on each call, in parameter order, so an unscoped
    // dependency gives each new repository its own instance.
    return providesFollowingRepository(module, followingApiProvider.get(), interestRemoteRepositoryProvider.get(), interestObjectDAOProvider.get(), carouselObjectDAOProvider.get(), searchObjectDAOProvider.get(), eventObjectDAOProvider.get(), leanEventDAOProvider.get(), paidFeatureStorageProvider.get());
  }

  public static ProfileModule_ProvidesFollowingRepositoryFactory create(ProfileModule module, Provider<FollowingApi> followingApiProvider, Provider<InterestRemoteRepository> interestRemoteRepositoryProvider, Provider<InterestObjectDAO> interestObjectDAOProvider, Provider<CarouselObjectDAO> carouselObjectDAOProvider, Provider<SearchObjectDAO> searchObjectDAOProvider, Provider<EventObjectDAO> eventObjectDAOProvider, Provider<LeanEventDAO> leanEventDAOProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new ProfileModule_ProvidesFollowingRepositoryFactory(module, followingApiProvider, interestRemoteRepositoryProvider, interestObjectDAOProvider, carouselObjectDAOProvider, searchObjectDAOProvider, eventObjectDAOProvider, leanEventDAOProvider, paidFeatureStorageProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that build the repository without
   * providers.
   */
  public static FollowingRepository providesFollowingRepository(ProfileModule instance, FollowingApi followingApi, InterestRemoteRepository interestRemoteRepository, InterestObjectDAO interestObjectDAO, CarouselObjectDAO carouselObjectDAO, SearchObjectDAO searchObjectDAO, EventObjectDAO eventObjectDAO, LeanEventDAO leanEventDAO, PaidFeatureStorage paidFeatureStorage) {
    // Throws NullPointerException if the module returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFollowingRepository(followingApi, interestRemoteRepository, interestObjectDAO, carouselObjectDAO, searchObjectDAO, eventObjectDAO, leanEventDAO, paidFeatureStorage));
  }
}
