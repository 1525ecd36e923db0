/*
 * Builds the rows of a story's overflow menu in two forms: ListItem rows for a Story, and
 * GroundOverflowMenuRowV1 rows for a StoryCardV1 inside a sheet's column. Both read the story's
 * stored properties through rememberFeedStoryProperties. That function collects the manager's flow
 * for the id and maps each value with one of the two toFeedStoryProperties overloads, so the save
 * row appears only after the first value. In both forms the show-less row passes through
 * showLessOrSubscribe, which checks the environment's feature flag before calling the visibility
 * callback. A topic-visibility setting swaps that row's label and icon.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.dao.objects.StoryPropertiesObject
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuRowV1
import com.rennomex.multiplatform.ui.compose.interest.rememberTopicVisibilityEnabled
import com.rennomex.multiplatform.ui.compose.story.getSaveIcon
import com.rennomex.multiplatform.ui.compose.story.getSaveTitle
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.toInterest
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.map
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.full_bias_distribution
import obdebex.ground_multiplatform.generated.resources.ic_m_analysis
import obdebex.ground_multiplatform.generated.resources.ic_m_flag
import obdebex.ground_multiplatform.generated.resources.ic_m_less_like_this
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_bookmark_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_bookmarked_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_flag_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_hide_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_more_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_post_stack_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_topic_visibility_v1
import obdebex.ground_multiplatform.generated.resources.less_like_this
import obdebex.ground_multiplatform.generated.resources.options
import obdebex.ground_multiplatform.generated.resources.report_issue
import obdebex.ground_multiplatform.generated.resources.save_for_later
import obdebex.ground_multiplatform.generated.resources.share
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title
import obdebex.ground_multiplatform.generated.resources.unsave_for_later
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Rows of a feed story's menu: full bias analysis (when the caller handles it), share, show less,
 * save (once the story's properties have loaded) and report issue.
 */
@Composable
internal fun FeedStoryMenuComposable(
    modifier: Modifier,
    story: Story,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onMenuItem: ((Story) -> Unit)?,
    onShare: () -> Unit,
    onChangeVisibility: () -> Unit,
    onSave: (StoryProperties) -> Unit,
    onFeedback: () -> Unit,
    environment: MultiplatformEnvironment? = koinInject(),
) {
    // Until the manager's flow emits, properties is null; the lambda fills title, share link and
    // image from this story and the rest from the stored object.
    val properties = rememberFeedStoryProperties(story.id) { it.toFeedStoryProperties(story) }
    // When the topic-visibility setting is on, the show-less row becomes the topic-visibility row.
    val topicVisibilityEnabled = rememberTopicVisibilityEnabled()
    Column(modifier) {
        // The analysis row exists only when a callback is given, and it passes the whole story
        // back.
        onMenuItem?.let { callback ->
            FeedStoryMenuRow(Res.string.full_bias_distribution, Res.drawable.ic_m_analysis) { callback(story) }
        }
        FeedStoryMenuRow(Res.string.share, Res.drawable.ic_m_share, onShare)
        FeedStoryMenuRow(
            if (topicVisibilityEnabled) Res.string.topic_visibility_title else Res.string.less_like_this,
            if (topicVisibilityEnabled) Res.drawable.ic_m_utility_topic_visibility_v1 else Res.drawable.ic_m_less_like_this,
        ) { showLessOrSubscribe(environment, onSubscriptionRequired, onChangeVisibility) }
        // While properties is null the save row is left out, so the menu gains a row once the
        // first value arrives. onSave gets the loaded properties, whose youFollow is the current
        // saved state, not the new one.
        properties?.let { loaded ->
            FeedStoryMenuRow(getSaveTitle(loaded.youFollow), getSaveIcon(loaded.youFollow)) { onSave(loaded) }
        }
        FeedStoryMenuRow(Res.string.report_issue, Res.drawable.ic_m_flag, onFeedback)
    }
}

/**
 * The V1 rows of a story card's menu, drawn inside the overflow sheet: details and share when the
 * caller handles them, show less, save (once the properties have loaded), report issue and the
 * caller's extra action.
 */
@Composable
internal fun ColumnScope.FeedStoryMenuV1Composable(
    modifier: Modifier,
    storyCard: StoryCardV1,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onDetail: (() -> Unit)?,
    onShare: (() -> Unit)?,
    onChangeVisibility: () -> Unit,
    onSave: (StoryProperties) -> Unit,
    onFeedback: () -> Unit,
    onExtraAction: (() -> Unit)?,
    environment: MultiplatformEnvironment? = koinInject(),
) {
    val properties = rememberFeedStoryProperties(storyCard.id) { it.toFeedStoryProperties(storyCard) }
    val topicVisibilityEnabled = rememberTopicVisibilityEnabled()
    // Only the details row passes showSeparatorTop = false; every other row leaves that argument
    // unset.
    onDetail?.let {
        GroundOverflowMenuRowV1(stringResource(Res.string.full_bias_distribution), Res.drawable.ic_m_utility_post_stack_v1, it, modifier, showSeparatorTop = false)
    }
    onShare?.let {
        GroundOverflowMenuRowV1(stringResource(Res.string.share), Res.drawable.ic_m_utility_share_android_v1, it, modifier)
    }
    // Without topic visibility this row uses the V1 hide icon, where the legacy menu uses the
    // less-like-this icon.
    GroundOverflowMenuRowV1(
        stringResource(if (topicVisibilityEnabled) Res.string.topic_visibility_title else Res.string.less_like_this),
        if (topicVisibilityEnabled) Res.drawable.ic_m_utility_topic_visibility_v1 else Res.drawable.ic_m_utility_hide_v1,
        { showLessOrSubscribe(environment, onSubscriptionRequired, onChangeVisibility) },
        modifier,
    )
    // If youFollow is true, the row shows the unsave label with the bookmarked icon; if false, it
    // shows the save label with the plain bookmark icon.
    properties?.let { loaded ->
        GroundOverflowMenuRowV1(
            stringResource(if (loaded.youFollow) Res.string.unsave_for_later else Res.string.save_for_later),
            if (loaded.youFollow) Res.drawable.ic_m_utility_bookmarked_v1 else Res.drawable.ic_m_utility_bookmark_v1,
            { onSave(loaded) },
            modifier,
        )
    }
    GroundOverflowMenuRowV1(stringResource(Res.string.report_issue), Res.drawable.ic_m_utility_flag_v1, onFeedback, modifier)
    // The extra action, when given, comes last, after report issue.
    onExtraAction?.let {
        GroundOverflowMenuRowV1(stringResource(Res.string.options), Res.drawable.ic_m_utility_more_android_v1, it, modifier)
    }
}

/**
 * One legacy menu row: the whole ListItem is clickable, and its container is transparent so the
 * menu's own background shows. The 24dp icon has no description because the headline names the
 * action.
 */
@Composable
private fun FeedStoryMenuRow(text: StringResource, icon: DrawableResource, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(text), color = MaterialTheme.colorScheme.onBackground) },
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onBackground,
            )
        },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
    )
}

/** The story's properties as they arrive, or null until the first value. */
@Composable
private fun rememberFeedStoryProperties(
    storyId: String,
    manager: StoryPropertiesManager = koinInject(),
    map: (StoryPropertiesObject) -> StoryProperties,
): StoryProperties? {
    // Remember is keyed on storyId and manager, so the same flow is kept across recompositions; a
    // new flow each time would restart collection. The map lambda is not a key, so for a given id
    // the lambda from its first composition stays in use.
    val flow = remember(storyId, manager) { manager.getStoryProperties(storyId).map(map) }
    // collectAsState starts at null, which callers read as not loaded yet.
    val properties by flow.collectAsState(initial = null)
    return properties
}

// As on the story screen, show less asks for a subscription when the app feature is off.
private fun showLessOrSubscribe(
    environment: MultiplatformEnvironment?,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onShowLess: () -> Unit,
) {
    // Only an explicit false asks for a subscription. A null environment or null appFeatures makes
    // the comparison null == false, which is false, so show less runs. With the flag off,
    // onSubscriptionRequired gets a ShowLess source and onShowLess is not called.
    if (environment?.appFeatures?.isFeatureEnabled("showLess") == false) {
        onSubscriptionRequired(SubscriptionRequiredSource.ShowLess())
    } else {
        onShowLess()
    }
}

/**
 * The stored follow state, post count and interests come from the object. Id, title, share link
 * and bias count come from the story, and a missing image or image URL gives an empty mediaUrl.
 */
private fun StoryPropertiesObject.toFeedStoryProperties(story: Story) = StoryProperties(
    id = story.id,
    title = story.title,
    shareUrl = story.shareUrl,
    mediaUrl = story.imageUrl?.imageUrl.orEmpty(),
    youFollow = youFollow,
    postCount = postCount,
    biasSourceCount = story.biasSourceCount,
    interests = interests.map { it.toInterest() }.toImmutableList(),
)

/**
 * The card's nullable fields get defaults: a null headline, share URL or image becomes an empty
 * string, and a null sourceCount becomes 0.
 */
private fun StoryPropertiesObject.toFeedStoryProperties(card: StoryCardV1) = StoryProperties(
    id = card.id,
    title = card.headline.orEmpty(),
    shareUrl = card.shareUrl.orEmpty(),
    mediaUrl = card.imageUrl.orEmpty(),
    youFollow = youFollow,
    postCount = postCount,
    biasSourceCount = card.sourceCount ?: 0,
    interests = interests.map { it.toInterest() }.toImmutableList(),
)
