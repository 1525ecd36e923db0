/*
 * OkHttp interceptor that sends each request on unchanged and reports the status to
 * NotAuthorizedCallback. IOExceptions are rethrown, so OkHttp's usual network-failure handling
 * still applies. Any other throwable, including one thrown by the callback, becomes a synthetic
 * 404 with an empty JSON body.
 */
package com.rennomex.core.http.interceptor

import com.rennomex.core.http.callback.NotAuthorizedCallback
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class UnauthorisedInterceptor(private val callback: NotAuthorizedCallback) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val result = chain.proceed(chain.request())

            // Only exactly 401 counts as unauthorised; a 403 or 500 still reports authorized.
            when (result.code) {
                401 -> {
                    callback.notAuthorized()
                }
                else -> {
                    callback.authorized()
                }
            }

            return result
        } catch (e: Throwable) {
            if (e is IOException) {
                throw e
            } else {
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(404)
                    .message("Failed")
                    .body(
                        "{}".toResponseBody(
                            "application/json; charset=utf-8".toMediaType()
                        )
                    )
                    .build()
            }
        }
    }
}
