/*
 * Supplies an Environment built from an API endpoint, a logger, preferences, navigation, two
 * storages, an action recorder, a job launcher, graphics, image and color helpers, and an autoplay
 * manager. The factory holds one provider per dependency, resolves them all inside get(), and
 * forwards the values to UIModule.providesEnvironment in a fixed order. create() and the
 * constructor build the same object. The static providesEnvironment lets callers that already hold
 * the values skip the providers entirely. The factory keeps no Environment between calls, so each
 * get() asks the module again.
 */
package vc.ucic.dagger;

import com.rennomex.core.ui.graphics.GraphicsContentHelper;
import com.rennomex.core.ui.interactions.UserActionRecorder;
import com.rennomex.images.ImageLoader;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.ui.core.ColorPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.exo.AutoPlayManager;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.storage.EventCategoryStorage;

/**
 * Dagger factory for Environment; it gathers twelve dependencies and hands them to UIModule in one
 * call.
 */
public final class UIModule_ProvidesEnvironmentFactory implements Factory<Environment> {
  /**
   * Module instance whose providesEnvironment does the actual construction; the factory only
   * supplies its arguments.
   */
  public final UIModule module;

  /**
   * Each provider field below maps to one parameter of providesEnvironment. Adding or reordering a
   * dependency means changing the constructor, create(), get() and the static method together,
   * with the same order in all four.
   */
  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<EventCategoryStorage> eventCategoryStorageProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<UserActionRecorder> userActionRecorderProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<GraphicsContentHelper> graphicsContentHelperProvider;

  public final Provider<ImageLoader> imageLoaderProvider;

  public final Provider<ColorPreferences> colorPreferencesProvider;

  public final Provider<AutoPlayManager> autoPlayManagerProvider;

  /**
   * Stores every provider without calling it, so no dependency is built when the factory is made;
   * resolution waits until get().
   */
  public UIModule_ProvidesEnvironmentFactory(UIModule module,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Preferences> preferencesProvider, Provider<Navigation> navigationProvider,
      Provider<EventCategoryStorage> eventCategoryStorageProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<UserActionRecorder> userActionRecorderProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<GraphicsContentHelper> graphicsContentHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ColorPreferences> colorPreferencesProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider) {
    this.module = module;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationProvider = navigationProvider;
    this.eventCategoryStorageProvider = eventCategoryStorageProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.userActionRecorderProvider = userActionRecorderProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.graphicsContentHelperProvider = graphicsContentHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.colorPreferencesProvider = colorPreferencesProvider;
    this.autoPlayManagerProvider = autoPlayManagerProvider;
  }

  /**
   * All twelve providers are resolved on every call, in argument order; a failure in any one
   * aborts creation before the module is reached.
   */
  @Override
  public Environment get() {
    return providesEnvironment(module, apiEndPointProvider.get(), loggerProvider.get(), preferencesProvider.get(), navigationProvider.get(), eventCategoryStorageProvider.get(), paidFeatureStorageProvider.get(), userActionRecorderProvider.get(), jobLauncherProvider.get(), graphicsContentHelperProvider.get(), imageLoaderProvider.get(), colorPreferencesProvider.get(), autoPlayManagerProvider.get());
  }

  /**
   * Does the same as the constructor; parameters pass through unchanged and in the same order.
   */
  public static UIModule_ProvidesEnvironmentFactory create(UIModule module,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Preferences> preferencesProvider, Provider<Navigation> navigationProvider,
      Provider<EventCategoryStorage> eventCategoryStorageProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<UserActionRecorder> userActionRecorderProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<GraphicsContentHelper> graphicsContentHelperProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<ColorPreferences> colorPreferencesProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider) {
    return new UIModule_ProvidesEnvironmentFactory(module, apiEndPointProvider, loggerProvider, preferencesProvider, navigationProvider, eventCategoryStorageProvider, paidFeatureStorageProvider, userActionRecorderProvider, jobLauncherProvider, graphicsContentHelperProvider, imageLoaderProvider, colorPreferencesProvider, autoPlayManagerProvider);
  }

  /**
   * Arguments are matched by position, not by name. The Preferences value from preferencesProvider
   * arrives here as preferencesHelper and goes to the module as its third argument, right after
   * the logger.
   */
  public static Environment providesEnvironment(UIModule instance, ApiEndPoint apiEndPoint,
      MultiplatformLogger logger, Preferences preferencesHelper, Navigation navigation,
      EventCategoryStorage eventCategoryStorage, PaidFeatureStorage paidFeatureStorage,
      UserActionRecorder userActionRecorder, JobLauncher jobLauncher,
      GraphicsContentHelper graphicsContentHelper, ImageLoader imageLoader,
      ColorPreferences colorPreferences, AutoPlayManager autoPlayManager) {
    // A null Environment from the module becomes a NullPointerException here instead of being
    // handed to injected code.
    return Preconditions.checkNotNullFromProvides(instance.providesEnvironment(apiEndPoint, logger, preferencesHelper, navigation, eventCategoryStorage, paidFeatureStorage, userActionRecorder, jobLauncher, graphicsContentHelper, imageLoader, colorPreferences, autoPlayManager));
  }
}
