/*
 * Adapts ApiModule's providesNotAuthCallback method to Dagger's Factory interface. The factory
 * holds the module and four providers. Each get() pulls a Context, logger, Preferences and
 * JobLauncher from the providers and passes them to the module, and a null result is rejected. The
 * scope and qualifier annotations record that the binding is a singleton marked ForApplication,
 * but the factory itself keeps no instance.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.core.http.callback.NotAuthorizedCallback;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vc.ucic.navigation.JobLauncher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_ProvidesNotAuthCallbackFactory implements Factory<NotAuthorizedCallback> {
  // The same module instance is used by every get() call, so any state it holds is shared across
  // them.
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private ApiModule_ProvidesNotAuthCallbackFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Preferences> preferencesProvider, Provider<JobLauncher> jobLauncherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.jobLauncherProvider = jobLauncherProvider;
  }

  // Every call fetches values from all four providers and asks the module for a new callback. Any
  // caching has to happen in whatever wraps this factory.
  @Override
  public NotAuthorizedCallback get() {
    return providesNotAuthCallback(module, contextProvider.get(), loggerProvider.get(), preferencesProvider.get(), jobLauncherProvider.get());
  }

  public static ApiModule_ProvidesNotAuthCallbackFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Preferences> preferencesProvider, Provider<JobLauncher> jobLauncherProvider) {
    return new ApiModule_ProvidesNotAuthCallbackFactory(module, contextProvider, loggerProvider, preferencesProvider, jobLauncherProvider);
  }

  // Static, so a caller that already holds the dependencies can use the module without a factory.
  // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
  // callers never receive a null callback.
  public static NotAuthorizedCallback providesNotAuthCallback(ApiModule instance, Context context,
      MultiplatformLogger logger, Preferences preferences, JobLauncher jobLauncher) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotAuthCallback(context, logger, preferences, jobLauncher));
  }
}
