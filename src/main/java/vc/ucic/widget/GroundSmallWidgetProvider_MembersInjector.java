/*
 * Fills GroundSmallWidgetProvider's widget repository and navigation fields from Dagger providers.
 * create wraps the two providers in an injector, and injectMembers takes one value from each, the
 * repository first and navigation second, and passes it to a static setter. Other code can also
 * call those setters directly with values of its own.
 */
package vc.ucic.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

/**
 * Dagger injector for GroundSmallWidgetProvider's fields. The system creates the provider for each
 * broadcast, so the fields are set after construction.
 */
public final class GroundSmallWidgetProvider_MembersInjector implements MembersInjector<GroundSmallWidgetProvider> {
  private final Provider<GroundWidgetRepository> widgetRepositoryProvider;

  private final Provider<Navigation> navigationProvider;

  private GroundSmallWidgetProvider_MembersInjector(
      Provider<GroundWidgetRepository> widgetRepositoryProvider,
      Provider<Navigation> navigationProvider) {
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.navigationProvider = navigationProvider;
  }

  public static MembersInjector<GroundSmallWidgetProvider> create(
      Provider<GroundWidgetRepository> widgetRepositoryProvider,
      Provider<Navigation> navigationProvider) {
    return new GroundSmallWidgetProvider_MembersInjector(widgetRepositoryProvider, navigationProvider);
  }

  @Override
  public void injectMembers(GroundSmallWidgetProvider instance) {
    // Each injection calls get on its provider at that moment, so the widget receives whatever the
    // provider yields then.
    injectWidgetRepository(instance, widgetRepositoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
  }

  public static void injectWidgetRepository(GroundSmallWidgetProvider instance,
      GroundWidgetRepository widgetRepository) {
    // The field is written directly, so GroundSmallWidgetProvider must keep it visible within this
    // package rather than private.
    instance.widgetRepository = widgetRepository;
  }

  public static void injectNavigation(GroundSmallWidgetProvider instance, Navigation navigation) {
    instance.navigation = navigation;
  }
}
