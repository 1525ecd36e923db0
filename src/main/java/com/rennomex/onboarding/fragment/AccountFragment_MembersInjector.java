/*
 * Fills an AccountFragment's dependency fields from eleven providers that are stored once at
 * construction. injectMembers calls get on each provider just before handing its value to a
 * setter: first the seven fields shared through BaseFragment_MembersInjector, then the four fields
 * AccountFragment declares itself. Because values are fetched on each injectMembers call, whatever
 * a provider yields at that moment is what the fragment receives. The static inject methods set
 * one field each and can be called on their own.
 */
package com.rennomex.onboarding.fragment;

import com.facebook.CallbackManager;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
    public final Provider<ApiEndPoint> apiEndPointProvider;
    public final Provider<Config> configProvider;
    public final Provider<JobLauncher> jobLauncherProvider;
    public final Provider<MultiplatformLogger> multiplatformLoggerProvider;
    public final Provider<Navigation> navigationProvider;
    public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<SecurityKeyProvider> securityKeyProvider;
    public final Provider<CallbackManager> facebookCallbackManagerProvider;
    public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;
    public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

    /**
     * Every parameter wraps a distinct type, so swapping two arguments fails to compile; this
     * parameter order, not the field declaration order, is the one create and its callers follow.
     */
    public AccountFragment_MembersInjector(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider, Provider<CallbackManager> facebookCallbackManagerProvider, Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.navigationProvider = navigationProvider;
        this.apiEndPointProvider = apiEndPointProvider;
        this.multiplatformLoggerProvider = multiplatformLoggerProvider;
        this.jobLauncherProvider = jobLauncherProvider;
        this.securityKeyProvider = securityKeyProvider;
        this.paidFeatureStorageProvider = paidFeatureStorageProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.facebookCallbackManagerProvider = facebookCallbackManagerProvider;
        this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    }

    /**
     * Forwards its arguments unchanged and in the same order to the constructor, returning the
     * MembersInjector interface so callers need not depend on this class.
     */
    public static MembersInjector<AccountFragment> create(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider, Provider<CallbackManager> facebookCallbackManagerProvider, Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
        return new AccountFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, paidFeatureStorageProvider, viewModelFactoryProvider, facebookCallbackManagerProvider, multiplatformEnvironmentProvider);
    }


    @Override
    public void injectMembers(AccountFragment accountFragment) {
        BaseFragment_MembersInjector.injectPreferences(accountFragment, this.preferencesProvider.get());
        BaseFragment_MembersInjector.injectConfig(accountFragment, this.configProvider.get());
        BaseFragment_MembersInjector.injectNavigation(accountFragment, this.navigationProvider.get());
        BaseFragment_MembersInjector.injectApi(accountFragment, this.apiEndPointProvider.get());
        BaseFragment_MembersInjector.injectMultiplatformLogger(accountFragment, this.multiplatformLoggerProvider.get());
        BaseFragment_MembersInjector.injectJobLauncher(accountFragment, this.jobLauncherProvider.get());
        BaseFragment_MembersInjector.injectSecurityKeyProvider(accountFragment, this.securityKeyProvider.get());
        // From here the setters write fields declared on AccountFragment rather than on its base
        // class.
        injectPaidFeatureStorage(accountFragment, this.paidFeatureStorageProvider.get());
        injectViewModelFactory(accountFragment, this.viewModelFactoryProvider.get());
        injectFacebookCallbackManager(accountFragment, this.facebookCallbackManagerProvider.get());
        injectMultiplatformEnvironment(accountFragment, this.multiplatformEnvironmentProvider.get());
    }

    /**
     * Assigns the field directly with no null check, so a null argument is stored as given; the
     * field must be visible from this package.
     */
    public static void injectPaidFeatureStorage(AccountFragment accountFragment, PaidFeatureStorage paidFeatureStorage) {
        accountFragment.paidFeatureStorage = paidFeatureStorage;
    }

    public static void injectViewModelFactory(AccountFragment accountFragment, OnboardingViewModelFactory onboardingViewModelFactory) {
        accountFragment.viewModelFactory = onboardingViewModelFactory;
    }

    /**
     * Stores the Facebook SDK CallbackManager the fragment uses; like the other setters it simply
     * overwrites any earlier value.
     */
    public static void injectFacebookCallbackManager(AccountFragment accountFragment, CallbackManager callbackManager) {
        accountFragment.facebookCallbackManager = callbackManager;
    }

    /**
     * Last step of injectMembers; after it returns, all eleven fields have been set.
     */
    public static void injectMultiplatformEnvironment(AccountFragment accountFragment, MultiplatformEnvironment multiplatformEnvironment) {
        accountFragment.multiplatformEnvironment = multiplatformEnvironment;
    }
}
