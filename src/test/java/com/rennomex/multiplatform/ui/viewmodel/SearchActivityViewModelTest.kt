/*
 * Drives SearchActivityViewModel, built by the app's Koin graph, against a fake backend. One test
 * pages a V1 search query and checks how the second page merges into the first. The other follows
 * a found topic that the server refuses. Each test queues canned answers on backend before
 * building the model, then calls the model. It polls the model's state with runUntil and finally
 * asserts on the state, the stored preferences and the recorded request bodies.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search screen with the search UI flag on: a query's first page, then the next page merged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityViewModelTest {
    /**
     * Any request without a queued answer gets a 404 with an empty JSON object, so only the
     * endpoints a test scripts return data.
     */
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }
    /**
     * Replaces BetaMembership with a stub whose isFeatureEnabled ignores its fallback:
     * isFeatureEnabled("updateSearchUi", false) is true, while any other flag is false even with
     * fallback true.
     */
    private val searchUiOn = module {
        single<BetaMembership> {
            object : BetaMembership {
                override fun isInitialized() = true
                override suspend fun initialize() {}
                override fun reset() {}
                override fun isNewUiEnabled() = true
                override fun isFeatureEnabled(flag: String, fallback: Boolean) = flag == "updateSearchUi"
                override fun settingsV1Enabled() = false
                override fun settingsV2Enabled() = false
            }
        }
    }

    /**
     * Builds the comma-joined story objects for a storyResults array; stories(15..16) yields s15
     * and s16, so the second page repeats s15 from the first.
     */
    private fun stories(ids: IntRange) = ids.joinToString(",") { """{"id":"s$it","type":"story","title":"Story $it"}""" }

    @After
    fun tearDown() {
        // Stops the global Koin context so the next test's graph starts from nothing.
        stopKoin()
    }

    @Test
    fun aQueryShowsItsFirstPageAndScrollingToItsEndAppendsTheNext() {
        // Both pages are queued for the same path, and the test expects the first search call to
        // get the 15-story page and the second call the 2-story page.
        backend.answer("/v7/search", 200, """{"data":{"prioritizedResultType":"story","interestResults":[],"storyResults":[${stories(1..15)}]}}""")
        backend.answer("/v7/search", 200, """{"data":{"prioritizedResultType":"story","interestResults":[],"storyResults":[${stories(15..16)}]}}""")
        val model = appGraph(backend, RecordingLogger(), extra = arrayOf(searchUiOn))
            .get<SearchActivityViewModel> { parametersOf(SavedStateHandle()) }

        model.searchV1("vote")
        runUntil { model.getUiStateV1().value is UiStateSearchV1.Results }
        val first = model.getUiStateV1().value as UiStateSearchV1.Results
        assertEquals(15, first.stories.size)
        // A full page of 15 gives nextOffset 15, which the load-more call below passes back.
        assertEquals(15, first.nextOffset)

        model.loadMoreSearchResults(forceRefresh = false, offset = 15)
        runUntil { (model.getUiStateV1().value as UiStateSearchV1.Results).stories.size > 15 }
        val merged = model.getUiStateV1().value as UiStateSearchV1.Results
        // The repeated story is shown once; a short page ends the paging.
        assertEquals((1..16).map { "s$it" }, merged.stories.map { it.id })
        assertEquals(null, merged.nextOffset)
        assertEquals(false, merged.isLoadingMore)
        // Only bodies searching for vote are counted, and the later one must carry the offset 15
        // given to loadMoreSearchResults; the assertion message is that body.
        val searches = backend.bodies.filter { "\"searchText\":\"vote\"" in it }
        assertEquals(2, searches.size)
        assertTrue(searches[1], "\"offset\":15" in searches[1])
    }

    @Test
    fun aFollowTheServerRefusesLeavesTheFoundTopicUnfollowed() {
        backend.answer("/v04/search", 200, """{"searchResults":[{"id":"t1","type":"topic","title":"Climate","icon":""}]}""")
        // The 400 refusal carries a limit message, which should set interestLimit in the
        // preferences rather than mark the topic followed.
        backend.answer("/v04/interests/updateMy", 400, """{"error":"Topic limit reached","code":0}""")
        val preferences = MemoryPreferences()
        // Built without searchUiOn and with its own preferences, so the flag set by the refused
        // follow can be read back; this test drives startSearch and getUiState rather than the V1
        // calls.
        val model = appGraph(backend, RecordingLogger(), preferences).get<SearchActivityViewModel> { parametersOf(SavedStateHandle()) }

        model.startSearch("cli", false)
        runUntil { model.getUiState().value is UiStateSearch.Content }
        model.followInterest((model.getUiState().value as UiStateSearch.Content).searchResults.single() as Interest, true)
        runUntil { preferences.getBoolean("interestLimit", false) }
        // The found list is rebuilt right after that flag is set.
        Thread.sleep(500)

        val topic = (model.getUiState().value as UiStateSearch.Content).searchResults.single() as Interest
        // The rebuilt list still shows the topic as not followed.
        assertEquals(false, topic.follow)
    }
}
