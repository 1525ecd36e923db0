/*
 * Checks that the special-feed repository returns only one of the two feeds its API gives and
 * serves a repeat request without calling the API again. A dynamic proxy stands in for the API and
 * counts each call in `calls`.
 */
package com.rennomex.special.repository

import com.rennomex.repository.dao.FeedObjectDAO
import com.rennomex.special.api.SpecialFeedApi
import com.rennomex.special.api.dto.SpecialFeedDTO
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class SpecialFeedRepositoryImplTest {
    private var calls = 0
    /**
     * The proxy answers every method of SpecialFeedApi with the same successful two-item list, and
     * each answer bumps `calls`. The two DTOs differ in their dates and in their two boolean
     * flags.
     */
    private val api = Proxy.newProxyInstance(SpecialFeedApi::class.java.classLoader, arrayOf(SpecialFeedApi::class.java)) { _, _, _ ->
        calls++
        Response.success(listOf(
            SpecialFeedDTO("Elections", "a", "", "2024-05-01T10:00:00.000Z", true, false),
            SpecialFeedDTO("Old", "b", "", "2024-04-01T10:00:00.000Z", false, true),
        ))
    } as SpecialFeedApi

    @Test
    fun fetchedFeedsAreCachedAndOutdatedOnesHidden() = runBlocking {
        val repository = SpecialFeedRepositoryImpl(api, FeedObjectDAO())
        // The first request passes true and the second passes false. The test expects the false
        // call to return a list equal to the first while `calls` stays at 1.
        val fresh = repository.getSpecialFeeds(0L, true)
        assertEquals(listOf("a"), fresh.map { it.id })
        assertEquals(fresh, repository.getSpecialFeeds(0L, false))
        assertEquals(1, calls)
    }
}
