/*
 * Builds LocationServiceImpl instances for Dagger. It holds providers for a Context and a
 * FusedLocationProviderClient, and each get() call pulls one value from both and hands them to
 * newInstance, which calls the constructor.
 */
package com.rennomex.explore.service;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationServiceImpl_Factory implements Factory<LocationServiceImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  public LocationServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider) {
    this.contextProvider = contextProvider;
    this.fusedLocationClientProvider = fusedLocationClientProvider;
  }

  @Override
  public LocationServiceImpl get() {
    // Both providers are queried on every call, so whether the context and client are shared or
    // new depends on those providers' scopes, not on this factory.
    return newInstance(contextProvider.get(), fusedLocationClientProvider.get());
  }

  public static LocationServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<FusedLocationProviderClient> fusedLocationClientProvider) {
    return new LocationServiceImpl_Factory(contextProvider, fusedLocationClientProvider);
  }

  public static LocationServiceImpl newInstance(Context context,
      FusedLocationProviderClient fusedLocationClient) {
    return new LocationServiceImpl(context, fusedLocationClient);
  }
}
