/*
 * Checks that when switching local news from Berlin to Paris fails, the screen ends in an error
 * rather than still showing Berlin's stories. The Koin graph is built around a fake backend. A
 * module then overrides DiscoveryRepository with a delegate to the real implementation. Its
 * getLocalNews returns one Berlin story, with Berlin selected and Paris offered. Its
 * getLocalNewsForPlace throws on every call. The view model starts from the groupId in its saved
 * state, waits for Berlin's story, selects Paris and waits for loading to end or an error to
 * appear.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.DiscoveryRepositoryImpl
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.dto.FeedV7DataDTO
import com.rennomex.multiplatform.repository.dto.FeedV7FeedRefDTO
import com.rennomex.multiplatform.repository.dto.FeedV7FilterDTO
import com.rennomex.multiplatform.repository.dto.FeedV7SectionDTO
import com.rennomex.multiplatform.repository.dto.FeedV7StoryDTO
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Local news opened on Berlin; the user picks Paris while the server cannot answer for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalNewsViewModelTest {
    @After
    fun tearDown() {
        // Stops the global Koin context so each test builds its graph from scratch.
        stopKoin()
    }

    /**
     * Builds one place filter: an entity reference of type place with relationship local, carrying
     * a label and a selected flag.
     */
    private fun place(id: String, label: String, selected: Boolean) =
        FeedV7FilterDTO(label, selected, FeedV7FeedRefDTO("entity", entityType = "place", entityId = id, relationship = "local"))

    @Test
    fun aFailedSwitchToAnotherPlaceDoesNotLeaveTheOldPlacesStoriesUnderAStaleSelection() {
        val berlinStory = FeedV7StoryDTO(id = "a", cardType = "item", headline = "Berlin story")
        val places = module {
            single<DiscoveryRepository> {
                // Delegation keeps every other repository call on the real implementation, built
                // from seven graph dependencies; only the two local news calls are replaced.
                object : DiscoveryRepository by DiscoveryRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) {
                    /**
                     * Returns the same Berlin section whatever offset, limit or groupId is asked
                     * for.
                     */
                    override suspend fun getLocalNews(offset: Int, limit: Int, groupId: String?) = FeedV7DataDTO(
                        section = FeedV7SectionDTO(
                            id = "local", type = "local", title = "Local", componentIds = listOf("a"), items = listOf(berlinStory),
                            filters = listOf(place("berlin", "Berlin", true), place("paris", "Paris", false)),
                        ),
                    )

                    /**
                     * Fails every per-place request, as a server answering 503 would.
                     */
                    override suspend fun getLocalNewsForPlace(
                        entityId: String, offset: Int, limit: Int, params: Map<String, String>,
                    ): FeedV7DataDTO = throw Exception("getLocalNewsForPlace($entityId) request failed with 503")
                }
            }
        }
        val backend = FakeBackend().apply { otherwise = 404 to "{}" }
        val koin = appGraph(backend, RecordingLogger())
        // allowOverride lets this definition replace any DiscoveryRepository the graph already
        // holds.
        koin.loadModules(listOf(places), allowOverride = true)
        // groupId berlin in the saved state makes Berlin the starting place.
        val model = koin.get<LocalNewsViewModel> { parametersOf(SavedStateHandle(mapOf("groupId" to "berlin"))) }
        fun content() = model.uiState.value as? UiStateLocalNews.Content
        // Berlin's story must be on screen before the switch, or the final check would prove
        // nothing.
        runUntil { content()?.module?.stories?.isNotEmpty() == true }

        model.selectLocation("paris")
        // Either outcome ends the wait; the assertion below decides which one is right.
        runUntil { content()?.module?.isLoading == false || model.uiState.value is UiStateLocalNews.Error }

        // Selection and paging now follow Paris: Berlin's stories must not stay on screen as if nothing changed.
        assertTrue(model.uiState.value.toString(), model.uiState.value is UiStateLocalNews.Error)
    }
}
