/*
 * Wires the user policy layer for Dagger: a Retrofit client, built from the config endpoint and
 * the @ForApi HTTP client, produces UserPolicyApi, which is then passed into
 * UserPolicyRepositoryImpl. Both are singletons, so every consumer shares one API instance and one
 * repository.
 */
package vc.ucic.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.userpolicy.UserPolicyRepository
import com.rennomex.userpolicy.UserPolicyRepositoryImpl
import com.rennomex.userpolicy.api.UserPolicyApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class UserPolicyModule {
    @Singleton
    @Provides
    fun providesUserPolicyApi(config: Config, @ForApi okHttpClient: OkHttpClient): UserPolicyApi {
        // Retrofit rejects a base URL without a trailing slash, so config.endpoint must end with
        // one.
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(UserPolicyApi::class.java)
    }

    @Singleton
    @Provides
    fun providesUserPolicyRepository(policyApi: UserPolicyApi) : UserPolicyRepository {
        return UserPolicyRepositoryImpl(policyApi)
    }
}
