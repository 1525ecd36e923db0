/*
 * Sets two fields on an existing TopicBottomSheetFragment. The Environment goes into
 * legacyEnvironment and the MultiplatformGrowthBook into multiplatformGrowthBook. injectMembers
 * resolves the providers once each, environment first, and passes the values to the two static
 * setters, which write the fields directly.
 */
package com.rennomex.home;

import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class TopicBottomSheetFragment_MembersInjector implements MembersInjector<TopicBottomSheetFragment> {
  /**
   * Supplies a plain Environment; only the field it fills is named legacyEnvironment.
   */
  public final Provider<Environment> legacyEnvironmentProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  /**
   * Holds both providers without resolving them until injection.
   */
  public TopicBottomSheetFragment_MembersInjector(
      Provider<Environment> legacyEnvironmentProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    this.legacyEnvironmentProvider = legacyEnvironmentProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
  }

  public static MembersInjector<TopicBottomSheetFragment> create(
      Provider<Environment> legacyEnvironmentProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    return new TopicBottomSheetFragment_MembersInjector(legacyEnvironmentProvider, multiplatformGrowthBookProvider);
  }

  @Override
  public void injectMembers(TopicBottomSheetFragment instance) {
    // If the environment provider throws, the growth book field below is never assigned.
    injectLegacyEnvironment(instance, legacyEnvironmentProvider.get());
    injectMultiplatformGrowthBook(instance, multiplatformGrowthBookProvider.get());
  }

  public static void injectLegacyEnvironment(TopicBottomSheetFragment instance,
      Environment legacyEnvironment) {
    instance.legacyEnvironment = legacyEnvironment;
  }

  /**
   * Callable on its own to replace just the growth book field without touching legacyEnvironment.
   */
  public static void injectMultiplatformGrowthBook(TopicBottomSheetFragment instance,
      MultiplatformGrowthBook multiplatformGrowthBook) {
    instance.multiplatformGrowthBook = multiplatformGrowthBook;
  }
}
