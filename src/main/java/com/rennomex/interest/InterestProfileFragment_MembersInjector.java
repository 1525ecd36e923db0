/*
 * Fills the injectable fields of an InterestProfileFragment from thirteen providers captured at
 * construction. injectMembers calls get once on each provider and writes the result: seven values,
 * including a SecurityKeyProvider, go through the static helpers of BaseFragment_MembersInjector,
 * and six go through this class's own setters. Unlike the two activity injectors, it holds a
 * single MultiplatformLogger provider, and that one goes to the base helper. create and the
 * constructor take the same thirteen providers in the same order.
 */
package com.rennomex.interest;

import com.rennomex.core.api.Config;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class InterestProfileFragment_MembersInjector
    implements MembersInjector<InterestProfileFragment> {
  public final Provider<Preferences> preferences;

  public final Provider<Config> config;

  public final Provider<Navigation> navigation;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<MultiplatformLogger> multiplatformLogger;

  public final Provider<JobLauncher> jobLauncher;

  /**
   * Read only in injectMembers, where its value goes to BaseFragment_MembersInjector; this class
   * has no setter of its own for it.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<Environment> environment;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironment;

  public final Provider<InterestViewModelFactory> viewModelFactory;

  public final Provider<StoryPropertiesManager> storyPropertiesManager;

  public final Provider<PaidFeatureStorage> paidFeatureStorage;

  public final Provider<ConfigRepository> configRepository;

  /**
   * Only stores the providers and calls none of them here. The parameter order, with navigation
   * before apiEndPoint, differs from the activity injectors, and create must pass its arguments in
   * exactly this order.
   */
  public InterestProfileFragment_MembersInjector(Provider<Preferences> preferences,
      Provider<Config> config, Provider<Navigation> navigation,
      Provider<ApiEndPoint> apiEndPoint, Provider<MultiplatformLogger> multiplatformLogger,
      Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environment,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<InterestViewModelFactory> viewModelFactory,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<ConfigRepository> configRepository) {
    this.preferences = preferences;
    this.config = config;
    this.navigation = navigation;
    this.apiEndPoint = apiEndPoint;
    this.multiplatformLogger = multiplatformLogger;
    this.jobLauncher = jobLauncher;
    this.securityKeyProvider = securityKeyProvider;
    this.environment = environment;
    this.multiplatformEnvironment = multiplatformEnvironment;
    this.viewModelFactory = viewModelFactory;
    this.storyPropertiesManager = storyPropertiesManager;
    this.paidFeatureStorage = paidFeatureStorage;
    this.configRepository = configRepository;
  }

  /**
   * Forwards every provider unchanged to the constructor and returns the injector typed as
   * MembersInjector<InterestProfileFragment>.
   */
  public static MembersInjector<InterestProfileFragment> create(Provider<Preferences> preferences,
      Provider<Config> config, Provider<Navigation> navigation,
      Provider<ApiEndPoint> apiEndPoint, Provider<MultiplatformLogger> multiplatformLogger,
      Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environment,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<InterestViewModelFactory> viewModelFactory,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<ConfigRepository> configRepository) {
    return new InterestProfileFragment_MembersInjector(preferences, config, navigation, apiEndPoint, multiplatformLogger, jobLauncher, securityKeyProvider, environment, multiplatformEnvironment, viewModelFactory, storyPropertiesManager, paidFeatureStorage, configRepository);
  }

  /**
   * One get per provider per call, in the order the fields are declared: the seven base values
   * first, then the fragment's own six fields. An exception from any get leaves the earlier
   * assignments in place and skips the rest. A second call on the same fragment overwrites all
   * thirteen fields with new get results.
   */
  @Override
  public void injectMembers(InterestProfileFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferences.get());
    BaseFragment_MembersInjector.injectConfig(instance, config.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigation.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPoint.get());
    // The only MultiplatformLogger provider here goes to the base helper, which is why this class
    // has no injectMultiplatformLogger setter.
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLogger.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncher.get());
    // The security key provider is injected after the other base values and before any of the
    // fragment's own fields.
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectEnvironment(instance, environment.get());
    // Feeds the fragment field mEnvironment from the multiplatformEnvironment provider.
    injectMEnvironment(instance, multiplatformEnvironment.get());
    injectViewModelFactory(instance, viewModelFactory.get());
    injectStoryPropertiesManager(instance, storyPropertiesManager.get());
    injectPaidFeatureStorage(instance, paidFeatureStorage.get());
    injectConfigRepository(instance, configRepository.get());
  }

  /**
   * The static setters assign the fragment's fields directly, with no null check, so a null value
   * is stored unchanged. They compile only while those fields are visible from this package.
   */
  public static void injectEnvironment(InterestProfileFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectMEnvironment(InterestProfileFragment instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectViewModelFactory(InterestProfileFragment instance,
      InterestViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStoryPropertiesManager(InterestProfileFragment instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  public static void injectPaidFeatureStorage(InterestProfileFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  /**
   * configRepository is the last field set by injectMembers, after every other value has been
   * written.
   */
  public static void injectConfigRepository(InterestProfileFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
