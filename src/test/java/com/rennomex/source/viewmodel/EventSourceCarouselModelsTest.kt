/*
 * Tests four source carousel view models of a story: factuality, across the globe, recommended and
 * spectrum. Each is built from reflective stub collaborators, a StoryRepository stub whose
 * getStoryOverview answers an overview holding just the section that model reads, and a
 * PaidFeatureStorage over a FakeBackend and in-memory preferences. assertSwipeSelects fetches the
 * story at the first source, checks that s1 is selected, selects index 1 and checks s2. Unconfined
 * scopes run the work on the test thread, and the main looper is idled after each step so values
 * posted to LiveData are set.
 */
package com.rennomex.source.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.dao.objects.AcrossGlobeObject
import com.rennomex.multiplatform.repository.dao.objects.BiasSpectrumObject
import com.rennomex.multiplatform.repository.dao.objects.FactualityObject
import com.rennomex.multiplatform.repository.dao.objects.RecommendedObject
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.dao.objects.StoryRecommendedSourceObject
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.rennomex.multiplatform.ui.domain.source.Source

/** The source carousels of a story: a swipe to another source selects it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventSourceCarouselModelsTest {

    /**
     * Sources differ by id and interest id, with the name built from the id; every other field is
     * fixed.
     */
    private fun source(id: String, interestId: String = "interest-$id") = StorySourceObject(
        "ref", id, interestId, "title", "description", "thumb", "location", "date", "icon", "flag",
        "name $id", "url", "en", "", "center", "center", "", 0f, "center", "", "high", false, null, emptyList(), false,
    )

    private val sources = listOf(source("s1"), source("s2"))
    private val logger = NullLogger()
    /**
     * loadSources answers the two sources; any other SourceRepository call answers null.
     */
    private val sourceRepository = stub<SourceRepository> { if (it == "loadSources") sources else null }
    /**
     * PaidFeatureStorage is built for real, over a FakeBackend with no queued answers and
     * in-memory preferences.
     */
    private val paidFeatureStorage =
        PaidFeatureStorage(UserPolicyRemoteRepository(FakeBackend().configurator(), logger), MemoryPreferences(), logger, AndroidCoroutines())
    private val scopes = object : CoroutineScopeProvider {
        override val main = CoroutineScope(Dispatchers.Unconfined)
        override val io = CoroutineScope(Dispatchers.Unconfined)
    }

    /**
     * Proxy for interface T answering by method name alone; by default every call answers null.
     */
    private inline fun <reified T> stub(noinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * getStoryOverview answers the given overview; any other StoryRepository call answers null.
     */
    private fun storyRepository(overview: StoryOverviewObject) = stub<StoryRepository> { if (it == "getStoryOverview") overview else null }

    /** The story's overview, with the one section that the screen lists. */
    private fun overview(
        factuality: FactualityObject? = null,
        spectrum: BiasSpectrumObject? = null,
        globe: AcrossGlobeObject? = null,
        recommended: RecommendedObject? = null,
    ) = StoryOverviewObject(
        "story-1", "Title", "", null, null, "", "https://share.example/story-1", null, "", "", "", "", null,
        factuality, null, spectrum, globe, recommended, emptyList(), emptyList(), 2, 2, 0,
    )

    /** Loads the story at the first source, swipes to the second, and checks each selection. */
    private fun assertSwipeSelects(fetch: () -> Unit, select: (Int) -> Unit, selected: LiveData<Source>) {
        // Fetching at s1 must select s1; idling the main looper lets a posted selection land
        // first.
        fetch()
        ShadowLooper.idleMainLooper()
        assertEquals("s1", selected.value?.id)

        // Index 1 in the loaded list is s2, so selecting it must make s2 the selected source.
        select(1)
        ShadowLooper.idleMainLooper()
        assertEquals("s2", selected.value?.id)
    }

    @Test
    fun swipingToAnotherFactualitySourceSelectsIt() {
        // Only the factuality section is set, holding s1 and s2.
        val overview = overview(factuality = FactualityObject(null, null, null, 1.0, null, 2, sources))
        val model = EventFactualitySourceModel(
            RuntimeEnvironment.getApplication(), stub(), stub(), stub(), sourceRepository, storyRepository(overview), paidFeatureStorage, logger, scopes,
        )
        // This model exposes selectedSourceLiveData as a property, while the other three expose
        // getSelectedSourceLiveData().
        assertSwipeSelects({ model.fetchEventForSource("story-1", "s1") }, model::selectSource, model.selectedSourceLiveData)
    }

    @Test
    fun swipingToAnotherSourceAcrossTheGlobeSelectsIt() {
        val overview = overview(globe = AcrossGlobeObject(sources))
        val model = EventGlobeSourceModel(
            RuntimeEnvironment.getApplication(), stub(), stub(), stub(), sourceRepository, storyRepository(overview), paidFeatureStorage, logger, scopes,
        )
        assertSwipeSelects({ model.fetchEventForSource("story-1", "s1") }, model::selectSource, model.getSelectedSourceLiveData())
    }

    @Test
    fun swipingToAnotherRecommendedSourceSelectsIt() {
        // Both recommended sources share the interest id interest, and the fetch below passes that
        // interest id in place of a source id.
        val recommended = listOf(source("s1", "interest"), source("s2", "interest"))
        val overview = overview(recommended = RecommendedObject(recommended.map { StoryRecommendedSourceObject("", "", "", "", it) }))
        // This model takes no SourceRepository; its sources come from the overview's recommended
        // section.
        val model = EventRecommendedSourceModel(
            RuntimeEnvironment.getApplication(), stub(), stub(), stub(), storyRepository(overview), paidFeatureStorage, logger, scopes,
        )
        assertSwipeSelects({ model.fetchEventForSource("story-1", "interest") }, model::selectSource, model.getSelectedSourceLiveData())
    }

    @Test
    fun swipingToAnotherSourceOnTheSpectrumSelectsIt() {
        // Only the spectrum section is set, holding the same two sources.
        val overview = overview(spectrum = BiasSpectrumObject(sources))
        val model = EventSpectrumSourceModel(
            RuntimeEnvironment.getApplication(), stub(), stub(), stub(), sourceRepository, storyRepository(overview), paidFeatureStorage, logger, scopes,
        )
        assertSwipeSelects({ model.fetchEventForSource("story-1", "s1") }, model::selectSource, model.getSelectedSourceLiveData())
    }
}
