/*
 * Wires the interest and discovery repositories for Dagger, with each provider bound to
 * ModuleScope so one instance is shared within that scope. The two Retrofit APIs are built the
 * same way, from config.endpoint, a Gson converter and the @ForApi OkHttp client. They are then
 * passed into the repositories along with the DAOs and the injected FollowingApi. Both
 * repositories receive the same InterestCarouselApi and DAO instances.
 */
package com.rennomex.interest.repository.dagger

import com.rennomex.core.api.Config
import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.interest.repository.DiscoveryRepository
import com.rennomex.interest.repository.DiscoveryRepositoryImpl
import com.rennomex.interest.repository.InterestRepository
import com.rennomex.interest.repository.InterestRepositoryImpl
import com.rennomex.interest.repository.api.InterestCarouselApi
import com.rennomex.interest.repository.api.SourceApi
import com.rennomex.repository.dao.CarouselObjectDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.dao.InterestObjectDAO
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.SearchObjectDAO
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class InterestRepositoryModule {

    @ModuleScope
    @JvmName("providesInterestRepository\$ground_interest_repository_release")
    internal @Provides fun providesInterestRepository(
            interestApi: FollowingApi,
            sourceApi: SourceApi,
            carouselApi: InterestCarouselApi,
            interestObjectDAO: InterestObjectDAO,
            searchObjectDAO: SearchObjectDAO,
            eventObjectDAO: EventObjectDAO,
            leanEventObjectDAO: LeanEventDAO,
            carouselObjectDAO: CarouselObjectDAO): InterestRepository {
        // Arguments are positional, so their order must match the InterestRepositoryImpl
        // constructor; the FollowingApi goes in as interestApi.
        return InterestRepositoryImpl(interestApi, sourceApi, carouselApi, interestObjectDAO, searchObjectDAO, eventObjectDAO, leanEventObjectDAO, carouselObjectDAO)
    }

    @ModuleScope
    @Provides
    fun providesSourceApi(config: Config, @ForApi okHttpClient: OkHttpClient): SourceApi {
        // Retrofit rejects a base URL whose path does not end in a slash, so config.endpoint must
        // end with one.
        return Retrofit.Builder()
                .baseUrl(config.endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(SourceApi::class.java)
    }

    @ModuleScope
    @Provides
    fun providesInterestCarouselApi(config: Config, @ForApi okHttpClient: OkHttpClient): InterestCarouselApi {
        // Builds its own Retrofit instance from the same endpoint, converter and client as the
        // SourceApi provider.
        return Retrofit.Builder()
                .baseUrl(config.endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(InterestCarouselApi::class.java)
    }


    @ModuleScope
    @Provides
    fun providesDiscoveryRepository(
            searchApi: InterestCarouselApi,
            interestApi: FollowingApi,
            carouselObjectDAO: CarouselObjectDAO,
            interestObjectDAO: InterestObjectDAO,
            eventObjectDAO: EventObjectDAO,
            leanEventObjectDAO: LeanEventDAO): DiscoveryRepository {
        // The carousel API fills the searchApi slot; within the scope it is the same instance
        // InterestRepository receives.
        return DiscoveryRepositoryImpl(searchApi, interestApi, carouselObjectDAO, interestObjectDAO, eventObjectDAO, leanEventObjectDAO)
    }



}
