/*
 * Checks the discovery repository that InterestRepositoryModule builds against a MockWebServer
 * serving one list of carousels. A carousel with no interests is dropped. The others keep the
 * server's order, and each interest carries its carousel's type. A second read with the cache on
 * is served without a new request. The Config is a reflection proxy and the four DAOs are fresh
 * instances.
 */
package com.rennomex.interest.repository

import com.rennomex.core.api.Config
import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.interest.repository.dagger.InterestRepositoryModule
import com.rennomex.repository.dao.CarouselObjectDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.dao.InterestObjectDAO
import com.rennomex.repository.dao.LeanEventDAO
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vc.ucic.domain.Interest
import vc.ucic.navigation.SearchType

class DiscoveryRepositoryImplTest {

    @Test
    fun discoverCarouselsAreFetchedWithoutEmptyOnesCachedAndServedInTheirOrder() = runBlocking {
        val server = MockWebServer()
        // Three carousels come back, but c2's interests list is empty, which is why the expected
        // result holds two. Only this one response is queued for the whole test.
        server.enqueue(MockResponse().setBody("""[
            {"id":"c1","name":"Top sources","type":"sources","interests":[
                {"id":"i1","name":"Daily","type":"source","youFollow":false,"youSubToPns":true}]},
            {"id":"c2","name":"Nothing","type":"topics","interests":[]},
            {"id":"c3","name":"Places","type":"places","interests":[
                {"id":"i2","name":"Paris","type":"place","youFollow":true}]}]"""))
        server.start()
        // A dynamic proxy stands in for Config: a call to getEndpoint returns the server's root
        // URL, and any other call gets an empty string.
        val config = Proxy.newProxyInstance(Config::class.java.classLoader, arrayOf(Config::class.java)) { _, m, _ ->
            if (m.name == "getEndpoint") server.url("/").toString() else ""
        } as Config
        val module = InterestRepositoryModule()
        // FollowingApi points at the same server; the request count checked below shows that no
        // follow request is sent in this test.
        val followApi = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(FollowingApi::class.java)
        val repository = module.providesDiscoveryRepository(module.providesInterestCarouselApi(config, OkHttpClient()),
            followApi, CarouselObjectDAO(), InterestObjectDAO(), EventObjectDAO(), LeanEventDAO())

        // Reduces each carousel to its title and its interests' (name, carouselType) pairs. The !!
        // fails the test on a null result, and the cast fails if an item is not an Interest.
        fun titlesAndInterests(useCache: Boolean) = runBlocking {
            repository.getDiscoveryResults(SearchType.ALL, useCache)!!.list.map { carousel ->
                carousel.title to carousel.interests.map { (it as Interest).name to it.carouselType }
            }
        }

        // carouselType takes the carousel's "type" ("sources", "places"), not the interest's own
        // "type" ("source", "place").
        val expected = listOf("Top sources" to listOf("Daily" to "sources"), "Places" to listOf("Paris" to "places"))
        assertEquals(expected, titlesAndInterests(useCache = false))
        // The first read sends exactly this path; SearchType.ALL adds nothing beyond limit=20.
        assertEquals("/v04/interests/discover?limit=20", server.takeRequest().path)
        assertEquals(expected, titlesAndInterests(useCache = true))
        // Still one request after the cached read, so the second result came from the cache and
        // not from the server.
        assertEquals(1, server.requestCount)
        server.shutdown()
    }
}
