/*
 * Shows SearchStoryComposable inside the app theme for a default preview story that has been given
 * its own id and title. It checks that the title appears and that tapping it passes the story's id
 * to the open callback.
 */
package com.rennomex.multiplatform.ui.compose.search

import android.app.Application
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A story in the search results shows its title and opens the story by id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchStoryComposableTest {

    @Test
    fun aStoryShowsItsTitleAndATapOpensIt() {
        // copy keeps every other field of the preview story, so only the id and title are under
        // test.
        val story = getDefaultStory().copy(id = "story-7", title = "Floods in the north")
        val opened = mutableListOf<String>()
        val host = ComposeHost { GroundKmpAppTheme { SearchStoryComposable(story, environment = null) { opened += it } } }
        assertTrue(host.texts().toString(), "Floods in the north" in host.texts())
        host.click("Floods in the north")
        host.close()
        // The callback gets the id, story-7, not the title that was tapped.
        assertEquals(listOf("story-7"), opened)
    }
}
