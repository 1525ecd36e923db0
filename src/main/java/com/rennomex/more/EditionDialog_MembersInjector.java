/*
 * Fills six fields of an EditionDialog, each from its own Provider. The providers are captured by
 * create or the constructor and resolved only when injectMembers runs. Unlike the fragment
 * injectors, every field here is assigned by this class's own static inject methods, with no
 * delegation to another injector.
 */
package com.rennomex.more;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
public final class EditionDialog_MembersInjector implements MembersInjector<EditionDialog> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * The model factory from this provider is stored in the dialog's viewModelFactory field, not in
   * a field named after the provider.
   */
  private final Provider<MoreModelFactory> moreModelFactoryProvider;

  public EditionDialog_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider) {
    // No null checks are made, so a null provider surfaces only as a NullPointerException during
    // injectMembers.
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.loggerProvider = loggerProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.moreModelFactoryProvider = moreModelFactoryProvider;
  }

  public static MembersInjector<EditionDialog> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider) {
    // The arguments go through in the same order as the constructor's six parameters, all of
    // different types.
    return new EditionDialog_MembersInjector(preferencesProvider, configProvider, navigationProvider, loggerProvider, paidFeatureStorageProvider, moreModelFactoryProvider);
  }

  @Override
  public void injectMembers(EditionDialog instance) {
    // Each field is set as soon as its provider returns. A failing get() partway through leaves
    // the later fields unset.
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    // The last assignment takes moreModelFactoryProvider's value and routes it through
    // injectViewModelFactory.
    injectViewModelFactory(instance, moreModelFactoryProvider.get());
  }

  /**
   * The dialog's field is written directly, which requires it to be accessible from this package.
   */
  @InjectedFieldSignature("com.rennomex.more.EditionDialog.preferences")
  public static void injectPreferences(EditionDialog instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.rennomex.more.EditionDialog.config")
  public static void injectConfig(EditionDialog instance, Config config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.rennomex.more.EditionDialog.navigation")
  public static void injectNavigation(EditionDialog instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  @InjectedFieldSignature("com.rennomex.more.EditionDialog.logger")
  public static void injectLogger(EditionDialog instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  @InjectedFieldSignature("com.rennomex.more.EditionDialog.paidFeatureStorage")
  public static void injectPaidFeatureStorage(EditionDialog instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  @InjectedFieldSignature("com.rennomex.more.EditionDialog.viewModelFactory")
  public static void injectViewModelFactory(EditionDialog instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
