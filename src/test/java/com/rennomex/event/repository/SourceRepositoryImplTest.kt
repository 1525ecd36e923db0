/*
 * Checks that SourceRepositoryImpl loads a story's sources over HTTP, maps the JSON item onto its
 * source fields, and answers a second local-cache load without a new request. A MockWebServer
 * gives one canned response to a Retrofit StorySourceApi. A CacheManager built on reflective
 * proxies takes the cache header from the JSON that the Preferences proxy returns for
 * getStringValue.
 */
package com.rennomex.event.repository

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.preferences.Preferences
import com.rennomex.event.repository.api.StorySourceApi
import com.rennomex.repository.cache.CacheManager
import com.rennomex.repository.dao.SourceDAO
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vc.ucic.data.endpoints.CachedHeadersApi

class SourceRepositoryImplTest {
    /**
     * Builds an implementation of interface T whose every call returns answer(method name) and
     * ignores the arguments; java.lang.reflect.Proxy can only implement interfaces.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun sourcesAreFetchedWithTheSourcesCacheHeaderMappedStoredAndThenServedLocally() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""[{"refId":"r1","sourceId":"s1","interestId":"i1","url":"u",
            "sourceName":"Daily","sourceIcon":"icon","headline":"Head","summary":"Sum","paywall":"soft",
            "bias":"left","originalBias":"center","yourCustomBias":"right","hasLockedFactualityData":true}]"""))
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(StorySourceApi::class.java)
        // Every other Preferences method yields null; the returned string is the cache-header
        // JSON, and its x-sources-cache entry v7 must be sent with the request.
        val preferences = proxy<Preferences> { name ->
            if (name == "getStringValue") """{"x-sources-cache":"v7","x-feed-cache":"","x-story-overview-cache":""}""" else null
        }
        val repository = SourceRepositoryImpl(api, SourceDAO(),
            CacheManager(proxy<CachedHeadersApi> { null }, preferences, proxy<CoroutineScopeProvider> { null }))

        val loaded = repository.loadSources("story-1", useLocalCache = true).single()

        val request = server.takeRequest()
        assertEquals("/v06/story/story-1/sources", request.path)
        assertEquals("v7", request.getHeader("x-sources-cache"))
        // The expected order pairs headline with title, summary with description, sourceName with
        // name, paywall with payWall, then the three bias fields in JSON order.
        assertEquals(listOf("Head", "Sum", "Daily", "soft", "left", "center", "right"),
            with(loaded) { listOf(title, description, name, payWall, biasAvarage, biasOriginal, biasYourRating) })
        assertEquals(true, loaded.factualityLocked)
        // The second load of the same story must equal the first while requestCount stays at one,
        // so it has to come from SourceDAO and not from HTTP.
        assertEquals(loaded, repository.loadSources("story-1", useLocalCache = true).single())
        assertEquals(1, server.requestCount)
        server.shutdown()
    }
}
