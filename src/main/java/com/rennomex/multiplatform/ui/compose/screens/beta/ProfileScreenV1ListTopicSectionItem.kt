/*
 * Renders the topic section at a given lazy-list index through
 * ProfileTopicStoriesSectionV1Compose, supplying a story handler, both section callbacks and 16dp
 * horizontal padding.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.compose.profile.ProfileTopicStoriesSectionV1Compose
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection

internal class ProfileScreenV1ListTopicSectionItem(
    private val sections: List<ProfileV1TopicSection>,
    private val forward: (String, Map<String, Any?>) -> Unit,
    private val sectionCallback: (String) -> Unit,
    private val sectionSecondaryCallback: (String) -> Unit
) {
    @Composable
    fun Item(scope: LazyItemScope, index: Int): Unit {
        // The index must be a valid position in sections.
        val section: ProfileV1TopicSection = this.sections[index]
        // Remembered with forward and section as keys, so recompositions reuse one handler and a
        // new one is built only when either key changes.
        val storyPostHogHandler: StoryPostHogHandler =
            remember(this.forward, section) {
                StoryPostHogHandler(this.forward, section)
            }
        ProfileTopicStoriesSectionV1Compose(
            section,
            storyPostHogHandler,
            this.sectionCallback,
            this.sectionSecondaryCallback,
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
