// Stand-in for the GrowthBook SDK's Ktor network dispatcher (not served); see GrowthBookSDK.kt.
// Runs GET requests with Ktor; a response's ETag is kept (LruETagCache, from the SDK's own code)
// and sent back as If-None-Match, and a 304 answer hands on the body kept from before.
package com.sdk.growthbook.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.util.concurrent.ConcurrentHashMap

interface NetworkDispatcher {
    suspend fun get(url: String): String
}

class GBNetworkDispatcherKtor(private val client: HttpClient = HttpClient()) : NetworkDispatcher {
    private val eTags = LruETagCache()
    private val bodies = ConcurrentHashMap<String, String>()

    override suspend fun get(url: String): String {
        val response = client.get(url) { eTags.get(url)?.let { header(HttpHeaders.IfNoneMatch, it) } }
        if (response.status == HttpStatusCode.NotModified) {
            bodies[url]?.let { return it }
        }
        if (!response.status.isSuccess()) error("GET $url failed with ${response.status}")
        val body = response.bodyAsText()
        eTags.put(url, response.headers[HttpHeaders.ETag])
        bodies[url] = body
        return body
    }
}
