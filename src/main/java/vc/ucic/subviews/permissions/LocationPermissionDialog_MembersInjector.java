/*
 * Dagger member injector for LocationPermissionDialog. It resolves a Preferences and a
 * MultiplatformLogger from its two providers and assigns them to the dialog's preferences and
 * logger fields.
 */
package vc.ucic.subviews.permissions;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocationPermissionDialog_MembersInjector implements MembersInjector<LocationPermissionDialog> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public LocationPermissionDialog_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<LocationPermissionDialog> create(
      Provider<Preferences> preferencesProvider, Provider<MultiplatformLogger> loggerProvider) {
    return new LocationPermissionDialog_MembersInjector(preferencesProvider, loggerProvider);
  }

  /**
   * Preferences is resolved and assigned before the logger. Each value comes from its provider at
   * the moment of injection, not when this injector was constructed.
   */
  @Override
  public void injectMembers(LocationPermissionDialog instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectPreferences(LocationPermissionDialog instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * A plain field write that works without a provider, and a null logger is stored unchanged.
   */
  public static void injectLogger(LocationPermissionDialog instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }
}
