/*
 * Fills the two injectable fields of WidgetUpdateWorker from Dagger providers. create wraps the
 * providers once, and injectMembers then asks each provider for a value per worker instance and
 * hands it to the static setters, which can also be called on their own.
 */
package vc.ucic.widget;

import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WidgetUpdateWorker_MembersInjector implements MembersInjector<WidgetUpdateWorker> {
  private final Provider<GroundWidgetRepository> widgetRepositoryProvider;

  private final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  private WidgetUpdateWorker_MembersInjector(
      Provider<GroundWidgetRepository> widgetRepositoryProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  public static MembersInjector<WidgetUpdateWorker> create(
      Provider<GroundWidgetRepository> widgetRepositoryProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new WidgetUpdateWorker_MembersInjector(widgetRepositoryProvider, multiplatformCoroutinesProvider);
  }

  /**
   * Calls get() on both providers every time, so whether workers share one repository or coroutine
   * holder depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(WidgetUpdateWorker instance) {
    injectWidgetRepository(instance, widgetRepositoryProvider.get());
    injectMultiplatformCoroutines(instance, multiplatformCoroutinesProvider.get());
  }

  /**
   * Writes the field directly, so the field in WidgetUpdateWorker must not be private.
   */
  public static void injectWidgetRepository(WidgetUpdateWorker instance,
      GroundWidgetRepository widgetRepository) {
    instance.widgetRepository = widgetRepository;
  }

  public static void injectMultiplatformCoroutines(WidgetUpdateWorker instance,
      MultiplatformCoroutines multiplatformCoroutines) {
    instance.multiplatformCoroutines = multiplatformCoroutines;
  }
}
