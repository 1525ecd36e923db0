// Stand-in for Twitter Kit's request signing (twitter-core is not served); see TwitterCore.kt.
// Twitter Kit is never initialized in this build, so no client gets this far with a session; a
// request goes on as it is.
package com.twitter.sdk.android.core.internal.network

import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterSession
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.Response

class OAuth1aInterceptor(private val session: TwitterSession?, private val authConfig: TwitterAuthConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

object OkHttpClientHelper {
    @JvmStatic
    fun getCertificatePinner(): CertificatePinner = CertificatePinner.DEFAULT
}
