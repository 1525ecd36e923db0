/*
 * Builds OnboardingViewModelFactory objects from thirty Provider objects, one for each constructor
 * argument. The constructor and create only store the providers and resolve nothing. Each get()
 * call asks every provider for its value in turn and hands the thirty results to newInstance.
 * newInstance passes them unchanged to the OnboardingViewModelFactory constructor. The same
 * providers serve every get() call, so each call resolves them again, and each provider decides
 * whether that gives back the same object or a new one.
 */
package com.rennomex.onboarding.model;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.login.GuestLoginService;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.ui.login.SocialLoginService;
import com.rennomex.multiplatform.ui.login.TokenProvider;
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

public final class OnboardingViewModelFactory_Factory implements Factory<OnboardingViewModelFactory> {
    /**
     * The thirty Provider fields are final and set once in the constructor, in the same order as
     * the OnboardingViewModelFactory constructor parameters. They hold suppliers rather than
     * values, so the objects behind them are fetched only when get() runs, and fetched again on
     * every later call.
     */
    public final Provider<Application> application;

    public final Provider<ApiEndPoint> apiEndPoint;

    public final Provider<Preferences> preferences;

    public final Provider<Navigation> navigation;

    public final Provider<LogoutService> logoutService;

    public final Provider<PaidFeatureStorage> paidFeatureStorage;

    public final Provider<SecurityKeyProvider> securityKeyProvider;

    public final Provider<GuestLoginService> guestLoginService;

    public final Provider<SocialLoginService> socialLoginService;

    public final Provider<FollowingRepository> followingRepository;

    public final Provider<InterestRepository> interestRepository;

    public final Provider<ConfigRepository> configRepository;

    public final Provider<AnalyticsRemoteRepository> analyticsRemoteRepository;

    public final Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepository;

    public final Provider<OnboardingRemoteRepository> onboardingRemoteRepository;

    public final Provider<UserRemoteRepository> userRemoteRepository;

    public final Provider<LocalPreferencesRepository> localPreferencesRepository;

    public final Provider<HttpClientConfigurator> httpClientConfigurator;

    public final Provider<CacheManager> cacheManager;

    public final Provider<StringProvider> stringProvider;

    public final Provider<SubscriptionManager> subscriptionManager;

    public final Provider<TokenProvider> tokenProvider;

    public final Provider<MultiplatformEnvironment> multiplatformEnvironment;

    public final Provider<MultiplatformCoroutines> multiplatformCoroutines;

    public final Provider<MultiplatformPurchases> multiplatformPurchases;

    public final Provider<MultiplatformLogger> multiplatformLogger;

    public final Provider<MultiplatformGrowthBook> multiplatformGrowthBook;

    public final Provider<BetaMembership> betaMembership;

    /**
     * Written with its full package name, but it is the same CoroutineScopeProvider class imported
     * at the top, so the qualified form changes nothing.
     */
    public final Provider<com.example.core.coroutine.CoroutineScopeProvider> coroutineScopeProvider;

    /**
     * This is the last provider. Its value becomes the final constructor argument, so get() also
     * asks for it last.
     */
    public final Provider<LandingScreenContentProvider> landingScreenContentProvider;

    /**
     * Stores each provider as given, with no null checks and no calls to any of them. A null
     * provider shows up only later, as a NullPointerException when get() calls .get() on it.
     * Parameters are positional, so adding or removing a dependency means changing this list, the
     * fields, create, get and newInstance together, all in the same order.
     */
    public OnboardingViewModelFactory_Factory(Provider<Application> application,
                                              Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
                                              Provider<Navigation> navigation, Provider<LogoutService> logoutService,
                                              Provider<PaidFeatureStorage> paidFeatureStorage,
                                              Provider<SecurityKeyProvider> securityKeyProvider,
                                              Provider<GuestLoginService> guestLoginService,
                                              Provider<SocialLoginService> socialLoginService,
                                              Provider<FollowingRepository> followingRepository,
                                              Provider<InterestRepository> interestRepository, Provider<ConfigRepository> configRepository, Provider<AnalyticsRemoteRepository> analyticsRemoteRepository, Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepository, Provider<OnboardingRemoteRepository> onboardingRemoteRepository, Provider<UserRemoteRepository> userRemoteRepository, Provider<LocalPreferencesRepository> localPreferencesRepository, Provider<HttpClientConfigurator> httpClientConfigurator, Provider<CacheManager> cacheManager, Provider<StringProvider> stringProvider, Provider<SubscriptionManager> subscriptionManager, Provider<TokenProvider> tokenProvider, Provider<MultiplatformEnvironment> multiplatformEnvironment, Provider<MultiplatformCoroutines> multiplatformCoroutines, Provider<MultiplatformPurchases> multiplatformPurchases, Provider<MultiplatformLogger> multiplatformLogger, Provider<MultiplatformGrowthBook> multiplatformGrowthBook, Provider<BetaMembership> betaMembership, Provider<com.example.core.coroutine.CoroutineScopeProvider> coroutineScopeProvider, Provider<LandingScreenContentProvider> landingScreenContentProvider) {
        // These are plain assignments: no provider is called here, so building this object does
        // not create any of the dependencies.
        this.application = application;
        this.apiEndPoint = apiEndPoint;
        this.preferences = preferences;
        this.navigation = navigation;
        this.logoutService = logoutService;
        this.paidFeatureStorage = paidFeatureStorage;
        this.securityKeyProvider = securityKeyProvider;
        this.guestLoginService = guestLoginService;
        this.socialLoginService = socialLoginService;
        this.followingRepository = followingRepository;
        this.interestRepository = interestRepository;
        this.configRepository = configRepository;
        this.analyticsRemoteRepository = analyticsRemoteRepository;
        this.editionFeedsRemoteRepository = editionFeedsRemoteRepository;
        this.onboardingRemoteRepository = onboardingRemoteRepository;
        this.userRemoteRepository = userRemoteRepository;
        this.localPreferencesRepository = localPreferencesRepository;
        this.httpClientConfigurator = httpClientConfigurator;
        this.cacheManager = cacheManager;
        this.stringProvider = stringProvider;
        this.subscriptionManager = subscriptionManager;
        this.tokenProvider = tokenProvider;
        this.multiplatformEnvironment = multiplatformEnvironment;
        this.multiplatformCoroutines = multiplatformCoroutines;
        this.multiplatformPurchases = multiplatformPurchases;
        this.multiplatformLogger = multiplatformLogger;
        this.multiplatformGrowthBook = multiplatformGrowthBook;
        this.betaMembership = betaMembership;
        this.coroutineScopeProvider = coroutineScopeProvider;
        // This is the last of the thirty assignments. After it the instance never changes, because
        // get() reads the fields but writes none of them.
        this.landingScreenContentProvider = landingScreenContentProvider;
    }

    /**
     * Each call builds a new OnboardingViewModelFactory through newInstance. This class keeps no
     * reference to what it returned, so it caches nothing.
     */
    @Override
    public OnboardingViewModelFactory get() {
        // Java evaluates arguments left to right, so the providers are asked in field order, from
        // application to landingScreenContentProvider. If one throws, the later ones are never
        // asked and no instance is built. Example: if the cacheManager provider (the 19th) throws,
        // the first 18 values were already fetched and are dropped, and stringProvider onwards are
        // never called.
        return newInstance(this.application.get(), this.apiEndPoint.get(), this.preferences.get(), this.navigation.get(), this.logoutService.get(), this.paidFeatureStorage.get(), this.securityKeyProvider.get(), this.guestLoginService.get(), this.socialLoginService.get(), this.followingRepository.get(), this.interestRepository.get(), this.configRepository.get(), this.analyticsRemoteRepository.get(), this.editionFeedsRemoteRepository.get(), this.onboardingRemoteRepository.get(), this.userRemoteRepository.get(), this.localPreferencesRepository.get(), this.httpClientConfigurator.get(), this.cacheManager.get(), this.stringProvider.get(), this.subscriptionManager.get(), this.tokenProvider.get(), this.multiplatformEnvironment.get(), this.multiplatformCoroutines.get(), this.multiplatformPurchases.get(), this.multiplatformLogger.get(), this.multiplatformGrowthBook.get(), this.betaMembership.get(), this.coroutineScopeProvider.get(), this.landingScreenContentProvider.get());
    }

    /**
     * A static equivalent of the constructor. Like it, this resolves nothing, so the objects
     * behind the providers need not be ready until get() runs.
     */
    public static OnboardingViewModelFactory_Factory create(Provider<Application> application,
                                                            Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
                                                            Provider<Navigation> navigation, Provider<LogoutService> logoutService,
                                                            Provider<PaidFeatureStorage> paidFeatureStorage,
                                                            Provider<SecurityKeyProvider> securityKeyProvider,
                                                            Provider<GuestLoginService> guestLoginService,
                                                            Provider<SocialLoginService> socialLoginService,
                                                            Provider<FollowingRepository> followingRepository,
                                                            Provider<InterestRepository> interestRepository, Provider<ConfigRepository> configRepository, Provider<AnalyticsRemoteRepository> analyticsRemoteRepository, Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepository, Provider<OnboardingRemoteRepository> onboardingRemoteRepository, Provider<UserRemoteRepository> userRemoteRepository, Provider<LocalPreferencesRepository> localPreferencesRepository, Provider<HttpClientConfigurator> httpClientConfigurator, Provider<CacheManager> cacheManager, Provider<StringProvider> stringProvider, Provider<SubscriptionManager> subscriptionManager, Provider<TokenProvider> tokenProvider, Provider<MultiplatformEnvironment> multiplatformEnvironment, Provider<MultiplatformCoroutines> multiplatformCoroutines, Provider<MultiplatformPurchases> multiplatformPurchases, Provider<MultiplatformLogger> multiplatformLogger, Provider<MultiplatformGrowthBook> multiplatformGrowthBook, Provider<BetaMembership> betaMembership, Provider<com.example.core.coroutine.CoroutineScopeProvider> coroutineScopeProvider, Provider<LandingScreenContentProvider> landingScreenContentProvider) {
        return new OnboardingViewModelFactory_Factory(application, apiEndPoint, preferences, navigation, logoutService, paidFeatureStorage, securityKeyProvider, guestLoginService, socialLoginService, followingRepository, interestRepository, configRepository, analyticsRemoteRepository, editionFeedsRemoteRepository, onboardingRemoteRepository, userRemoteRepository, localPreferencesRepository, httpClientConfigurator, cacheManager, stringProvider, subscriptionManager, tokenProvider, multiplatformEnvironment, multiplatformCoroutines, multiplatformPurchases, multiplatformLogger, multiplatformGrowthBook, betaMembership, coroutineScopeProvider, landingScreenContentProvider);
    }

    /**
     * Builds the target directly from values that are already resolved, skipping the providers,
     * for a caller that already holds the objects. It adds no checks, so any null passed here goes
     * straight into the OnboardingViewModelFactory constructor.
     */
    public static OnboardingViewModelFactory newInstance(Application application,
                                                         ApiEndPoint apiEndPoint, Preferences preferences, Navigation navigation,
                                                         LogoutService logoutService, PaidFeatureStorage paidFeatureStorage,
                                                         SecurityKeyProvider securityKeyProvider,
                                                         GuestLoginService guestLoginService, SocialLoginService socialLoginService,
                                                         FollowingRepository followingRepository,
                                                         InterestRepository interestRepository, ConfigRepository configRepository, AnalyticsRemoteRepository analyticsRemoteRepository, EditionFeedsRemoteRepository editionFeedsRemoteRepository, OnboardingRemoteRepository onboardingRemoteRepository, UserRemoteRepository userRemoteRepository, LocalPreferencesRepository localPreferencesRepository, HttpClientConfigurator httpClientConfigurator, CacheManager cacheManager, StringProvider stringProvider, SubscriptionManager subscriptionManager, TokenProvider tokenProvider, MultiplatformEnvironment multiplatformEnvironment, MultiplatformCoroutines multiplatformCoroutines, MultiplatformPurchases multiplatformPurchases, MultiplatformLogger multiplatformLogger, MultiplatformGrowthBook multiplatformGrowthBook, BetaMembership betaMembership, com.example.core.coroutine.CoroutineScopeProvider coroutineScopeProvider, LandingScreenContentProvider landingScreenContentProvider) {
        // Arguments go to the constructor one to one, in parameter order, with no conversion or
        // default values.
        return new OnboardingViewModelFactory(application, apiEndPoint, preferences, navigation, logoutService, paidFeatureStorage, securityKeyProvider, guestLoginService, socialLoginService, followingRepository, interestRepository, configRepository, analyticsRemoteRepository, editionFeedsRemoteRepository, onboardingRemoteRepository, userRemoteRepository, localPreferencesRepository, httpClientConfigurator, cacheManager, stringProvider, subscriptionManager, tokenProvider, multiplatformEnvironment, multiplatformCoroutines, multiplatformPurchases, multiplatformLogger, multiplatformGrowthBook, betaMembership, coroutineScopeProvider, landingScreenContentProvider);
    }
}
