/*
 * Supplies a Login by calling LoginModule.provideLogin() with a Context, a LoginApi, a Preferences
 * and a CoroutineScopeProvider. get() asks the four providers in that order and hands the values
 * to the static method. That method calls the module and throws if the module returns null. Only
 * the providers and the module are stored, and they are fixed at construction.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.login.Login;
import com.rennomex.core.preferences.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.LoginApi;

/**
 * The ForApplication qualifier is recorded for the Login binding together with the Singleton
 * scope. Both are metadata and leave get() calling the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApplication")
@DaggerGenerated
public final class LoginModule_ProvideLoginFactory implements Factory<Login> {
  private final LoginModule module;

  /**
   * The Context comes from this provider on every get(), not once at construction.
   */
  private final Provider<Context> contextProvider;

  /**
   * A LoginApi provider. The LoginApi itself is produced elsewhere, for example by
   * LoginModule_ProvidesLoginApiFactory, from a Config and an OkHttpClient.
   */
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public LoginModule_ProvideLoginFactory(LoginModule module, Provider<Context> contextProvider,
      Provider<LoginApi> loginApiProvider, Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loginApiProvider = loginApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public Login get() {
    // Arguments are evaluated left to right. If the LoginApi provider throws, the Context has
    // already been obtained, but Preferences and CoroutineScopeProvider are never requested.
    return provideLogin(module, contextProvider.get(), loginApiProvider.get(), preferencesProvider.get(), coroutineScopeProvider.get());
  }

  public static LoginModule_ProvideLoginFactory create(LoginModule module,
      Provider<Context> contextProvider, Provider<LoginApi> loginApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new LoginModule_ProvideLoginFactory(module, contextProvider, loginApiProvider, preferencesProvider, coroutineScopeProvider);
  }

  public static Login provideLogin(LoginModule instance, Context context, LoginApi loginApi,
      Preferences preferences, CoroutineScopeProvider coroutineScopeProvider) {
    // A null Login from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLogin(context, loginApi, preferences, coroutineScopeProvider));
  }
}
