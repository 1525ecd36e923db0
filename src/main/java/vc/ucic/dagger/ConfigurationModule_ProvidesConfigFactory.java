/*
 * Provides the app Config by taking Preferences from its provider and passing them to
 * ConfigurationModule's providesConfig, with the result checked for null before it is returned.
 * Preferences are resolved on each get(), not when the factory is built.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationModule_ProvidesConfigFactory implements Factory<Config> {
  public final ConfigurationModule module;

  public final Provider<Preferences> preferencesProvider;

  public ConfigurationModule_ProvidesConfigFactory(ConfigurationModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Config get() {
    return providesConfig(module, preferencesProvider.get());
  }

  public static ConfigurationModule_ProvidesConfigFactory create(ConfigurationModule module,
      Provider<Preferences> preferencesProvider) {
    return new ConfigurationModule_ProvidesConfigFactory(module, preferencesProvider);
  }

  public static Config providesConfig(ConfigurationModule instance, Preferences preferences) {
    // Throws NullPointerException if providesConfig returns null; otherwise the Config passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesConfig(preferences));
  }
}
