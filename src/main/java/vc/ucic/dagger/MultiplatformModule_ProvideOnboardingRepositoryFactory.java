/*
 * Supplies an OnboardingRemoteRepository by forwarding each get() call to the stored module's
 * provideOnboardingRepository method through the static helper below.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideOnboardingRepositoryFactory implements Factory<OnboardingRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideOnboardingRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public OnboardingRemoteRepository get() {
    return provideOnboardingRepository(module);
  }

  public static MultiplatformModule_ProvideOnboardingRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideOnboardingRepositoryFactory(module);
  }

  /**
   * Returns whatever the module method returns, except that a null makes checkNotNullFromProvides
   * throw a NullPointerException instead of passing it on.
   */
  public static OnboardingRemoteRepository provideOnboardingRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingRepository());
  }
}
