/*
 * Fills an EmailSignUpFragment's dependency fields from twelve providers stored at construction.
 * injectMembers reads each provider with get and hands the value to a setter, first the seven
 * base-class fields via BaseFragment_MembersInjector, then five fields the fragment declares: view
 * model factory, paid feature storage, local preferences repository, the email login service and
 * the coroutine scope provider. Because providers are read on each call, every injection receives
 * whatever the providers yield at that moment. The static inject methods each set a single field
 * and may be called on their own.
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

public final class EmailSignUpFragment_MembersInjector implements MembersInjector<EmailSignUpFragment> {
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
     * The constructor's parameter order is the one create and callers must follow; each parameter
     * wraps a different type, so a swapped pair is rejected at compile time.
     */
    public EmailSignUpFragment_MembersInjector(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider, Provider<EmailLoginService> emailLoginServiceProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider) {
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
     * Forwards all twelve arguments unchanged to the constructor and hides the concrete class
     * behind the MembersInjector interface.
     */
    public static MembersInjector<EmailSignUpFragment> create(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider, Provider<EmailLoginService> emailLoginServiceProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider) {
        return new EmailSignUpFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, paidFeatureStorageProvider, localPreferencesRepositoryProvider, emailLoginServiceProvider, coroutineScopeProvider);
    }

    @Override
    public void injectMembers(EmailSignUpFragment emailSignUpFragment) {
        BaseFragment_MembersInjector.injectPreferences(emailSignUpFragment, this.preferencesProvider.get());
        BaseFragment_MembersInjector.injectConfig(emailSignUpFragment, this.configProvider.get());
        BaseFragment_MembersInjector.injectNavigation(emailSignUpFragment, this.navigationProvider.get());
        BaseFragment_MembersInjector.injectApi(emailSignUpFragment, this.apiEndPointProvider.get());
        BaseFragment_MembersInjector.injectMultiplatformLogger(emailSignUpFragment, this.multiplatformLoggerProvider.get());
        BaseFragment_MembersInjector.injectJobLauncher(emailSignUpFragment, this.jobLauncherProvider.get());
        BaseFragment_MembersInjector.injectSecurityKeyProvider(emailSignUpFragment, this.securityKeyProvider.get());
        // The remaining setters write fields declared on EmailSignUpFragment itself rather than on
        // its base.
        injectViewModelFactory(emailSignUpFragment, this.viewModelFactoryProvider.get());
        injectPaidFeatureStorage(emailSignUpFragment, this.paidFeatureStorageProvider.get());
        injectLocalPreferencesRepository(emailSignUpFragment, this.localPreferencesRepositoryProvider.get());
        injectEmailLoginProvider(emailSignUpFragment, this.emailLoginServiceProvider.get());
        injectCoroutineScopeProvider(emailSignUpFragment, this.coroutineScopeProvider.get());
    }

    /**
     * Assigns directly with no null check, so a null argument is kept as is.
     */
    public static void injectViewModelFactory(EmailSignUpFragment emailSignUpFragment, OnboardingViewModelFactory onboardingViewModelFactory) {
        emailSignUpFragment.viewModelFactory = onboardingViewModelFactory;
    }

    public static void injectPaidFeatureStorage(EmailSignUpFragment emailSignUpFragment, PaidFeatureStorage paidFeatureStorage) {
        emailSignUpFragment.paidFeatureStorage = paidFeatureStorage;
    }

    /**
     * A repeated injectMembers call overwrites this field with the provider's latest value rather
     * than keeping the first one.
     */
    public static void injectLocalPreferencesRepository(EmailSignUpFragment emailSignUpFragment, LocalPreferencesRepository localPreferencesRepository) {
        emailSignUpFragment.localPreferencesRepository = localPreferencesRepository;
    }

    /**
     * The setter's name says provider, but what it stores is the EmailLoginService, written to the
     * fragment's emailLoginProvider field.
     */
    public static void injectEmailLoginProvider(EmailSignUpFragment emailSignUpFragment, EmailLoginService emailLoginService) {
        emailSignUpFragment.emailLoginProvider = emailLoginService;
    }

    /**
     * Last step of injectMembers; only after it returns are all twelve fields in place.
     */
    public static void injectCoroutineScopeProvider(EmailSignUpFragment emailSignUpFragment, CoroutineScopeProvider coroutineScopeProvider) {
        emailSignUpFragment.coroutineScopeProvider = coroutineScopeProvider;
    }
}
