/*
 * Builds a sample profile screen and an edit-topics label for the beta profile UI. The profile
 * screen gets fixed content and empty handlers passed by function reference. Each composable is
 * also stored in a private file-level lambda, so one instance is created when the file is first
 * used and reused on every reference. renderEditTopicsLabel restyles the shared utility text style
 * before drawing it.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Action
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1TopicSection
import com.rennomex.multiplatform.ui.viewmodel.UiStateProfile

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.profile_v1_edit_topics
import obdebex.ground_multiplatform.generated.resources.profile_v1_read_history
import obdebex.ground_multiplatform.generated.resources.saved_stories
import obdebex.ground_multiplatform.generated.resources.ic_m_history
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_bookmarked

import org.jetbrains.compose.resources.stringResource

/**
 * Holds renderEditTopicsLabel as one file-level instance, so every reference gets the same lambda
 * object rather than a new one each time.
 */
private val editTopicsLabelLambda: @Composable () -> Unit = { renderEditTopicsLabel() }

/**
 * Holds the sample profile screen in the same way as the label lambda above.
 */
private val profileContentLambda: @Composable () -> Unit = { renderProfileContent() }

// Profile screen filled with sample data and no-op callbacks.
@Composable
private fun renderProfileContent() {
// ContentV1 gets two actions, one collection, two topics and one topic section. The Technology
// topic is built twice, once in the topic list and once inside its section. The two stories cover
// both the ITEM and HEADLINE card types. Both count texts are the string "88", not numbers.
ProfileScreenV1List(
content = UiStateProfile.ContentV1(
    listOf(
        ProfileV1Action(
            title = stringResource(Res.string.profile_v1_read_history),
            icon = Res.drawable.ic_m_history,
            countText = "88",
        ),
        ProfileV1Action(
            title = stringResource(Res.string.saved_stories),
            icon = Res.drawable.ic_m_profile_bookmarked,
            countText = "88",
        ),
    ),
    listOf(
        ProfileV1Collection(
            "blindspot",
            "Blindspot",
            "Stories getting different levels of attention across the political spectrum.",
            null,
            listOf("#1677B8"),
            listOf(
                "Markets react as lawmakers debate a new spending package",
                "Local officials prepare emergency shelters ahead of storms",
                "New research tracks how voters see the economy",
            ),
            124,
            feedType = "collection",
        ),
    ),
    listOf(
        ProfileV1Topic(id = "technology", title = "Technology", null),
        ProfileV1Topic(id = "world", title = "World News", null),
    ),
    listOf(
        ProfileV1TopicSection(
            topic = ProfileV1Topic(id = "technology", title = "Technology", null),
            stories =
                listOf(
                    StoryCardV1(
                        id = "1",
                        cardType = StoryCardTypeV1.ITEM,
                        headline = "Chipmakers announce new investments as demand for AI systems grows",
                    ),
                    StoryCardV1(
                        id = "2",
                        cardType = StoryCardTypeV1.HEADLINE,
                        headline = "Regulators ask large platforms for more detail on data practices",
                    ),
                ),
        ),
    ),
    false,
),
onSettingsClick = ::onReadHistoryClick,
onEditTopicsClick = ::onSavedStoriesClick,
onTopicClick = ::onTopicClick,
onLinkClick = ::onEditTopicsClick,
onCollectionClick = ::onSourceSelected,
onSaveClick = ::onEventTracked,
onReportClick = ::onLinkClick,
onCollectionMenuClick = ::onCollectionClick,
onLoadMoreClick = ::onSeeAllClick,
)
}

/**
 * These handlers do nothing. Each one's parameter list has to fit the function type of the screen
 * parameter it is passed to, because they are given as references.
 */
private fun onReadHistoryClick() {}

private fun onSavedStoriesClick() {}

private fun onTopicClick(topic: ProfileV1Topic) {}

private fun onEditTopicsClick() {}

private fun onSourceSelected(sourceId: String) {}

/**
 * Takes an event name and a property map and ignores both.
 */
private fun onEventTracked(
eventName: String,
properties: Map<String, Any>,
) {}

private fun onLinkClick(url: String) {}

private fun onCollectionClick(collection: ProfileV1Collection) {}

private fun onSeeAllClick() {}

@Composable
private fun renderEditTopicsLabel() {
    // Pads the text 12dp on the left and right and centres it within the box.
    Box(
        modifier = Modifier.padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Copies utilitySm rather than changing it, so other users of that style are untouched.
        // FontSynthesis.None stops the platform from faking bold or italic. The line-height copy
        // centres the glyphs within the line and uses Tight mode.
        Text(
            text = stringResource(Res.string.profile_v1_edit_topics),
            style =
                MaterialTheme.groundTypography.utilitySm.copy(
                    fontSynthesis = FontSynthesis.None,
                    lineHeightStyle =
                        LineHeightStyle.Default.copy(
                            alignment = LineHeightStyle.Alignment.Center,
                            mode = LineHeightStyle.Mode.Tight,
                        ),
                ),
        )
    }
}
