/*
 * Supplies GroundInAppMessageClickListener objects by collecting an InAppAnalyticsApi, Preferences
 * and a CoroutineScopeProvider from their providers and passing them to
 * ApplicationModule.providesGroundInAppMessageClickListener. Nothing is stored between calls, so
 * each get call resolves all three inputs again and invokes the module again.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.inapp.GroundInAppMessageClickListener;
import vc.ucic.inapp.api.InAppAnalyticsApi;

public final class ApplicationModule_ProvidesGroundInAppMessageClickListenerFactory implements Factory<GroundInAppMessageClickListener> {
  public final ApplicationModule module;

  /**
   * Requesting a click listener therefore also resolves the analytics API, which in turn may
   * trigger its own factory and the inputs behind it.
   */
  public final Provider<InAppAnalyticsApi> analyticsApiProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  public ApplicationModule_ProvidesGroundInAppMessageClickListenerFactory(
      ApplicationModule module, Provider<InAppAnalyticsApi> analyticsApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    this.module = module;
    this.analyticsApiProvider = analyticsApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
  }

  @Override
  public GroundInAppMessageClickListener get() {
    // Inputs are read in the order analytics API, preferences, scope provider; an exception from
    // any of them stops the listener from being built.
    return providesGroundInAppMessageClickListener(module, analyticsApiProvider.get(), preferencesProvider.get(), coroutineScopeProviderProvider.get());
  }

  public static ApplicationModule_ProvidesGroundInAppMessageClickListenerFactory create(
      ApplicationModule module, Provider<InAppAnalyticsApi> analyticsApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    // Static wiring entry that only calls the constructor.
    return new ApplicationModule_ProvidesGroundInAppMessageClickListenerFactory(module, analyticsApiProvider, preferencesProvider, coroutineScopeProviderProvider);
  }

  public static GroundInAppMessageClickListener providesGroundInAppMessageClickListener(
      ApplicationModule instance, InAppAnalyticsApi analyticsApi, Preferences preferences,
      CoroutineScopeProvider coroutineScopeProvider) {
    // A null from the module is turned into a NullPointerException, so consumers never receive a
    // null click listener.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundInAppMessageClickListener(analyticsApi, preferences, coroutineScopeProvider));
  }
}
