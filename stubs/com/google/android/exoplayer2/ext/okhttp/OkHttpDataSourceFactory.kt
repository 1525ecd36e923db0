// Stand-in for ExoPlayer's OkHttp extension factory (extension-okhttp is not served): it hands each
// request to the served DefaultHttpDataSource with the given user agent and request properties; the
// OkHttpClient is kept but not used for the transfer.
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.Call

class OkHttpDataSourceFactory(
    val callFactory: Call.Factory,
    private val userAgent: String?,
) : HttpDataSource.BaseFactory() {

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource =
        DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setDefaultRequestProperties(defaultRequestProperties.snapshot)
            .createDataSource()
}
