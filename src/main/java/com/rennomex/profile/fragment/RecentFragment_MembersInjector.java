/*
 * Fills the dependency fields of a RecentFragment instance once it exists. create stores twelve
 * providers, and injectMembers reads them in a fixed order. Seven values go through
 * BaseFragment_MembersInjector into inherited fields. Four more go into fields RecentFragment
 * declares, each through a public static setter named after that field. The injector holds only
 * providers, never their values, so calling injectMembers again reassigns every one of these
 * fields with whatever the providers return at that time.
 */
package com.rennomex.profile.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class RecentFragment_MembersInjector implements MembersInjector<RecentFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  /**
   * Source of the value written by injectMultiplatformLogger. loggerProvider above has the same
   * type, so the two are told apart only by their position in create and the constructor.
   */
  private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Environment and MultiplatformEnvironment are separate types. They feed two separate fields,
   * environment and mEnvironment, each through its own setter below.
   */
  private final Provider<Environment> environmentProvider;

  private final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  private final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  /**
   * Reachable only through create. Each provider is stored as given, with no null checks, so a
   * null one fails with a NullPointerException later, when injectMembers calls get on it.
   */
  private RecentFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
  }

  /**
   * Parameters map to the constructor in the same order. loggerProvider and
   * multiplatformLoggerProvider share the type Provider<MultiplatformLogger>, so passing them the
   * other way round still compiles. Callers must therefore put the provider meant for
   * injectMultiplatformLogger in the sixth position.
   */
  public static MembersInjector<RecentFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider) {
    return new RecentFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider, storyPropertiesManagerProvider);
  }

  /**
   * The order is fixed: inherited fields first, then viewModelFactory, environment, mEnvironment
   * and storyPropertiesManager. A provider that throws stops the sequence, leaving every later
   * field at its previous value.
   */
  @Override
  public void injectMembers(RecentFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    // The setter name keeps the field's m prefix as it stands, so injectMEnvironment writes
    // mEnvironment, not environment.
    injectMEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectStoryPropertiesManager(instance, storyPropertiesManagerProvider.get());
  }

  /**
   * Direct assignment needs the field to be non-private and reachable from this package. The
   * annotation records the exact field written, so a rename of the field must be matched in this
   * string.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.RecentFragment.viewModelFactory")
  public static void injectViewModelFactory(RecentFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.profile.fragment.RecentFragment.environment")
  public static void injectEnvironment(RecentFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.profile.fragment.RecentFragment.mEnvironment")
  public static void injectMEnvironment(RecentFragment instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  /**
   * Like the other static setters, it can be called on its own to replace one field without
   * touching the rest of the fragment.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.RecentFragment.storyPropertiesManager")
  public static void injectStoryPropertiesManager(RecentFragment instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }
}
