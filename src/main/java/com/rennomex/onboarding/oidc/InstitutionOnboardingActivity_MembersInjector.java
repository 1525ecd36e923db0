/*
 * Fills the injected fields of an InstitutionOnboardingActivity from eight providers.
 * injectMembers first sets the seven fields the activity inherits, through the static helpers of
 * BaseActivity_MembersInjector, and then the activity's own viewModelFactory field. The
 * constructor and create only keep the providers, which are first asked for values when
 * injectMembers runs.
 */
package com.rennomex.onboarding.oidc;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class InstitutionOnboardingActivity_MembersInjector implements MembersInjector<InstitutionOnboardingActivity> {
    public final Provider<Preferences> preferences;

    public final Provider<Config> config;

    public final Provider<ApiEndPoint> apiEndPoint;

    public final Provider<MultiplatformLogger> logger;

    public final Provider<Navigation> navigation;

    public final Provider<JobLauncher> jobLauncher;

    public final Provider<SecurityKeyProvider> securityKeyProvider;

    /**
     * Supplies the OnboardingViewModelFactory. This is the only dependency this class writes
     * itself rather than through the base-activity helpers.
     */
    public final Provider<OnboardingViewModelFactory> viewModelFactory;

    /**
     * Keeps the providers without checking them. A null one shows up as a NullPointerException
     * only when injectMembers calls it.
     */
    public InstitutionOnboardingActivity_MembersInjector(Provider<Preferences> preferences,
                                                         Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
                                                         Provider<MultiplatformLogger> logger,
                                                         Provider<Navigation> navigation, Provider<JobLauncher> jobLauncher,
                                                         Provider<SecurityKeyProvider> securityKeyProvider,
                                                         Provider<OnboardingViewModelFactory> viewModelFactory) {
        this.preferences = preferences;
        this.config = config;
        this.apiEndPoint = apiEndPoint;
        this.logger = logger;
        this.navigation = navigation;
        this.jobLauncher = jobLauncher;
        this.securityKeyProvider = securityKeyProvider;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Each call fetches every provider again and overwrites the activity's fields, so a second
     * call replaces the earlier values. The inherited fields are set before viewModelFactory. If a
     * provider throws partway, the fields already set keep their new values and the rest stay as
     * they were.
     */
    @Override
    public void injectMembers(InstitutionOnboardingActivity institutionOnboardingActivity) {
        BaseActivity_MembersInjector.injectPreferences(institutionOnboardingActivity,
                this.preferences.get());
        BaseActivity_MembersInjector.injectConfig(institutionOnboardingActivity,
                this.config.get());
        BaseActivity_MembersInjector.injectApi(institutionOnboardingActivity,
                this.apiEndPoint.get());
        BaseActivity_MembersInjector.injectLogger(institutionOnboardingActivity,
                this.logger.get());
        BaseActivity_MembersInjector.injectNavigation(institutionOnboardingActivity,
                this.navigation.get());
        BaseActivity_MembersInjector.injectJobLauncher(institutionOnboardingActivity,
                this.jobLauncher.get());
        BaseActivity_MembersInjector.injectSecurityKeyProvider(institutionOnboardingActivity, this.securityKeyProvider.get());
        injectViewModelFactory(institutionOnboardingActivity, this.viewModelFactory.get());
    }

    /**
     * Same as calling the constructor, but returned as the MembersInjector interface type.
     */
    public static MembersInjector<InstitutionOnboardingActivity> create(
            Provider<Preferences> preferences, Provider<Config> config,
            Provider<ApiEndPoint> apiEndPoint, Provider<MultiplatformLogger> logger,
            Provider<Navigation> navigation, Provider<JobLauncher> jobLauncher,
            Provider<SecurityKeyProvider> securityKeyProvider,
            Provider<OnboardingViewModelFactory> viewModelFactory) {
        return new InstitutionOnboardingActivity_MembersInjector(preferences, config,
                apiEndPoint, logger, navigation, jobLauncher, securityKeyProvider, viewModelFactory);
    }

    /**
     * Writes the field directly, so the activity's viewModelFactory field must be visible from
     * this package. It can also be called on its own to set just this one field.
     */
    public static void injectViewModelFactory(InstitutionOnboardingActivity instance,
                                              OnboardingViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
