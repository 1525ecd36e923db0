/*
 * Supplies ReviewManagerHelper instances by handing an Android Context, Preferences and the shared
 * logger to ApplicationModule.provideReviewManagerHelper. The three inputs are read from their
 * providers on every get call, and the module method runs each time, because this factory keeps
 * nothing between calls.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.review.ReviewManagerHelper;

public final class ApplicationModule_ProvideReviewManagerHelperFactory implements Factory<ReviewManagerHelper> {
  public final ApplicationModule module;

  /**
   * Which Context is supplied, application or otherwise, is decided by whatever binds this
   * provider, not here.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public ApplicationModule_ProvideReviewManagerHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ReviewManagerHelper get() {
    // Inputs are fetched in the order context, preferences, logger; if any provider throws, the
    // module is never called.
    return provideReviewManagerHelper(module, contextProvider.get(), preferencesProvider.get(), loggerProvider.get());
  }

  public static ApplicationModule_ProvideReviewManagerHelperFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<MultiplatformLogger> loggerProvider) {
    // Static wiring entry that only wraps the constructor.
    return new ApplicationModule_ProvideReviewManagerHelperFactory(module, contextProvider, preferencesProvider, loggerProvider);
  }

  public static ReviewManagerHelper provideReviewManagerHelper(ApplicationModule instance,
      Context context, Preferences preferences, MultiplatformLogger logger) {
    // A null returned by the module fails immediately with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewManagerHelper(context, preferences, logger));
  }
}
