/*
 * Fills the dependency fields of a FreeEventSourceActivity from Provider objects captured at
 * construction. On each injectMembers call, every provider is read once. First the six fields
 * inherited from the drag-activity base are set through BaseDragActivity_MembersInjector, then the
 * activity's own view model factory, ad blocker and coroutine scope provider. The static inject
 * methods let each of the activity's own fields be set individually, and each writes directly to a
 * non-private field.
 */
package com.rennomex.source;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.source.viewmodel.SourceViewModelFactory;
import com.rennomex.source.web.AdBlocker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FreeEventSourceActivity_MembersInjector implements MembersInjector<FreeEventSourceActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  // Although it is named loggerProvider, this provider supplies a MultiplatformLogger. Its value
  // goes to the base class through injectLogger.
  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  private final Provider<AdBlocker> adBlockerProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProviderSource;

  // No provider is queried here, so nothing is resolved until injectMembers runs.
  public FreeEventSourceActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider, Provider<AdBlocker> adBlockerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderSource) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adBlockerProvider = adBlockerProvider;
    this.coroutineScopeProviderSource = coroutineScopeProviderSource;
  }

  // Static entry point used instead of the constructor. It does no caching, so each call builds a
  // new injector over the same providers.
  public static MembersInjector<FreeEventSourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider, Provider<AdBlocker> adBlockerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderSource) {
    return new FreeEventSourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, viewModelFactoryProvider, adBlockerProvider, coroutineScopeProviderSource);
  }

  @Override
  public void injectMembers(FreeEventSourceActivity instance) {
    // Base-class fields are filled first and subclass fields after them. If a provider throws
    // partway through, the remaining fields stay unset.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    // The activity's own fields are written only after all six inherited fields are in place.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdBlocker(instance, adBlockerProvider.get());
    injectCoroutineScopeProvider(instance, coroutineScopeProviderSource.get());
  }

  // Public so that other code, such as a subclass injector or a test, can set just this field. The
  // annotation records which field the method targets.
  @InjectedFieldSignature("com.rennomex.source.FreeEventSourceActivity.viewModelFactory")
  public static void injectViewModelFactory(FreeEventSourceActivity instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Assigns the ad blocker directly. The adBlocker field on the activity must stay non-private for
  // this to compile.
  @InjectedFieldSignature("com.rennomex.source.FreeEventSourceActivity.adBlocker")
  public static void injectAdBlocker(FreeEventSourceActivity instance, AdBlocker adBlocker) {
    instance.adBlocker = adBlocker;
  }

  // Same pattern for the coroutine scope provider, which is the last field written by
  // injectMembers.
  @InjectedFieldSignature("com.rennomex.source.FreeEventSourceActivity.coroutineScopeProvider")
  public static void injectCoroutineScopeProvider(FreeEventSourceActivity instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }
}
