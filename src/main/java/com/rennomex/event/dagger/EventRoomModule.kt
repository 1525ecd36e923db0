/*
 * Provides the network APIs for the event component and a media repository built on one of them.
 * Both APIs are Retrofit clients that share the base URL from Config and Gson conversion. They
 * differ only in which qualified OkHttpClient they use. The repository receives the MediaApi
 * provided here, so within one component both use the same scoped instance.
 */
package com.rennomex.event.dagger

import com.rennomex.core.api.Config
import com.rennomex.event.api.MediaApi
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.event.media.EventMediaRepository
import com.rennomex.event.media.EventMediaRepositoryImpl
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApiWithoutCache
import com.rennomex.injection.scope.ModuleScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EventRoomModule {

  @ModuleScope
  @Provides
  fun providesStoryActionsApi(
    config: Config,
    @ForApiWithoutCache okHttpClient: OkHttpClient
  ): StoryActionsApi {
    // A separate Retrofit instance is built per API. Retrofit rejects a base URL whose path does
    // not end in a slash, so config.endpoint must end with one.
    return Retrofit.Builder()
      .baseUrl(config.endpoint)
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(StoryActionsApi::class.java)
  }

  @ModuleScope
  @Provides
  fun providesEventMediaApi(
    config: Config,
    @ForApi okHttpClient: OkHttpClient
  ): MediaApi {
    return Retrofit.Builder()
      .baseUrl(config.endpoint)
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(MediaApi::class.java)
  }

  /**
   * The explicit JVM name replaces the mangled name Kotlin gives internal functions, so the name
   * that generated Dagger code calls stays fixed.
   */
  @ModuleScope
  @Provides
  @JvmName("providesEventMediaRepository\$ground_event")
  internal fun providesEventMediaRepository(mediaApi: MediaApi): EventMediaRepository =
    EventMediaRepositoryImpl(mediaApi)
}
