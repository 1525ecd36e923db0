/*
 * Supplies Pagination objects by delegating to ApiModule.providesPagination. The call can go
 * through get or through the static providesPagination, which takes the module directly.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.pagination.Pagination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApiModule_ProvidesPaginationFactory implements Factory<Pagination> {
  private final ApiModule module;

  private ApiModule_ProvidesPaginationFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Pagination get() {
    return providesPagination(module);
  }

  public static ApiModule_ProvidesPaginationFactory create(ApiModule module) {
    return new ApiModule_ProvidesPaginationFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null. A null Pagination therefore never
   * reaches a consumer, and this factory keeps no instance between calls.
   */
  public static Pagination providesPagination(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPagination());
  }
}
