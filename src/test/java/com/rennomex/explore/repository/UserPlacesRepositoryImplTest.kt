/*
 * Tests UserPlacesRepositoryImpl's paging over an in-memory Room database. The PlacesApi proxy
 * answers each call by removing the next queued Response, and it records the call's second
 * argument as the offset. The checks show that a page at a non-zero offset adds to what is stored,
 * that offset 0 starts over from its own page, and that an error or null response makes the call
 * fail.
 */
package com.rennomex.explore.repository

import android.app.Application
import androidx.room.Room
import com.rennomex.explore.api.PlacesApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import vc.ucic.data.dao.GroundDataBase
import vc.ucic.data.dto.UserPlaceDTO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPlacesRepositoryImplTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), GroundDataBase::class.java)
        .allowMainThreadQueries().build()
    private val pages = ArrayDeque<Response<List<UserPlaceDTO>>?>()
    private val offsets = mutableListOf<Any?>()
    /**
     * Every PlacesApi method is answered the same way; an empty queue makes removeFirst throw
     * NoSuchElementException.
     */
    private val api = Proxy.newProxyInstance(PlacesApi::class.java.classLoader, arrayOf(PlacesApi::class.java)) { _, _, args ->
        offsets += args[1]
        pages.removeFirst()
    } as PlacesApi
    private val repository = UserPlacesRepositoryImpl(api, db.getPlaceDao())

    private fun place(id: String) = UserPlaceDTO(id, "Place $id", "city", null, null, null, null, 1f, 2f, 3f, 4f)

    @After
    fun tearDown() = db.close()

    @Test
    fun pagesAccumulateUntilAFreshFirstPage() = runBlocking {
        pages += Response.success(listOf(place("a")))
        pages += Response.success(listOf(place("b")))
        pages += Response.success(listOf(place("c")))
        // The first page, at offset 0, stores a.
        repository.getUserPlaces("user", 0)
        // Offset 15 adds b to the stored a; the result is sorted because the order of stored rows
        // is not part of the check.
        assertEquals(listOf("a", "b"), repository.getUserPlaces("user", 15).map { it.id }.sorted())
        // Offset 0 again returns only c, so a and b were dropped.
        assertEquals(listOf("c"), repository.getUserPlaces("user", 0).map { it.id })
        assertEquals(listOf<Any?>(0, 15, 0), offsets)
    }

    @Test
    fun aFailedOrMissingResponseThrows() = runBlocking {
        pages += Response.error(500, "".toResponseBody())
        pages += null
        // Both the 500 response and the null response must fail, and each one uses up one queued
        // entry.
        repeat(2) {
            assertTrue(runCatching { repository.getUserPlaces("user", 0) }.isFailure)
        }
    }
}
