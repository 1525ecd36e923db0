/*
 * Sets a WebActivity's preferences, logger and view-model factory from three Dagger providers.
 * injectMembers pulls one value from each provider and assigns it through the static setters,
 * which can also be called one at a time. Unlike the fragment injector, nothing goes through a
 * base-class helper here, so all three fields are assigned directly on the activity.
 */
package com.rennomex.web;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.web.viewmodel.WebViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<WebViewModelFactory> viewModelFactoryProvider;

  public WebActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<WebViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<WebViewModelFactory> viewModelFactoryProvider) {
    return new WebActivity_MembersInjector(preferencesProvider, loggerProvider, viewModelFactoryProvider);
  }

  /**
   * Each call takes the current get() result of every provider and overwrites the three fields.
   * The setters only assign, so their order carries no dependency between them.
   */
  @Override
  public void injectMembers(WebActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectPreferences(WebActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectLogger(WebActivity instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectViewModelFactory(WebActivity instance,
      WebViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
