/*
 * Fills the injectable fields of a LocalInterestProfileActivity from eleven providers captured at
 * construction. injectMembers calls get once on each provider, writing six values through the
 * static helpers of BaseDragActivity_MembersInjector and five through this class's own setters. It
 * takes no PaidFeatureStorage or ConfigRepository provider, so this injector sets no such fields.
 * It has the same two MultiplatformLogger providers as the InterestProfileActvity injector.
 */
package com.rennomex.interest;

import com.rennomex.core.api.Config;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class LocalInterestProfileActivity_MembersInjector
    implements MembersInjector<LocalInterestProfileActivity> {
  public final Provider<Preferences> preferences;

  public final Provider<Config> config;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<Navigation> navigation;

  public final Provider<JobLauncher> jobLauncher;

  public final Provider<Environment> environment;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironment;

  /**
   * Has the same type as logger. It sits ninth here, before viewModelFactory, rather than last as
   * in the InterestProfileActvity injector, so arguments copied between the two injectors must be
   * reordered.
   */
  public final Provider<MultiplatformLogger> multiplatformLogger;

  public final Provider<InterestViewModelFactory> viewModelFactory;

  public final Provider<StoryPropertiesManager> storyPropertiesManager;

  /**
   * Stores the providers without resolving them. logger (fourth) and multiplatformLogger (ninth)
   * share a type, so passing them the wrong way round compiles but swaps the two loggers.
   */
  public LocalInterestProfileActivity_MembersInjector(Provider<Preferences> preferences,
      Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<JobLauncher> jobLauncher, Provider<Environment> environment,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<MultiplatformLogger> multiplatformLogger,
      Provider<InterestViewModelFactory> viewModelFactory,
      Provider<StoryPropertiesManager> storyPropertiesManager) {
    this.preferences = preferences;
    this.config = config;
    this.apiEndPoint = apiEndPoint;
    this.logger = logger;
    this.navigation = navigation;
    this.jobLauncher = jobLauncher;
    this.environment = environment;
    this.multiplatformEnvironment = multiplatformEnvironment;
    this.multiplatformLogger = multiplatformLogger;
    this.viewModelFactory = viewModelFactory;
    this.storyPropertiesManager = storyPropertiesManager;
  }

  /**
   * Passes every argument straight to the constructor in the same order, so both signatures must
   * change together.
   */
  public static MembersInjector<LocalInterestProfileActivity> create(
      Provider<Preferences> preferences, Provider<Config> config,
      Provider<ApiEndPoint> apiEndPoint, Provider<MultiplatformLogger> logger,
      Provider<Navigation> navigation, Provider<JobLauncher> jobLauncher,
      Provider<Environment> environment,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<MultiplatformLogger> multiplatformLogger,
      Provider<InterestViewModelFactory> viewModelFactory,
      Provider<StoryPropertiesManager> storyPropertiesManager) {
    return new LocalInterestProfileActivity_MembersInjector(preferences, config, apiEndPoint, logger, navigation, jobLauncher, environment, multiplatformEnvironment, multiplatformLogger, viewModelFactory, storyPropertiesManager);
  }

  /**
   * Resolves each provider once per call. The six base values are set before the activity's own
   * five fields, and the multiplatform logger is written before viewModelFactory. A get that
   * throws leaves the earlier fields assigned, and the later ones are not assigned by this call.
   */
  @Override
  public void injectMembers(LocalInterestProfileActivity instance) {
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferences.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, config.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPoint.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, logger.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigation.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncher.get());
    injectEnvironment(instance, environment.get());
    injectMEnvironment(instance, multiplatformEnvironment.get());
    injectMultiplatformLogger(instance, multiplatformLogger.get());
    injectViewModelFactory(instance, viewModelFactory.get());
    injectStoryPropertiesManager(instance, storyPropertiesManager.get());
  }

  /**
   * Each setter is a single direct field assignment with no null check, so null is stored as
   * given.
   */
  public static void injectEnvironment(LocalInterestProfileActivity instance,
      Environment environment) {
    instance.environment = environment;
  }

  public static void injectMEnvironment(LocalInterestProfileActivity instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  /**
   * Writes the second MultiplatformLogger into instance.multiplatformLogger, separate from the
   * logger given to BaseDragActivity_MembersInjector.injectLogger.
   */
  public static void injectMultiplatformLogger(LocalInterestProfileActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  public static void injectViewModelFactory(LocalInterestProfileActivity instance,
      InterestViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * storyPropertiesManager is the last field set by injectMembers.
   */
  public static void injectStoryPropertiesManager(LocalInterestProfileActivity instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }
}
