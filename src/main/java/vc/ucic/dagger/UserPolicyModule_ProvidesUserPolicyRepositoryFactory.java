/*
 * Supplies a UserPolicyRepository by handing a UserPolicyApi from its provider to the held
 * UserPolicyModule. get() resolves the API on each call and passes it to the static helper, which
 * calls the module and throws if the result is null. The helper can also be called directly with
 * an explicit module and API, bypassing the provider.
 */
package vc.ucic.dagger;

import com.rennomex.userpolicy.UserPolicyRepository;
import com.rennomex.userpolicy.api.UserPolicyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserPolicyModule_ProvidesUserPolicyRepositoryFactory implements Factory<UserPolicyRepository> {
  private final UserPolicyModule module;

  private final Provider<UserPolicyApi> userPolicyApiProvider;

  public UserPolicyModule_ProvidesUserPolicyRepositoryFactory(UserPolicyModule module,
      Provider<UserPolicyApi> userPolicyApiProvider) {
    this.module = module;
    this.userPolicyApiProvider = userPolicyApiProvider;
  }

  @Override
  public UserPolicyRepository get() {
    return providesUserPolicyRepository(module, userPolicyApiProvider.get());
  }

  public static UserPolicyModule_ProvidesUserPolicyRepositoryFactory create(UserPolicyModule module,
      Provider<UserPolicyApi> userPolicyApiProvider) {
    return new UserPolicyModule_ProvidesUserPolicyRepositoryFactory(module, userPolicyApiProvider);
  }

  public static UserPolicyRepository providesUserPolicyRepository(UserPolicyModule instance,
      UserPolicyApi userPolicyApi) {
    // A null repository from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPolicyRepository(userPolicyApi));
  }
}
