/*
 * Supplies a CacheManager taken from the stored module; get() delegates to the static
 * providesCacheManager, which calls the module and checks the result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesCacheManagerFactory implements Factory<CacheManager> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesCacheManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public CacheManager get() {
    return providesCacheManager(module);
  }

  public static MultiplatformModule_ProvidesCacheManagerFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvidesCacheManagerFactory(module);
  }

  /**
   * Any reuse of one CacheManager across get() calls comes from the module method, not from this
   * factory; a null return throws a NullPointerException.
   */
  public static CacheManager providesCacheManager(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCacheManager());
  }
}
