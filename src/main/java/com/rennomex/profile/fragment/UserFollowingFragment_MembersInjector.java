/*
 * Fills the injectable fields of a UserFollowingFragment from nine providers. The constructor or
 * create() stores one provider per dependency. injectMembers then pulls a value from each provider
 * and writes it into the fragment, handing the first seven to BaseFragment_MembersInjector's
 * static inject methods and setting the fragment's own environment and viewModelFactory fields
 * last. The two static inject methods can also be called on their own to set one field without any
 * provider.
 */
package com.rennomex.profile.fragment;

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

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class UserFollowingFragment_MembersInjector implements MembersInjector<UserFollowingFragment> {
  /**
   * Each provider is held rather than its value, so every injectMembers call asks the provider
   * again; whether that yields a new object or a shared one is up to the provider itself.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UserFollowingFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<Environment> environmentProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; every parameter has a distinct
   * type, so passing providers in the wrong order does not compile.
   */
  public static MembersInjector<UserFollowingFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<Environment> environmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UserFollowingFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProviderProvider, environmentProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so UserFollowingFragment.environment must stay visible to this
   * package; the annotation string names that exact field.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.UserFollowingFragment.environment")
  public static void injectEnvironment(UserFollowingFragment instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Same pattern as injectEnvironment; nothing here checks the argument, so a null factory is
   * stored as is.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.UserFollowingFragment.viewModelFactory")
  public static void injectViewModelFactory(UserFollowingFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(UserFollowingFragment instance) {
    // Base-class fields are set before the fragment's own two, so the inherited dependencies are
    // already in place when environment and viewModelFactory are assigned; each get() runs at
    // injection time, not when the injector was built.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
