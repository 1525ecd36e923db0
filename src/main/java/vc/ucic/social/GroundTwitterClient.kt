/*
 * Builds one Retrofit instance that pins certificates and signs every request with OAuth 1.0a for
 * the given session. It exposes that instance directly or as a TwitterUserApiEndpoint.
 * Construction calls TwitterCore.getInstance(), so TwitterCore must be set up first.
 */
package vc.ucic.social

import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.internal.TwitterApi
import com.twitter.sdk.android.core.internal.network.OAuth1aInterceptor
import com.twitter.sdk.android.core.internal.network.OkHttpClientHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GroundTwitterClient(session: TwitterSession?) {

    private val retrofit: Retrofit

    init {
        val okHttpClient = OkHttpClient.Builder()
            .certificatePinner(OkHttpClientHelper.getCertificatePinner())
            .addInterceptor(OAuth1aInterceptor(session, TwitterCore.getInstance().authConfig))
            .build()

        retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(TwitterApi().getBaseHostUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun getCustomRetrofit(): Retrofit {
        return retrofit
    }

    /**
     * Each call creates a new endpoint proxy over the same Retrofit and HTTP client, so callers
     * may cache it.
     */
    fun getTwitterUserApiEndpoint(): TwitterUserApiEndpoint {
        return retrofit.create(TwitterUserApiEndpoint::class.java)
    }
}
