/*
 * Fills the injected members of a VideoListFragment from eleven providers stored at construction.
 * injectMembers pulls one value from each provider per call. The first seven values go through
 * static methods of BaseFragment_MembersInjector for the base-fragment members. The last four are
 * written straight into the fragment's own fields by the static inject methods below. Base members
 * are therefore set before autoPlayManager, viewModelFactory, environment and
 * leanEventsInteractor.
 */
package com.rennomex.ucicvideo;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.ucicvideo.model.VideoViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.exo.AutoPlayManager;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment> {
  /**
   * Only providers are stored, so no dependency is created until injectMembers runs, and each
   * later call asks every provider again.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderSource;

  /**
   * Used only for the fragment's own autoPlayManager field, never in a base-fragment call.
   */
  private final Provider<AutoPlayManager> autoPlayManagerProvider;

  private final Provider<VideoViewModelFactory> viewModelFactoryProvider;

  private final Provider<Environment> environmentProvider;

  /**
   * Supplies a StoryPropertiesManager even though this field and its setter carry the
   * leanEventsInteractor name; the declared type, not the name, decides what is injected.
   */
  private final Provider<StoryPropertiesManager> leanEventsInteractorProvider;

  public VideoListFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<VideoViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.autoPlayManagerProvider = autoPlayManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.leanEventsInteractorProvider = leanEventsInteractorProvider;
  }

  /**
   * A static factory returning the injector as the MembersInjector interface. Its arguments go to
   * the constructor in unchanged order.
   */
  public static MembersInjector<VideoListFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<VideoViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    return new VideoListFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProviderSource, autoPlayManagerProvider, viewModelFactoryProvider, environmentProvider, leanEventsInteractorProvider);
  }

  @Override
  public void injectMembers(VideoListFragment instance) {
    // Each get() runs here in sequence, so a provider that throws leaves the members above it set
    // and those below it unset. The logger goes in through injectMultiplatformLogger, a different
    // setter name from the one the activity injector uses.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    // The fragment's own four members follow the base ones, so by the time any of them is assigned
    // every base member is already set.
    injectAutoPlayManager(instance, autoPlayManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectLeanEventsInteractor(instance, leanEventsInteractorProvider.get());
  }

  /**
   * Each annotation names the fragment field its method writes. The four methods are plain
   * assignments, so each target field in VideoListFragment cannot be private and none of them
   * checks for null.
   */
  @InjectedFieldSignature("com.rennomex.ucicvideo.VideoListFragment.autoPlayManager")
  public static void injectAutoPlayManager(VideoListFragment instance,
      AutoPlayManager autoPlayManager) {
    instance.autoPlayManager = autoPlayManager;
  }

  @InjectedFieldSignature("com.rennomex.ucicvideo.VideoListFragment.viewModelFactory")
  public static void injectViewModelFactory(VideoListFragment instance,
      VideoViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.ucicvideo.VideoListFragment.environment")
  public static void injectEnvironment(VideoListFragment instance, Environment environment) {
    // Static like the others, so this one field can be set alone without the other ten providers.
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.ucicvideo.VideoListFragment.leanEventsInteractor")
  public static void injectLeanEventsInteractor(VideoListFragment instance,
      StoryPropertiesManager leanEventsInteractor) {
    // Writes the StoryPropertiesManager from leanEventsInteractorProvider into the field of the
    // same name, last of all the members.
    instance.leanEventsInteractor = leanEventsInteractor;
  }
}
