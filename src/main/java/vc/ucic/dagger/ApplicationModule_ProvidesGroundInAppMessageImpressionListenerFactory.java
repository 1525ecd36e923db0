/*
 * Supplies a GroundInAppMessageImpressionListener by taking an InAppAnalyticsApi, Preferences and
 * a CoroutineScopeProvider from their providers and passing them to ApplicationModule's
 * providesGroundInAppMessageImpressionListener. Both get() and the static helper go through the
 * same null check, so a null from the module method fails the same way on either path. This
 * factory stores no result, so each get() calls the module method again.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.inapp.GroundInAppMessageImpressionListener;
import vc.ucic.inapp.api.InAppAnalyticsApi;

public final class ApplicationModule_ProvidesGroundInAppMessageImpressionListenerFactory implements Factory<GroundInAppMessageImpressionListener> {
  /**
   * ApplicationModule instance whose method builds the listener; get() calls it on this object, so
   * it must not be null when get() runs.
   */
  public final ApplicationModule module;

  public final Provider<InAppAnalyticsApi> inAppAnalyticsApiProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public ApplicationModule_ProvidesGroundInAppMessageImpressionListenerFactory(
      ApplicationModule module, Provider<InAppAnalyticsApi> inAppAnalyticsApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.module = module;
    this.inAppAnalyticsApiProvider = inAppAnalyticsApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public GroundInAppMessageImpressionListener get() {
    // Java evaluates arguments left to right, so the analytics API is resolved first, then
    // preferences, then the coroutine scope provider. If one provider throws, the later ones are
    // never asked.
    return providesGroundInAppMessageImpressionListener(module, inAppAnalyticsApiProvider.get(), preferencesProvider.get(), coroutineScopeProvider.get());
  }

  public static ApplicationModule_ProvidesGroundInAppMessageImpressionListenerFactory create(
      ApplicationModule module, Provider<InAppAnalyticsApi> inAppAnalyticsApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new ApplicationModule_ProvidesGroundInAppMessageImpressionListenerFactory(module, inAppAnalyticsApiProvider, preferencesProvider, coroutineScopeProvider);
  }

  public static GroundInAppMessageImpressionListener providesGroundInAppMessageImpressionListener(
      ApplicationModule instance, InAppAnalyticsApi inAppAnalyticsApi, Preferences preferences,
      CoroutineScopeProvider coroutineScopeProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null;
    // otherwise it returns the same reference unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundInAppMessageImpressionListener(inAppAnalyticsApi, preferences, coroutineScopeProvider));
  }
}
