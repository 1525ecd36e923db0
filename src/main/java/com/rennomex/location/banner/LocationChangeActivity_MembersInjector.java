/*
 * Fills the injected fields of a LocationChangeActivity from eight providers. injectMembers
 * resolves each provider once per call. Seven of the results go to BaseActivity_MembersInjector's
 * static setters for the fields the base activity declares. injectMembers then sets the activity's
 * own viewModelFactory field through injectViewModelFactory. Base-activity fields are always set
 * before viewModelFactory, and nothing here runs until injectMembers is called with an existing
 * activity.
 */
package com.rennomex.location.banner;

import com.rennomex.core.api.Config;
import com.rennomex.location.banner.viewmodel.ViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class LocationChangeActivity_MembersInjector implements MembersInjector<LocationChangeActivity> {
  public final Provider<Preferences> preferences;

  public final Provider<Config> config;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<Navigation> navigation;

  public final Provider<JobLauncher> jobLauncher;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ViewModelFactory> viewModelFactory;

  /**
   * Stores the providers without resolving them. Resolution happens in injectMembers, so each
   * injection pulls values from the providers at that moment.
   */
  public LocationChangeActivity_MembersInjector(Provider<Preferences> preferences,
      Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactory) {
    this.preferences = preferences;
    this.config = config;
    this.apiEndPoint = apiEndPoint;
    this.logger = logger;
    this.navigation = navigation;
    this.jobLauncher = jobLauncher;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactory = viewModelFactory;
  }

  public static MembersInjector<LocationChangeActivity> create(Provider<Preferences> preferences,
      Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactory) {
    return new LocationChangeActivity_MembersInjector(preferences, config, apiEndPoint, logger, navigation, jobLauncher, securityKeyProvider, viewModelFactory);
  }

  @Override
  public void injectMembers(LocationChangeActivity instance) {
    // Inherited fields are filled first, in a fixed order, so base-activity state is in place
    // before viewModelFactory is assigned. A provider that throws stops injection partway and
    // leaves the later fields unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferences.get());
    BaseActivity_MembersInjector.injectConfig(instance, config.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPoint.get());
    BaseActivity_MembersInjector.injectLogger(instance, logger.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigation.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncher.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  /**
   * Names the exact field this setter writes.
   */
  @InjectedFieldSignature("com.rennomex.location.banner.LocationChangeActivity.viewModelFactory")
  public static void injectViewModelFactory(LocationChangeActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory on LocationChangeActivity must not be
    // private. This static method can be called on its own to set only that field.
    instance.viewModelFactory = viewModelFactory;
  }
}
