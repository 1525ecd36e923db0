/*
 * Produces the GsonConverterFactory from JsonModule whenever get is called, returning the module's
 * result once it has passed a null check.
 */
package com.rennomex.core.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class JsonModule_ProvidesGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  public final JsonModule module;

  public JsonModule_ProvidesGsonConverterFactoryFactory(JsonModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return providesGsonConverterFactory(module);
  }

  public static JsonModule_ProvidesGsonConverterFactoryFactory create(JsonModule module) {
    return new JsonModule_ProvidesGsonConverterFactoryFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if JsonModule returns null, so callers of get never receive
   * null.
   */
  public static GsonConverterFactory providesGsonConverterFactory(JsonModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesGsonConverterFactory());
  }
}
