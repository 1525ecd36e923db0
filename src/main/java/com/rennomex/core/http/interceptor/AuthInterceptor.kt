/*
 * OkHttp interceptor that adds User-Agent, Accept-Language and a version header from Config to
 * each request, and sets the session id as Authorization. Any throwable while building or sending
 * becomes a synthetic 404 with an empty JSON body, so callers get a response, not an exception.
 */
package com.rennomex.core.http.interceptor

import com.rennomex.core.api.Config
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthInterceptor(val config: Config) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {

            val originalRequest = chain.request()
            val request = originalRequest.newBuilder()
                .header("User-Agent", config.userAgent)
                .header("Accept-Language", config.language)
                .method(originalRequest.method, originalRequest.body
                ).run {
                    // With an empty session id neither branch runs, so an existing Authorization
                    // header is kept.
                    if (config.sessionId.isNotEmpty()) {
                        // Any URL containing "login" anywhere, such as a path /api/login, has
                        // Authorization removed instead.
                        if (!originalRequest.url.toString().contains("login")) {
                            header("Authorization", config.sessionId)
                        } else {
                            removeHeader("Authorization")
                        }
                    }
                    // For example, versionName 3.2.1 becomes and_3.2.1.
                    header("x-gn-v", "and_" + config.versionName)
                }.build()

            chain.proceed(request)
        } catch (e: Throwable) {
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
