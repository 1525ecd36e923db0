/*
 * Fills the injectable fields of a PostsActivity from eight providers. Seven values go through
 * BaseActivity_MembersInjector's static setters for fields PostsActivity inherits, and the eighth,
 * a ViewModelFactory, is written straight into PostsActivity's own viewModelFactory field.
 * Providers are stored at construction and each one's get() is called once per injectMembers call,
 * so one activity receives one value from each.
 */
package com.rennomex.profile;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.viewmodel.ViewModelFactory;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
public final class PostsActivity_MembersInjector implements MembersInjector<PostsActivity> {
  /**
   * Providers are kept rather than values, so each injection asks for values again; whether they
   * are shared depends on the providers' own scope.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PostsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the MembersInjector interface type and takes arguments in the same order as the
   * constructor.
   */
  public static MembersInjector<PostsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PostsActivity_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PostsActivity instance) {
    // Inherited fields are filled before the subclass field. Each provider's get() runs just
    // before its setter, so an exception from one provider leaves the fields after it unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // Goes through the public static helper below rather than writing the field inline, so the
    // same write is available from outside this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Records which field the method below writes.
   */
  @InjectedFieldSignature("com.rennomex.profile.PostsActivity.viewModelFactory")
  public static void injectViewModelFactory(PostsActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must not be private in PostsActivity. A
    // null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
