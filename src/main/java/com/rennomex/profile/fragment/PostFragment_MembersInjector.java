/*
 * Injects a PostFragment from ten providers. Seven values fill BaseFragment's inherited fields
 * through its static injector methods. The remaining three, the view model factory, environment
 * and profile repository, go into PostFragment's own fields. The constructor and create take the
 * providers in the same order that injectMembers reads them, and every call asks each provider
 * once.
 */
package com.rennomex.profile.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.repository.ProfileRepository;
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

@QualifierMetadata
@DaggerGenerated
public final class PostFragment_MembersInjector implements MembersInjector<PostFragment> {
  /**
   * Provider fields are resolved lazily, only when injectMembers runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Named like the dependency, but typed as a Provider of SecurityKeyProvider; get returns the key
   * provider.
   */
  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Environment and profile repository come after the view model factory in both parameter lists,
   * unlike the discovery injector, where environment precedes the factory.
   */
  private final Provider<Environment> environmentProvider;

  /**
   * Supplies the ProfileRepository that injectProfileRepository writes into the fragment.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public PostFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Static factory that returns a new injector holding the same ten providers as the constructor.
   */
  public static MembersInjector<PostFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new PostFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, environmentProvider, profileRepositoryProvider);
  }

  /**
   * Direct assignment, so PostFragment.environment must be visible in this package; the annotation
   * names the field it fills.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.PostFragment.environment")
  public static void injectEnvironment(PostFragment instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Sets the repository field on the fragment; static so it can be called with a value obtained
   * elsewhere.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.PostFragment.profileRepository")
  public static void injectProfileRepository(PostFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * Writes PostFragment.viewModelFactory, which must not be private for this assignment to
   * compile.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.PostFragment.viewModelFactory")
  public static void injectViewModelFactory(PostFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(PostFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }
}
