/*
 * Checks that the lean-event interactor from EventRepositoryModule fetches a story's per-user
 * data, emits it once, and writes the follow flag and interests into the story already held in
 * LeanEventDAO under the top feed. The MockWebServer queue sets the order: the first
 * getEventProperties call gets the JSON body and the second gets a 500. Both dispatchers are
 * Unconfined, so the flow's work runs on the runBlocking thread.
 */
package com.rennomex.event.repository.updater

import com.example.core.coroutine.CoroutineContextProvider
import com.rennomex.event.repository.api.EventApi
import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.multiplatform.ui.domain.PlaceLocation
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.objects.LeanBiasObject
import com.rennomex.repository.objects.LeanEventObject
import com.rennomex.repository.objects.LeanSourceObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LeanEventsInteractorTest {

    @Test
    fun refreshedStoryPropertiesAreStoredInTheFeedAndEmitted() = runBlocking {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"youFollow":true,"commentCount":4,"interests":[{"id":"i1",
            "name":"Climate","type":"topic","icon":null,"youFollow":true,"youShowLess":false,"youSubToPns":null}]}"""))
        // This second queued response is used by the second getEventProperties call near the end.
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(EventApi::class.java)
        val dao = LeanEventDAO()
        // Seeds the feed keyed top with story e1, with youFollow false and no interests, so the
        // later checks can only pass if the refresh wrote into this entry.
        dao.addToEvents("top", mutableListOf(LeanEventObject(id = "e1", start = "", title = "T", description = "",
            places = null, location = PlaceLocation(0.0, 0.0), feedCarousel = null, sourcesIcons = emptyList(),
            sampleSource = LeanSourceObject("", "", "", "", "", "", "", "", ""), interests = emptyList(),
            youFollow = false, hidden = false, bias = LeanBiasObject(false, 0f, 0f, 0f), viewed = false, cardLabel = "")))
        val contexts = object : CoroutineContextProvider {
            override val main = Dispatchers.Unconfined
            override val io = Dispatchers.Unconfined
        }
        val interactor = EventRepositoryModule().providesLeanEventInteractor(api, dao, contexts)

        val properties = interactor.getEventProperties("e1").toList().single()

        // takeRequest returns the first request made, which is the refresh for e1.
        assertEquals("/v04/eventRoom/feedUserData/e1", server.takeRequest().path)
        assertEquals(listOf(true, 4, "Climate", true), with(properties) {
            // postCount is checked against commentCount 4, and push is expected true even though
            // youSubToPns is null in the body.
            listOf(youFollow, postCount, interests.single().name, interests.single().push) })
        // getEvent returns null when the feed has no such story, and the !! turns that into a test
        // failure.
        val stored = dao.getEvent("top", "e1")!!
        assertEquals(true, stored.youFollow)
        assertEquals(properties.interests, stored.interests)
        // A failed refresh emits nothing and leaves the stored story as it was.
        assertEquals(emptyList<Any>(), interactor.getEventProperties("e1").toList())
        assertEquals(stored, dao.getEvent("top", "e1"))
        server.shutdown()
    }
}
