/*
 * Checks how FactualityActivityViewModel groups a story's sources by factuality. A proxy
 * SourceRepository returns four sources from loadSources: one veryLow, two low and one veryHigh.
 * The very low section and the very high section are each 1 of 4, so each shows 25 percent rather
 * than a share taken from another section.
 */
package com.rennomex.multiplatform.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.dao.objects.StorySourceObject
import com.rennomex.multiplatform.ui.coroutines.AndroidCoroutines
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A story's sources by factuality, each section headed by its share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FactualityActivityViewModelTest {
    /**
     * Only the id and the factuality string vary; every other constructor value is fixed filler.
     */
    private fun source(id: String, factuality: String) = StorySourceObject(
        "ref", id, "interest", "title", "description", "thumb", "location", "date", "icon", "flag",
        "name", "url", "en", "", "center", "center", "", 0f, "center", "", factuality, false, null, emptyList(), false,
    )

    @Test
    fun theVeryLowAndVeryHighSectionsShowTheirOwnShares() {
        val sources = listOf(source("s1", "veryLow"), source("s2", "low"), source("s3", "low"), source("s4", "veryHigh"))
        // Every repository method other than loadSources returns null.
        val repository = Proxy.newProxyInstance(SourceRepository::class.java.classLoader, arrayOf(SourceRepository::class.java)) { _, method, _ ->
            if (method.name == "loadSources") sources else null
        } as SourceRepository
        val model = FactualityActivityViewModel(
            SavedStateHandle(mapOf("event_id" to "story-1", "sort" to "")), repository, RecordingLogger(), AndroidCoroutines(),
        )

        // The load is started here, and the state becomes Content only after the sources come back
        // off the main thread.
        model.getFactualityInfoForEvent("story-1")
        runUntil { model.uiState.value is FactualityUiState.Content }

        val content = model.uiState.value as FactualityUiState.Content
        assertEquals(25.0, content.veryLowSection.percentage, 0.01)
        assertEquals(25.0, content.veryHighSection.percentage, 0.01)
    }
}
