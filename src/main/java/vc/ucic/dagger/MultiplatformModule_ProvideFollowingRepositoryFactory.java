/*
 * Supplies a FollowingRepository by calling MultiplatformModule.provideFollowingRepository(),
 * which takes no inputs. get() and the static method both reach the same module call and check the
 * result for null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.FollowingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Although Singleton is recorded, no field holds the repository, so each get() asks the module
 * again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MultiplatformModule_ProvideFollowingRepositoryFactory implements Factory<FollowingRepository> {
  private final MultiplatformModule module;

  public MultiplatformModule_ProvideFollowingRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public FollowingRepository get() {
    return provideFollowingRepository(module);
  }

  public static MultiplatformModule_ProvideFollowingRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideFollowingRepositoryFactory(module);
  }

  public static FollowingRepository provideFollowingRepository(MultiplatformModule instance) {
    // A null FollowingRepository from the module method ends in a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowingRepository());
  }
}
