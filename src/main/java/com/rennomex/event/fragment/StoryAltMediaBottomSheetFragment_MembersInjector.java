/*
 * Injects a MultiplatformLogger into the fragment's multiplatformLogger field. The provider given
 * to create is read once per injectMembers call, and the value goes through the static
 * injectMultiplatformLogger, which assigns the field directly.
 */
package com.rennomex.event.fragment;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StoryAltMediaBottomSheetFragment_MembersInjector implements MembersInjector<StoryAltMediaBottomSheetFragment> {
  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public StoryAltMediaBottomSheetFragment_MembersInjector(
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
  }

  public static MembersInjector<StoryAltMediaBottomSheetFragment> create(
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    return new StoryAltMediaBottomSheetFragment_MembersInjector(multiplatformLoggerProvider);
  }

  @Override
  public void injectMembers(StoryAltMediaBottomSheetFragment instance) {
    // Each injection calls get() again, so each fragment gets whatever the provider yields at that
    // moment, shared or fresh.
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
  }

  /**
   * Assigns without a null check, so a null from the provider ends up in the field unchanged.
   */
  public static void injectMultiplatformLogger(StoryAltMediaBottomSheetFragment instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }
}
