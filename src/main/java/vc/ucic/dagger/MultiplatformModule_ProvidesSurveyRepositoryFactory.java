/*
 * Turns the module method providesSurveyRepository into a Factory of SurveyRepository; the factory
 * stores the module, get passes it to the static method, and that method returns the module's
 * value after a null check.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.SurveyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesSurveyRepositoryFactory implements Factory<SurveyRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesSurveyRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public SurveyRepository get() {
    // No caching: every call gets a value straight from the module.
    return providesSurveyRepository(module);
  }

  public static MultiplatformModule_ProvidesSurveyRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesSurveyRepositoryFactory(module);
  }

  public static SurveyRepository providesSurveyRepository(MultiplatformModule instance) {
    // NullPointerException is raised if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSurveyRepository());
  }
}
