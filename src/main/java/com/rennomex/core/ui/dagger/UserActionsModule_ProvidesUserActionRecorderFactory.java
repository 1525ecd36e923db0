/*
 * Builds a UserActionRecorder from UserActionsModule using a Context taken from a second provider.
 * get first resolves the Context, then passes it to the module method, and the result is checked
 * for null before it is returned.
 */
package com.rennomex.core.ui.dagger;

import android.content.Context;

import com.rennomex.core.ui.interactions.UserActionRecorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserActionsModule_ProvidesUserActionRecorderFactory implements Factory<UserActionRecorder> {
  public final UserActionsModule module;

  /**
   * Resolved on each get call rather than at construction, so the Context is fetched only when a
   * recorder is requested.
   */
  public final Provider<Context> contextProvider;

  public UserActionsModule_ProvidesUserActionRecorderFactory(UserActionsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserActionRecorder get() {
    return providesUserActionRecorder(module, contextProvider.get());
  }

  public static UserActionsModule_ProvidesUserActionRecorderFactory create(UserActionsModule module,
      Provider<Context> contextProvider) {
    return new UserActionsModule_ProvidesUserActionRecorderFactory(module, contextProvider);
  }

  /**
   * Takes a Context that is already resolved, so a caller holding one does not go through the
   * provider.
   */
  public static UserActionRecorder providesUserActionRecorder(UserActionsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesUserActionRecorder(context));
  }
}
