/*
 * Supplies a JobLauncher by resolving a UserRemoteRepository and passing it to
 * ConfigurationModule's providesJobLauncher. The factory holds only the module and that one
 * provider. get() goes through the static providesJobLauncher helper, which rejects a null
 * launcher.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.navigation.JobLauncher;

public final class ConfigurationModule_ProvidesJobLauncherFactory implements Factory<JobLauncher> {
  public final ConfigurationModule module;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public ConfigurationModule_ProvidesJobLauncherFactory(ConfigurationModule module,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
    this.module = module;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
  }

  @Override
  public JobLauncher get() {
    // The repository is fetched from its provider on each call, so the launcher is built when it
    // is needed, not when the factory is created.
    return providesJobLauncher(module, userRemoteRepositoryProvider.get());
  }

  public static ConfigurationModule_ProvidesJobLauncherFactory create(ConfigurationModule module,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
    return new ConfigurationModule_ProvidesJobLauncherFactory(module, userRemoteRepositoryProvider);
  }

  public static JobLauncher providesJobLauncher(ConfigurationModule instance,
      UserRemoteRepository userRemoteRepository) {
    // A null launcher from the module surfaces as NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesJobLauncher(userRemoteRepository));
  }
}
