/*
 * Fills sixteen fields on a SplashActivity: seven it inherits from BaseActivity and nine more
 * written by this class's own setters. The constructor and create only keep the sixteen providers.
 * injectMembers first sets the inherited fields through BaseActivity_MembersInjector's static
 * setters, in that class's order. It then sets the other nine through setters defined here,
 * reading each provider once per call. Passing a SplashActivity to methods that take a
 * BaseActivity compiles, so SplashActivity is a BaseActivity subtype. Any change to BaseActivity's
 * injected fields must therefore be made here as well as in BaseActivity's own injector.
 */
package vc.ucic;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.login.GuestLoginService;
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider;
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.providers.LoginProvider;
import vc.ucic.inapp.GroundInAppMessageClickListener;
import vc.ucic.inapp.GroundInAppMessageDismissListener;
import vc.ucic.inapp.GroundInAppMessageImpressionListener;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Despite the name, this field holds a Provider of SecurityKeyProvider, not a
   * SecurityKeyProvider itself.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<GuestLoginService> guestLoginServiceProvider;

  /**
   * A Provider<LoginProvider>; its get() result is stored in the activity field of the same name,
   * as with landingScreenContentProvider below.
   */
  public final Provider<LoginProvider> loginProvider;

  public final Provider<GroundInAppMessageClickListener> groundInAppMessageClickListenerProvider;

  public final Provider<GroundInAppMessageDismissListener> groundInAppMessageDismissListenerProvider;

  public final Provider<GroundInAppMessageImpressionListener> groundInAppMessageImpressionListenerProvider;

  /**
   * DeepLinkLauncher has no import, so it resolves to a type in this package, vc.ucic.
   */
  public final Provider<DeepLinkLauncher> deepLinkLauncherProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<LandingScreenContentProvider> landingScreenContentProvider;

  public final Provider<MultiplatformPostHog> postHogProvider;

  /**
   * Takes sixteen Provider parameters, each with a different type argument, so a misordered
   * argument list does not compile. The first seven are the same kinds of providers that
   * BaseActivity_MembersInjector takes.
   */
  public SplashActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<GuestLoginService> guestLoginServiceProvider, Provider<LoginProvider> loginProvider,
      Provider<GroundInAppMessageClickListener> groundInAppMessageClickListenerProvider,
      Provider<GroundInAppMessageDismissListener> groundInAppMessageDismissListenerProvider,
      Provider<GroundInAppMessageImpressionListener> groundInAppMessageImpressionListenerProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<LandingScreenContentProvider> landingScreenContentProvider,
      Provider<MultiplatformPostHog> postHogProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.guestLoginServiceProvider = guestLoginServiceProvider;
    this.loginProvider = loginProvider;
    this.groundInAppMessageClickListenerProvider = groundInAppMessageClickListenerProvider;
    this.groundInAppMessageDismissListenerProvider = groundInAppMessageDismissListenerProvider;
    this.groundInAppMessageImpressionListenerProvider = groundInAppMessageImpressionListenerProvider;
    this.deepLinkLauncherProvider = deepLinkLauncherProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.landingScreenContentProvider = landingScreenContentProvider;
    this.postHogProvider = postHogProvider;
  }

  /**
   * Same signature as the constructor; returns a new injector typed as the interface.
   */
  public static MembersInjector<SplashActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<GuestLoginService> guestLoginServiceProvider, Provider<LoginProvider> loginProvider,
      Provider<GroundInAppMessageClickListener> groundInAppMessageClickListenerProvider,
      Provider<GroundInAppMessageDismissListener> groundInAppMessageDismissListenerProvider,
      Provider<GroundInAppMessageImpressionListener> groundInAppMessageImpressionListenerProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<LandingScreenContentProvider> landingScreenContentProvider,
      Provider<MultiplatformPostHog> postHogProvider) {
    return new SplashActivity_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, guestLoginServiceProvider, loginProvider, groundInAppMessageClickListenerProvider, groundInAppMessageDismissListenerProvider, groundInAppMessageImpressionListenerProvider, deepLinkLauncherProvider, betaMembershipProvider, landingScreenContentProvider, postHogProvider);
  }

  /**
   * The seven inherited fields are written by BaseActivity_MembersInjector's static methods,
   * because this class has no setters for them.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The subclass fields are set only after all inherited fields. If a get() fails from here on,
    // the BaseActivity part is already filled in.
    injectGuestLoginService(instance, guestLoginServiceProvider.get());
    injectLoginProvider(instance, loginProvider.get());
    // Each of the three in-app message listeners comes from its own provider and is stored on its
    // own; nothing here links them.
    injectGroundInAppMessageClickListener(instance, groundInAppMessageClickListenerProvider.get());
    injectGroundInAppMessageDismissListener(instance, groundInAppMessageDismissListenerProvider.get());
    injectGroundInAppMessageImpressionListener(instance, groundInAppMessageImpressionListenerProvider.get());
    injectDeepLinkLauncher(instance, deepLinkLauncherProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
    injectLandingScreenContentProvider(instance, landingScreenContentProvider.get());
    // The final step, so a failure in any earlier get() leaves postHog unset.
    injectPostHog(instance, postHogProvider.get());
  }

  /**
   * Like every setter in this class, a plain field assignment that accepts null and overwrites any
   * earlier value.
   */
  public static void injectGuestLoginService(SplashActivity instance,
      GuestLoginService guestLoginService) {
    instance.guestLoginService = guestLoginService;
  }

  public static void injectLoginProvider(SplashActivity instance, LoginProvider loginProvider) {
    instance.loginProvider = loginProvider;
  }

  public static void injectGroundInAppMessageClickListener(SplashActivity instance,
      GroundInAppMessageClickListener groundInAppMessageClickListener) {
    instance.groundInAppMessageClickListener = groundInAppMessageClickListener;
  }

  public static void injectGroundInAppMessageDismissListener(SplashActivity instance,
      GroundInAppMessageDismissListener groundInAppMessageDismissListener) {
    instance.groundInAppMessageDismissListener = groundInAppMessageDismissListener;
  }

  public static void injectGroundInAppMessageImpressionListener(SplashActivity instance,
      GroundInAppMessageImpressionListener groundInAppMessageImpressionListener) {
    instance.groundInAppMessageImpressionListener = groundInAppMessageImpressionListener;
  }

  /**
   * UCICApplication's injector also sets a DeepLinkLauncher, from its own provider. Whether the
   * two fields hold one object depends on those providers, not on this code.
   */
  public static void injectDeepLinkLauncher(SplashActivity instance,
      DeepLinkLauncher deepLinkLauncher) {
    instance.deepLinkLauncher = deepLinkLauncher;
  }

  public static void injectBetaMembership(SplashActivity instance, BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }

  public static void injectLandingScreenContentProvider(SplashActivity instance,
      LandingScreenContentProvider landingScreenContentProvider) {
    instance.landingScreenContentProvider = landingScreenContentProvider;
  }

  /**
   * The provider field is postHogProvider, while the activity field it fills is postHog.
   */
  public static void injectPostHog(SplashActivity instance, MultiplatformPostHog postHog) {
    instance.postHog = postHog;
  }
}
