/*
 * Builds AppFeatures by passing a PaidFeatureStorage from its provider to
 * UIModule.providesAppFeatures, and rejects a null result. Each get() resolves the storage and
 * calls the module again, so any sharing of one AppFeatures instance must come from the owning
 * component.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.ui.core.AppFeatures;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UIModule_ProvidesAppFeaturesFactory implements Factory<AppFeatures> {
  private final UIModule module;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public UIModule_ProvidesAppFeaturesFactory(UIModule module,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.module = module;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  @Override
  public AppFeatures get() {
    // The storage provider is resolved before the module call, so a failure there stops
    // AppFeatures from being built.
    return providesAppFeatures(module, paidFeatureStorageProvider.get());
  }

  public static UIModule_ProvidesAppFeaturesFactory create(UIModule module,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new UIModule_ProvidesAppFeaturesFactory(module, paidFeatureStorageProvider);
  }

  public static AppFeatures providesAppFeatures(UIModule instance,
      PaidFeatureStorage paidFeatureStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppFeatures(paidFeatureStorage));
  }
}
