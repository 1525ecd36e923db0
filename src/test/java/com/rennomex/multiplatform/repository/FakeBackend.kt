package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.client.HttpClientConfig
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.logger.NullLogger
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.lang.reflect.Proxy

/**
 * The backend for the repository tests: an interceptor on the app's own OkHttp engine (the
 * MultiplatformInterceptors hook) that records each request and answers it from a queue, so the
 * requests go through the client that HttpClientConfigurator builds, without a network.
 */
class FakeBackend : Interceptor {
    private val answers = ArrayDeque<Pair<Int, String>>()
    private val routes = mutableListOf<Triple<String, Int, String>>()
    val requests = mutableListOf<Request>()
    val bodies = mutableListOf<String>()

    /** For a view model that asks several things at once: when set, what a request with no queued answer gets. */
    var otherwise: Pair<Int, String>? = null

    fun answer(status: Int, body: String) = apply { answers.addLast(status to body) }

    /** Answers the next request whose path ends with [path] (before the queue). */
    fun answer(path: String, status: Int, body: String) = apply { routes += Triple(path, status, body) }

    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        requests += request
        bodies += request.body?.let { body -> Buffer().also { body.writeTo(it) }.readUtf8() }.orEmpty()
        val route = routes.firstOrNull { request.url.encodedPath.endsWith(it.first) }?.also { routes.remove(it) }
        val (status, body) = route?.let { it.second to it.third }
            ?: answers.removeFirstOrNull() ?: otherwise ?: answers.removeFirst()
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(status)
            .message("HTTP $status")
            .header("Content-Type", "application/json")
            .body(body.toResponseBody("application/json".toMediaType()))
            .build()
    }

    val lastRequest: Request get() = requests.last()

    /** The app's HTTP client setup over this backend: the given endpoint, a session, the app version. */
    fun configurator(logger: MultiplatformLogger = NullLogger()): HttpClientConfigurator {
        val config = object : HttpClientConfig {
            override val endpoint = "https://api.newsapp.example/api/"
            override val cloundFrontEndpoint = "https://api.newsapp.example/api/"
            override val userAgent = "newsapp 5.2.0(520)/platform=Android"
            override val versionName = "5.2.0"
            override val language = "en"
            override val sessionId = "session-1"
        }
        val backend = this
        return HttpClientConfigurator(config, logger, object : MultiplatformInterceptors {
            override val interceptors: List<Any> = listOf(backend)
        })
    }
}

/** A logger that keeps the errors it is given. */
class RecordingLogger : MultiplatformLogger by NullLogger() {
    val errors = mutableListOf<Pair<Throwable, String>>()

    override fun logError(throwable: Throwable, message: String) {
        errors += throwable to message
    }
}

/** Preferences for calls that read none: any use of them fails the test. */
fun unusedPreferences(): LocalPreferencesRepository = Proxy.newProxyInstance(
    LocalPreferencesRepository::class.java.classLoader, arrayOf(LocalPreferencesRepository::class.java),
) { _, method, _ -> error("preferences not expected: ${method.name}") } as LocalPreferencesRepository

