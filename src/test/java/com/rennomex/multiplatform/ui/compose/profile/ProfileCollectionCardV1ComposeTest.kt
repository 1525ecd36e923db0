/*
 * Renders one followed collection card in the app theme, taps its title and checks that the open
 * callback gets the collection's id.
 */
package com.rennomex.multiplatform.ui.compose.profile

import android.app.Application
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A followed collection on the profile opens its feed by id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileCollectionCardV1ComposeTest {

    @Test
    fun aCollectionShowsItsTitleAndATapOpensItsFeed() {
        // c9 is the id expected back, and Climate is the title the test taps.
        val collection = ProfileV1Collection("c9", "Climate", "Stories on the climate", null, listOf("#1677B8"),
            listOf("Glaciers shrink faster"), 12, feedType = "collection")
        val opened = mutableListOf<String>()
        val host = ComposeHost {
            // The first lambda receives what a tap opens; the second is left empty.
            GroundKmpAppTheme { ProfileCollectionCardV1Compose(collection, { opened += it }, {}, environment = null) }
        }
        // The message lists every shown text if the title is missing.
        assertTrue(host.texts().toString(), "Climate" in host.texts())
        host.click("Climate")
        host.close()
        // A single "c9" means one tap opened the feed once, by id rather than by title.
        assertEquals(listOf("c9"), opened)
    }
}
