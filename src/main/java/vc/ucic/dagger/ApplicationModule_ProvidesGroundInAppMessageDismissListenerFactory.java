/*
 * Supplies GroundInAppMessageDismissListener objects from the same three inputs the click listener
 * uses: an InAppAnalyticsApi, Preferences and a CoroutineScopeProvider. They are passed to
 * ApplicationModule.providesGroundInAppMessageDismissListener. Every get call reads all three
 * providers again and calls the module again, since the factory keeps no instance.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.inapp.GroundInAppMessageDismissListener;
import vc.ucic.inapp.api.InAppAnalyticsApi;

public final class ApplicationModule_ProvidesGroundInAppMessageDismissListenerFactory implements Factory<GroundInAppMessageDismissListener> {
  public final ApplicationModule module;

  /**
   * Resolving this provider can in turn build an analytics API through its own factory, along with
   * everything that factory depends on.
   */
  public final Provider<InAppAnalyticsApi> analyticsApiProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  public ApplicationModule_ProvidesGroundInAppMessageDismissListenerFactory(
      ApplicationModule module, Provider<InAppAnalyticsApi> analyticsApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    this.module = module;
    this.analyticsApiProvider = analyticsApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
  }

  @Override
  public GroundInAppMessageDismissListener get() {
    // Providers are read in the order analytics API, preferences, scope provider, matching the
    // module's parameter order.
    return providesGroundInAppMessageDismissListener(module, analyticsApiProvider.get(), preferencesProvider.get(), coroutineScopeProviderProvider.get());
  }

  public static ApplicationModule_ProvidesGroundInAppMessageDismissListenerFactory create(
      ApplicationModule module, Provider<InAppAnalyticsApi> analyticsApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    // Static wiring entry that does nothing beyond the constructor.
    return new ApplicationModule_ProvidesGroundInAppMessageDismissListenerFactory(module, analyticsApiProvider, preferencesProvider, coroutineScopeProviderProvider);
  }

  public static GroundInAppMessageDismissListener providesGroundInAppMessageDismissListener(
      ApplicationModule instance, InAppAnalyticsApi analyticsApi, Preferences preferences,
      CoroutineScopeProvider coroutineScopeProvider) {
    // Throws a NullPointerException if the module returns null, so injection fails where the
    // listener is created, not where it is later used.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundInAppMessageDismissListener(analyticsApi, preferences, coroutineScopeProvider));
  }
}
