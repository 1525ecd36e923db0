/*
 * Supplies a PushTokenSync built by ApplicationModule from a Context, Preferences and a
 * UserRemoteRepository. The component hands in one provider per dependency. get() resolves them at
 * call time and forwards them through the static providesPushTokenSync helper, which calls the
 * module method and rejects null.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.jobs.PushTokenSync;

public final class ApplicationModule_ProvidesPushTokenSyncFactory implements Factory<PushTokenSync> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public ApplicationModule_ProvidesPushTokenSyncFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
    // Only stores references; no dependency is built while the factory is being constructed.
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
  }

  @Override
  public PushTokenSync get() {
    // Context is resolved first, then preferences, then the user remote repository, following
    // Java's left-to-right argument evaluation. A fresh module call happens on every invocation.
    return providesPushTokenSync(module, contextProvider.get(), preferencesProvider.get(), userRemoteRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidesPushTokenSyncFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
    return new ApplicationModule_ProvidesPushTokenSyncFactory(module, contextProvider, preferencesProvider, userRemoteRepositoryProvider);
  }

  public static PushTokenSync providesPushTokenSync(ApplicationModule instance, Context context,
      Preferences preferences, UserRemoteRepository userRemoteRepository) {
    // Returns the module's PushTokenSync unchanged, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.providesPushTokenSync(context, preferences, userRemoteRepository));
  }
}
