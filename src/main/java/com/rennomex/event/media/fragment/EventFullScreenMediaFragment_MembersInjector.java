/*
 * Dagger members injector that fills the fragment's injected fields: seven fields declared on
 * BaseFragment, set through BaseFragment_MembersInjector, and the two declared on
 * EventFullScreenMediaFragment itself. Each Provider is stored at construction and asked for a
 * value only when injectMembers runs, so each injection receives whatever instance the provider
 * returns at that moment. create is a static factory that calls the same constructor.
 */
package com.rennomex.event.media.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.event.media.model.EventViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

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
public final class EventFullScreenMediaFragment_MembersInjector
    implements MembersInjector<EventFullScreenMediaFragment> {
  /**
   * The nine providers match the constructor parameters one to one and are never reassigned.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Supplies the SecurityKeyProvider passed to
   * BaseFragment_MembersInjector.injectSecurityKeyProvider.
   */
  private final Provider<SecurityKeyProvider> securityKeyProviderSource;

  private final Provider<EventViewModelFactory> viewModelFactoryProvider;

  private final Provider<Environment> environmentProvider;

  public EventFullScreenMediaFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Same as the constructor; it exists so callers can obtain the injector through a static method.
   */
  public static MembersInjector<EventFullScreenMediaFragment> create(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    return new EventFullScreenMediaFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProviderSource, viewModelFactoryProvider, environmentProvider);
  }

  /**
   * Base-class fields are filled first, then the fragment's own two. Every provider is called once
   * per injection.
   */
  @Override
  public void injectMembers(EventFullScreenMediaFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Writes the field directly, which requires viewModelFactory not to be private. The annotation
   * names the target field by its full path.
   */
  @InjectedFieldSignature("com.rennomex.event.media.fragment.EventFullScreenMediaFragment.viewModelFactory")
  public static void injectViewModelFactory(EventFullScreenMediaFragment instance,
      EventViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same as above for environment; onViewCreated passes it to the adapter and onResume to the
   * auto-play layout.
   */
  @InjectedFieldSignature("com.rennomex.event.media.fragment.EventFullScreenMediaFragment.environment")
  public static void injectEnvironment(EventFullScreenMediaFragment instance,
      Environment environment) {
    instance.environment = environment;
  }
}
