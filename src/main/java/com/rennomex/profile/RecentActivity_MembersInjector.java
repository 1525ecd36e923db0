/*
 * Fills the injected fields of a RecentActivity from nine providers. injectMembers sets the seven
 * fields inherited from the base activity through BaseActivity_MembersInjector. It then sets the
 * activity's own environment and viewModelFactory fields through this class's two static helpers.
 * The constructor and create only keep the providers, and values are fetched only when
 * injectMembers runs.
 */
package com.rennomex.profile;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class RecentActivity_MembersInjector implements MembersInjector<RecentActivity> {
  public final Provider<Preferences> preferences;

  public final Provider<Config> config;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<Navigation> navigation;

  public final Provider<JobLauncher> jobLauncher;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * environment and viewModelFactory are the two dependencies RecentActivity declares itself. The
   * seven providers above fill inherited fields.
   */
  public final Provider<Environment> environment;

  public final Provider<ViewModelFactory> viewModelFactory;

  /**
   * Keeps the providers as given. Nothing is fetched here, and a null provider fails only when
   * injectMembers reaches it.
   */
  public RecentActivity_MembersInjector(Provider<Preferences> preferences,
                                        Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
                                        Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
                                        Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
                                        Provider<Environment> environment,
                                        Provider<ViewModelFactory> viewModelFactory) {
    this.preferences = preferences;
    this.config = config;
    this.apiEndPoint = apiEndPoint;
    this.logger = logger;
    this.navigation = navigation;
    this.jobLauncher = jobLauncher;
    this.securityKeyProvider = securityKeyProvider;
    this.environment = environment;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Equivalent to calling the constructor, but returned as a MembersInjector.
   */
  public static MembersInjector<RecentActivity> create(Provider<Preferences> preferences,
                                                       Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
                                                       Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
                                                       Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
                                                       Provider<Environment> environment,
                                                       Provider<ViewModelFactory> viewModelFactory) {
    return new RecentActivity_MembersInjector(preferences, config, apiEndPoint, logger, navigation, jobLauncher, securityKeyProvider, environment, viewModelFactory);
  }

  /**
   * Fetches every provider again on each call and assigns in a fixed order: the inherited fields
   * first, then environment, then viewModelFactory. If a provider throws partway, the fields
   * already set keep their new values and the rest are left untouched.
   */
  @Override
  public void injectMembers(RecentActivity recentActivity) {
    BaseActivity_MembersInjector.injectPreferences(recentActivity,  this.preferences.get());
    BaseActivity_MembersInjector.injectConfig(recentActivity,  this.config.get());
    BaseActivity_MembersInjector.injectApi(recentActivity,  this.apiEndPoint.get());
    BaseActivity_MembersInjector.injectLogger(recentActivity,  this.logger.get());
    BaseActivity_MembersInjector.injectNavigation(recentActivity,  this.navigation.get());
    BaseActivity_MembersInjector.injectJobLauncher(recentActivity,  this.jobLauncher.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(recentActivity,  this.securityKeyProvider.get());
    injectEnvironment(recentActivity, this.environment.get());
    injectViewModelFactory(recentActivity, this.viewModelFactory.get());
  }

  /**
   * Assigns the field directly, with no null check. It can be called on its own to replace just
   * the environment.
   */
  public static void injectEnvironment(RecentActivity recentActivity, Environment environment) {
    recentActivity.environment = environment;
  }

  /**
   * The same direct assignment for viewModelFactory. The type here is the ViewModelFactory from
   * com.rennomex.profile.viewmodel, not the onboarding factory.
   */
  public static void injectViewModelFactory(RecentActivity recentActivity, ViewModelFactory viewModelFactory) {
    recentActivity.viewModelFactory = viewModelFactory;
  }
}
