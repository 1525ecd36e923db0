/*
 * Fills an InstitutionFragment's dependency fields from eight providers stored at construction.
 * injectMembers fetches each value with get and passes it on: seven go to the base-class fields
 * through BaseFragment_MembersInjector, and the view model factory goes to the fragment's own
 * field. Providers are read on every injectMembers call, so each injection gets whatever they
 * yield at that moment.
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

public final class InstitutionFragment_MembersInjector implements MembersInjector<InstitutionFragment> {
    public final Provider<ApiEndPoint> apiEndPointProvider;
    public final Provider<Config> configProvider;
    public final Provider<JobLauncher> jobLauncherProvider;
    public final Provider<MultiplatformLogger> multiplatformLoggerProvider;
    public final Provider<Navigation> navigationProvider;
    public final Provider<Preferences> preferencesProvider;
    public final Provider<SecurityKeyProvider> securityKeyProvider;
    public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

    @Override // dagger.MembersInjector
    public void injectMembers(InstitutionFragment institutionFragment) {
        BaseFragment_MembersInjector.injectPreferences(institutionFragment, this.preferencesProvider.get());
        BaseFragment_MembersInjector.injectConfig(institutionFragment, this.configProvider.get());
        BaseFragment_MembersInjector.injectNavigation(institutionFragment, this.navigationProvider.get());
        BaseFragment_MembersInjector.injectApi(institutionFragment, this.apiEndPointProvider.get());
        BaseFragment_MembersInjector.injectMultiplatformLogger(institutionFragment, this.multiplatformLoggerProvider.get());
        BaseFragment_MembersInjector.injectJobLauncher(institutionFragment, this.jobLauncherProvider.get());
        BaseFragment_MembersInjector.injectSecurityKeyProvider(institutionFragment, this.securityKeyProvider.get());
        // The only field InstitutionFragment declares itself that is set here.
        injectViewModelFactory(institutionFragment, this.viewModelFactoryProvider.get());
    }

    /**
     * Each parameter wraps a distinct type, so a swapped argument is a compile error; this
     * parameter order is the one create follows.
     */
    public InstitutionFragment_MembersInjector(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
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
     * Forwards its eight arguments unchanged to the constructor and returns the result as a
     * MembersInjector.
     */
    public static MembersInjector<InstitutionFragment> create(Provider<Preferences> preferencesProvider, Provider<Config> configProvider, Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
        return new InstitutionFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
    }

    /**
     * Plain field assignment with no null check; it can be called alone to set just the factory.
     */
    public static void injectViewModelFactory(InstitutionFragment institutionFragment, OnboardingViewModelFactory onboardingViewModelFactory) {
        institutionFragment.viewModelFactory = onboardingViewModelFactory;
    }
}
