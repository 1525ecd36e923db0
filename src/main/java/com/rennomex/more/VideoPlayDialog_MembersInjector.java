/*
 * Dagger-generated injector that sets VideoPlayDialog's preferences field from a Provider of
 * Preferences whenever injectMembers runs.
 */
package com.rennomex.more;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class VideoPlayDialog_MembersInjector implements MembersInjector<VideoPlayDialog> {
  public final Provider<Preferences> preferencesProvider;

  public VideoPlayDialog_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<VideoPlayDialog> create(
      Provider<Preferences> preferencesProvider) {
    return new VideoPlayDialog_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(VideoPlayDialog instance) {
    // Fetches a value from the provider on every injection rather than caching one.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.more.VideoPlayDialog.preferences")
  public static void injectPreferences(VideoPlayDialog instance, Preferences preferences) {
    // Plain field assignment, usable from the component without a provider. It requires the field
    // to be visible within the package.
    instance.preferences = preferences;
  }
}
