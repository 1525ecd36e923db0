/*
 * Fills an InterestsFragment's dependency fields from eight providers held in final fields.
 * injectMembers calls get on each provider and passes the value to a setter: seven through
 * BaseFragment_MembersInjector for the shared base-class fields, then the view model factory into
 * the fragment's own field. Values are fetched anew on every injectMembers call, so each injection
 * receives what the providers return at that moment.
 */
package com.rennomex.onboarding.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class InterestsFragment_MembersInjector implements MembersInjector<InterestsFragment> {
    public final Provider<ApiEndPoint> apiEndPointProvider;
    public final Provider<Config> configProvider;
    public final Provider<JobLauncher> jobLauncherProvider;
    public final Provider<MultiplatformLogger> multiplatformLoggerProvider;
    public final Provider<Navigation> navigationProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<SecurityKeyProvider> securityKeyProvider;
    public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(InterestsFragment interestsFragment) {
        BaseFragment_MembersInjector.injectPreferences(interestsFragment, this.preferencesProvider.get());
        BaseFragment_MembersInjector.injectConfig(interestsFragment, this.configProvider.get());
        BaseFragment_MembersInjector.injectNavigation(interestsFragment, this.navigationProvider.get());
        BaseFragment_MembersInjector.injectApi(interestsFragment, this.apiEndPointProvider.get());
        BaseFragment_MembersInjector.injectMultiplatformLogger(interestsFragment, this.multiplatformLoggerProvider.get());
        BaseFragment_MembersInjector.injectJobLauncher(interestsFragment, this.jobLauncherProvider.get());
        BaseFragment_MembersInjector.injectSecurityKeyProvider(interestsFragment, this.securityKeyProvider.get());
        // Sets the one field InterestsFragment declares itself among those injected here.
        injectViewModelFactory(interestsFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Every parameter wraps a different type, so swapping two of them fails to compile; create
     * passes them in this same order.
     */
    public InterestsFragment_MembersInjector(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.navigationProvider = navigationProvider;
        this.apiEndPointProvider = apiEndPointProvider;
        this.multiplatformLoggerProvider = multiplatformLoggerProvider;
        this.jobLauncherProvider = jobLauncherProvider;
        this.securityKeyProvider = securityKeyProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Passes its eight arguments straight to the constructor and returns the injector behind the
     * MembersInjector interface.
     */
    public static MembersInjector<InterestsFragment> create(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
        return new InterestsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
    }

    /**
     * Assigns the factory directly with no null check and may be called on its own to replace just
     * this field.
     */
    public static void injectViewModelFactory(InterestsFragment interestsFragment, OnboardingViewModelFactory onboardingViewModelFactory) {
        interestsFragment.viewModelFactory = onboardingViewModelFactory;
    }
}
