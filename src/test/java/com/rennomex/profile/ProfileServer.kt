package com.rennomex.profile

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * A server on this machine for the screens' tests: answers each path (under /api/) with its JSON,
 * everything else with 404, and keeps the requests.
 */
class ProfileServer(private val answers: Map<String, String>) : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }
    val requests = mutableListOf<RecordedRequest>()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        requests += request
        val body = answers[request.requestUrl?.encodedPath?.removePrefix("/api/")]
        return if (body == null) MockResponse().setResponseCode(404)
        else MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    }

    fun paths(): List<String> = synchronized(this) { requests.map { "${it.method} ${it.requestUrl?.encodedPath}" } }
}
