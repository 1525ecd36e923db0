/*
 * Fills the environment and multiplatformLogger fields of an EventExpandedBottomSheetFragment from
 * two providers. injectMembers fetches one value from each provider and hands it to the matching
 * static setter, environment first and logger second. The static setters can also be called on
 * their own to set a single field.
 */
package com.rennomex.event.fragment;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.adapters.environment.Environment;

@QualifierMetadata
@DaggerGenerated
public final class EventExpandedBottomSheetFragment_MembersInjector implements MembersInjector<EventExpandedBottomSheetFragment> {
  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public EventExpandedBottomSheetFragment_MembersInjector(
      Provider<Environment> environmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    this.environmentProvider = environmentProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
  }

  public static MembersInjector<EventExpandedBottomSheetFragment> create(
      Provider<Environment> environmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    return new EventExpandedBottomSheetFragment_MembersInjector(environmentProvider, multiplatformLoggerProvider);
  }

  @Override
  public void injectMembers(EventExpandedBottomSheetFragment instance) {
    injectEnvironment(instance, environmentProvider.get());
    // Both fields are written directly, so they must stay non-private and visible from this
    // package; a provider that throws here leaves environment already set and the logger unset.
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.event.fragment.EventExpandedBottomSheetFragment.environment")
  public static void injectEnvironment(EventExpandedBottomSheetFragment instance,
      Environment environment) {
    // No null check is made, so whatever the provider returns, null included, is stored.
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.event.fragment.EventExpandedBottomSheetFragment.multiplatformLogger")
  public static void injectMultiplatformLogger(EventExpandedBottomSheetFragment instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }
}
