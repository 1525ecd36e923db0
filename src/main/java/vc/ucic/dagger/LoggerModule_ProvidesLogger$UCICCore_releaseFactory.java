/*
 * Builds a Logger by passing a Context to LoggerModule.providesLogger$UCICCore_release and
 * rejecting a null result. On every call, get fetches the Context from contextProvider at that
 * moment and keeps no Logger of its own, so any reuse depends on the module or the component.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.multiplatform.ui.core.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.rennomex.injection.annotation.ForApplication")
@ScopeMetadata("javax.inject.Singleton")
public final class LoggerModule_ProvidesLogger$UCICCore_releaseFactory implements Factory<Logger> {
  private final LoggerModule module;

  private final Provider<Context> contextProvider;

  private LoggerModule_ProvidesLogger$UCICCore_releaseFactory(LoggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Logger get() {
    return providesLogger$UCICCore_release(module, contextProvider.get());
  }

  public static LoggerModule_ProvidesLogger$UCICCore_releaseFactory create(LoggerModule module,
      Provider<Context> contextProvider) {
    return new LoggerModule_ProvidesLogger$UCICCore_releaseFactory(module, contextProvider);
  }

  /**
   * Static form that takes the Context directly, so a caller that already holds one can skip the
   * provider. A null Logger from the module throws a NullPointerException here.
   */
  public static Logger providesLogger$UCICCore_release(LoggerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogger$UCICCore_release(context));
  }
}
