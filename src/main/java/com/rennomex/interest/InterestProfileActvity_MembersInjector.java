/*
 * Fills the injectable fields of an InterestProfileActvity from thirteen providers held since
 * construction. create builds the injector from the same providers. injectMembers then calls get
 * once on each provider and writes the result: six values go through the static helpers of
 * BaseDragActivity_MembersInjector and seven go through this class's own static setters. The
 * providers are the only state and the fields are final, so one injector can fill any number of
 * instances.
 */
package com.rennomex.interest;

import com.rennomex.core.api.Config;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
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

public final class InterestProfileActvity_MembersInjector
    implements MembersInjector<InterestProfileActvity> {
  public final Provider<Preferences> preferences;

  public final Provider<Config> config;

  public final Provider<ApiEndPoint> apiEndPoint;

  /**
   * logger and multiplatformLogger have the same type, Provider<MultiplatformLogger>. logger feeds
   * the base helper injectLogger, while multiplatformLogger is written straight into
   * instance.multiplatformLogger, so the two may be different bindings.
   */
  public final Provider<MultiplatformLogger> logger;

  public final Provider<Navigation> navigation;

  public final Provider<JobLauncher> jobLauncher;

  public final Provider<Environment> environment;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironment;

  public final Provider<InterestViewModelFactory> viewModelFactory;

  public final Provider<StoryPropertiesManager> storyPropertiesManager;

  public final Provider<PaidFeatureStorage> paidFeatureStorage;

  public final Provider<ConfigRepository> configRepository;

  public final Provider<MultiplatformLogger> multiplatformLogger;

  /**
   * Only stores each provider and calls none of them, so nothing is resolved until injectMembers
   * runs. logger (fourth) and multiplatformLogger (last) share a type, so swapping those two
   * arguments still compiles but puts each logger into the other's field.
   */
  public InterestProfileActvity_MembersInjector(Provider<Preferences> preferences,
      Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<JobLauncher> jobLauncher, Provider<Environment> environment,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<InterestViewModelFactory> viewModelFactory,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<ConfigRepository> configRepository,
      Provider<MultiplatformLogger> multiplatformLogger) {
    this.preferences = preferences;
    this.config = config;
    this.apiEndPoint = apiEndPoint;
    this.logger = logger;
    this.navigation = navigation;
    this.jobLauncher = jobLauncher;
    this.environment = environment;
    this.multiplatformEnvironment = multiplatformEnvironment;
    this.viewModelFactory = viewModelFactory;
    this.storyPropertiesManager = storyPropertiesManager;
    this.paidFeatureStorage = paidFeatureStorage;
    this.configRepository = configRepository;
    this.multiplatformLogger = multiplatformLogger;
  }

  /**
   * Forwards its arguments unchanged to the constructor, and its parameter order must stay
   * identical to the constructor's. The two MultiplatformLogger parameters cannot be told apart by
   * type, so a mismatch would go unnoticed at compile time.
   */
  public static MembersInjector<InterestProfileActvity> create(Provider<Preferences> preferences,
      Provider<Config> config, Provider<ApiEndPoint> apiEndPoint,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<JobLauncher> jobLauncher, Provider<Environment> environment,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<InterestViewModelFactory> viewModelFactory,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<ConfigRepository> configRepository,
      Provider<MultiplatformLogger> multiplatformLogger) {
    return new InterestProfileActvity_MembersInjector(preferences, config, apiEndPoint, logger, navigation, jobLauncher, environment, multiplatformEnvironment, viewModelFactory, storyPropertiesManager, paidFeatureStorage, configRepository, multiplatformLogger);
  }

  /**
   * Resolves each provider once per call and assigns in a fixed order: the six base values first,
   * then the seven fields written by this class. If any get throws, the exception propagates,
   * fields assigned before it stay set, and later ones are not assigned by this call. Calling it
   * twice on the same instance overwrites every field with the results of new get calls.
   */
  @Override
  public void injectMembers(InterestProfileActvity instance) {
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferences.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, config.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPoint.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, logger.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigation.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncher.get());
    // From here on, values go through this class's own setters, which write the activity's fields
    // directly.
    injectEnvironment(instance, environment.get());
    // The multiplatformEnvironment provider feeds the field named mEnvironment, not a field of the
    // same name.
    injectMEnvironment(instance, multiplatformEnvironment.get());
    injectViewModelFactory(instance, viewModelFactory.get());
    injectStoryPropertiesManager(instance, storyPropertiesManager.get());
    injectPaidFeatureStorage(instance, paidFeatureStorage.get());
    injectConfigRepository(instance, configRepository.get());
    injectMultiplatformLogger(instance, multiplatformLogger.get());
  }

  /**
   * Each static setter is a plain field write with no null check, so a null argument is stored as
   * is. The write compiles only while the target field is visible from this package.
   */
  public static void injectEnvironment(InterestProfileActvity instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectMEnvironment(InterestProfileActvity instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectViewModelFactory(InterestProfileActvity instance,
      InterestViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStoryPropertiesManager(InterestProfileActvity instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  public static void injectPaidFeatureStorage(InterestProfileActvity instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  public static void injectConfigRepository(InterestProfileActvity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * This logger is distinct from the one handed to BaseDragActivity_MembersInjector.injectLogger
   * in injectMembers.
   */
  public static void injectMultiplatformLogger(InterestProfileActvity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }
}
