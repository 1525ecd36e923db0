/*
 * Fills an EmailLoginFragment's dependency fields from twelve providers held in final fields.
 * injectMembers fetches each value with get and passes it to a setter, first the seven base-class
 * fields through BaseFragment_MembersInjector, then five fields of the fragment itself: the view
 * model factory, paid feature storage, local preferences repository, email login service and
 * coroutine scope provider. Values are fetched anew on every injectMembers call, so the fragment
 * gets whatever each provider returns at that moment. Each static inject method sets exactly one
 * field and can be used alone.
 */
package com.rennomex.onboarding.fragment;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.EmailLoginService;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class EmailLoginFragment_MembersInjector implements MembersInjector<EmailLoginFragment> {
    public final Provider<ApiEndPoint> apiEndPointProvider;
    public final Provider<Config> configProvider;
    public final Provider<CoroutineScopeProvider> coroutineScopeProvider;
    public final Provider<EmailLoginService> emailLoginServiceProvider;
    public final Provider<JobLauncher> jobLauncherProvider;
    public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;
    public final Provider<MultiplatformLogger> multiplatformLoggerProvider;
    public final Provider<Navigation> navigationProvider;
    public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<SecurityKeyProvider> securityKeyProvider;
    public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

    /**
     * Parameters come in a fixed order that differs from the alphabetical field order; since every
     * wrapped type is distinct, a swapped argument is a compile error rather than a silent mix-up.
     */
    public EmailLoginFragment_MembersInjector(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider, Provider<EmailLoginService> emailLoginServiceProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.navigationProvider = navigationProvider;
        this.apiEndPointProvider = apiEndPointProvider;
        this.multiplatformLoggerProvider = multiplatformLoggerProvider;
        this.jobLauncherProvider = jobLauncherProvider;
        this.securityKeyProvider = securityKeyProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.paidFeatureStorageProvider = paidFeatureStorageProvider;
        this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
        this.emailLoginServiceProvider = emailLoginServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Passes its twelve arguments straight to the constructor in the same order and returns them
     * behind the MembersInjector interface.
     */
    public static MembersInjector<EmailLoginFragment> create(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider, Provider<EmailLoginService> emailLoginServiceProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider) {
        return new EmailLoginFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, paidFeatureStorageProvider, localPreferencesRepositoryProvider, emailLoginServiceProvider, coroutineScopeProvider);
    }

    @Override
    public void injectMembers(EmailLoginFragment emailLoginFragment) {
        BaseFragment_MembersInjector.injectPreferences(emailLoginFragment, this.preferencesProvider.get());
        BaseFragment_MembersInjector.injectConfig(emailLoginFragment, this.configProvider.get());
        BaseFragment_MembersInjector.injectNavigation(emailLoginFragment, this.navigationProvider.get());
        BaseFragment_MembersInjector.injectApi(emailLoginFragment, this.apiEndPointProvider.get());
        BaseFragment_MembersInjector.injectMultiplatformLogger(emailLoginFragment, this.multiplatformLoggerProvider.get());
        BaseFragment_MembersInjector.injectJobLauncher(emailLoginFragment, this.jobLauncherProvider.get());
        BaseFragment_MembersInjector.injectSecurityKeyProvider(emailLoginFragment, this.securityKeyProvider.get());
        // From this point the setters target fields declared on EmailLoginFragment, not on its
        // base class.
        injectViewModelFactory(emailLoginFragment, this.viewModelFactoryProvider.get());
        injectPaidFeatureStorage(emailLoginFragment, this.paidFeatureStorageProvider.get());
        injectLocalPreferencesRepository(emailLoginFragment, this.localPreferencesRepositoryProvider.get());
        injectEmailLoginProvider(emailLoginFragment, this.emailLoginServiceProvider.get());
        injectCoroutineScopeProvider(emailLoginFragment, this.coroutineScopeProvider.get());
    }

    /**
     * Plain field assignment with no null check; a null factory is stored as given.
     */
    public static void injectViewModelFactory(EmailLoginFragment emailLoginFragment, OnboardingViewModelFactory onboardingViewModelFactory) {
        emailLoginFragment.viewModelFactory = onboardingViewModelFactory;
    }

    public static void injectPaidFeatureStorage(EmailLoginFragment emailLoginFragment, PaidFeatureStorage paidFeatureStorage) {
        emailLoginFragment.paidFeatureStorage = paidFeatureStorage;
    }

    /**
     * Overwrites any earlier value, so calling injectMembers twice replaces the repository with
     * whatever the provider returns the second time.
     */
    public static void injectLocalPreferencesRepository(EmailLoginFragment emailLoginFragment, LocalPreferencesRepository localPreferencesRepository) {
        emailLoginFragment.localPreferencesRepository = localPreferencesRepository;
    }

    /**
     * Despite the setter's name, the value stored is the EmailLoginService; it lands in the
     * fragment's emailLoginProvider field.
     */
    public static void injectEmailLoginProvider(EmailLoginFragment emailLoginFragment, EmailLoginService emailLoginService) {
        emailLoginFragment.emailLoginProvider = emailLoginService;
    }

    /**
     * Last field written by injectMembers; the fragment is only fully set up after this returns.
     */
    public static void injectCoroutineScopeProvider(EmailLoginFragment emailLoginFragment, CoroutineScopeProvider coroutineScopeProvider) {
        emailLoginFragment.coroutineScopeProvider = coroutineScopeProvider;
    }
}
