/*
 * Supplies SourceRemoveApi instances to a Dagger graph. On each call, get() takes a Config and an
 * OkHttpClient from the two providers and passes them to the module's providesRemoveSourceApi
 * method, and the result is checked for null before it is returned.
 */
package com.rennomex.source.remove.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.source.remove.api.SourceRemoveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SourceRemoveModule_ProvidesRemoveSourceApiFactory implements Factory<SourceRemoveApi> {
  public final SourceRemoveModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> clientProvider;

  public SourceRemoveModule_ProvidesRemoveSourceApiFactory(SourceRemoveModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SourceRemoveApi get() {
    // Nothing is cached here: every get() asks both providers again and calls the module method
    // again, so any reuse of an instance depends on those providers and the module.
    return providesRemoveSourceApi(module, configProvider.get(), clientProvider.get());
  }

  public static SourceRemoveModule_ProvidesRemoveSourceApiFactory create(SourceRemoveModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new SourceRemoveModule_ProvidesRemoveSourceApiFactory(module, configProvider, clientProvider);
  }

  public static SourceRemoveApi providesRemoveSourceApi(SourceRemoveModule instance,
      Config config, OkHttpClient client) {
    // If the module method returns null, this fails with an exception instead of passing null to
    // the caller, so providesRemoveSourceApi must never return null.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoveSourceApi(config, client));
  }
}
