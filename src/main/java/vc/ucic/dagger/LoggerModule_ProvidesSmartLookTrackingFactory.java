/*
 * Supplies a SmartLookTracker by calling LoggerModule.providesSmartLookTracking. It has no
 * dependencies beyond the module, which create fixes when the factory is built.
 */
package vc.ucic.dagger;

import com.rennomex.core.tracking.SmartLookTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LoggerModule_ProvidesSmartLookTrackingFactory implements Factory<SmartLookTracker> {
  private final LoggerModule module;

  private LoggerModule_ProvidesSmartLookTrackingFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public SmartLookTracker get() {
    return providesSmartLookTracking(module);
  }

  public static LoggerModule_ProvidesSmartLookTrackingFactory create(LoggerModule module) {
    return new LoggerModule_ProvidesSmartLookTrackingFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so neither this path nor get ever
   * hands a null tracker to a consumer.
   */
  public static SmartLookTracker providesSmartLookTracking(LoggerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSmartLookTracking());
  }
}
