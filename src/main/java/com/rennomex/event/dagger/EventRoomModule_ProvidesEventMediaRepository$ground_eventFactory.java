/*
 * Supplies the event media repository by taking a MediaApi from its provider and passing it to the
 * module method providesEventMediaRepository$ground_event, failing if that method yields null.
 */
package com.rennomex.event.dagger;

import com.rennomex.event.api.MediaApi;
import com.rennomex.event.media.EventMediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class EventRoomModule_ProvidesEventMediaRepository$ground_eventFactory implements Factory<EventMediaRepository> {
  public final EventRoomModule module;

  public final Provider<MediaApi> mediaApiProvider;

  public EventRoomModule_ProvidesEventMediaRepository$ground_eventFactory(EventRoomModule module,
      Provider<MediaApi> mediaApiProvider) {
    this.module = module;
    this.mediaApiProvider = mediaApiProvider;
  }

  @Override
  public EventMediaRepository get() {
    // The MediaApi is requested anew on every get, so whether repositories share one API instance
    // is decided by that provider's scoping.
    return providesEventMediaRepository$ground_event(module, mediaApiProvider.get());
  }

  public static EventRoomModule_ProvidesEventMediaRepository$ground_eventFactory create(
      EventRoomModule module, Provider<MediaApi> mediaApiProvider) {
    return new EventRoomModule_ProvidesEventMediaRepository$ground_eventFactory(module, mediaApiProvider);
  }

  public static EventMediaRepository providesEventMediaRepository$ground_event(EventRoomModule instance,
      MediaApi mediaApi) {
    // The static form lets a caller build a repository from an already resolved MediaApi; a null
    // from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesEventMediaRepository$ground_event(mediaApi));
  }
}
