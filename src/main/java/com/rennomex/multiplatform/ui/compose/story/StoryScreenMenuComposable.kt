/*
 * Builds a story menu as a lazy vertical list with rows for full bias analysis, share, show less
 * or topic visibility, save, options, list options and, in debug mode, debug. Each row's click
 * goes to a private handler that may log an analytics event. The handler then either passes the
 * story's properties to the caller's callback or calls onSubscriptionRequired when the feature is
 * blocked. Row colours and lock icons come from PaidFeatureStorage, while the show-less click is
 * gated by the environment's app features. The environment, storage and logger are nullable Koin
 * injections, so a missing one skips its logging or lock check and does not stop the callback.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.rememberTopicVisibilityEnabled
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.isDebugMode
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.debug
import obdebex.ground_multiplatform.generated.resources.full_bias_distribution
import obdebex.ground_multiplatform.generated.resources.ic_m_analysis
import obdebex.ground_multiplatform.generated.resources.ic_m_bookmark
import obdebex.ground_multiplatform.generated.resources.ic_m_bookmarked
import obdebex.ground_multiplatform.generated.resources.ic_m_debug
import obdebex.ground_multiplatform.generated.resources.ic_m_less_like_this
import obdebex.ground_multiplatform.generated.resources.ic_m_list_options
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_options
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_topic_visibility_v1
import obdebex.ground_multiplatform.generated.resources.less_like_this
import obdebex.ground_multiplatform.generated.resources.list_options
import obdebex.ground_multiplatform.generated.resources.options
import obdebex.ground_multiplatform.generated.resources.save_for_later
import obdebex.ground_multiplatform.generated.resources.share
import obdebex.ground_multiplatform.generated.resources.topic_visibility_title
import obdebex.ground_multiplatform.generated.resources.unsave_for_later
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

/**
 * Maps the follow flag to the save row's icon, the filled bookmarked drawable for true and the
 * outline bookmark for false; getSaveTitle takes the same flag so that icon and label always
 * agree.
 */
fun getSaveIcon(youFollowEvent: Boolean): DrawableResource =
    when (youFollowEvent) {
        true -> Res.drawable.ic_m_bookmarked
        false -> Res.drawable.ic_m_bookmark
    }

/**
 * A followed story gets the unsave label and any other story the save label, matching the icon
 * that getSaveIcon picks for the same flag.
 */
fun getSaveTitle(youFollowEvent: Boolean): StringResource =
    when (youFollowEvent) {
        true -> Res.string.unsave_for_later
        false -> Res.string.save_for_later
    }

/**
 * Every callback receives the same properties object this menu was given, and the menu keeps no
 * state of its own besides the topic visibility flag. Row order in the list is fixed by the
 * sequence of item calls below.
 */
@Composable
fun StoryScreenMenuComposable(
    modifier: Modifier,
    properties: StoryProperties,
    environment: MultiplatformEnvironment? = koinInject(),
    storage: PaidFeatureStorage? = koinInject(),
    logger: MultiplatformLogger? = koinInject(),
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onFullBiasAnalysis: (StoryProperties) -> Unit,
    onShare: (StoryProperties) -> Unit,
    onShowLess: (StoryProperties) -> Unit,
    onFollow: (StoryProperties) -> Unit,
    onListOption: (StoryProperties) -> Unit,
    onOption: (StoryProperties) -> Unit,
    onDebug: (StoryProperties) -> Unit,
) {
    // Read once per composition of this function; it swaps only the text and icon of the show-less
    // row, while that row's lock state and click handling stay the same either way.
    val topicVisibilityEnabled = rememberTopicVisibilityEnabled()
    // Every row sets a transparent container colour, so whatever lies behind the list shows
    // through the rows.
    LazyColumn(modifier = modifier) {
        item {
            // Locked only when storage is present, returns a feature and that feature's enabled is
            // exactly false. A null storage or a missing feature makes the comparison null ==
            // false, which is false, so the row is shown unlocked.
            val isFullBiasAnalysisLocked = storage?.getFeature("fullBiasAnalysis")?.enabled == false
            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(Res.string.full_bias_distribution),
                        color = if (isFullBiasAnalysisLocked) {
                            // The dimmed outlineVariant colour marks the row as locked; the lock
                            // icon and the icon tint below use the same condition.
                            MaterialTheme.colorScheme.outlineVariant
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        }
                    )
                },
                modifier = Modifier.clickable {
                    // The row stays clickable while locked, and the handler takes the computed
                    // lock flag to choose between the subscription prompt and the analysis
                    // callback.
                    onFullBiasAnalysisClick(
                        logger, isFullBiasAnalysisLocked, onSubscriptionRequired, onFullBiasAnalysis, properties
                    )
                },
                leadingContent = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(Res.drawable.ic_m_analysis),
                        contentDescription = "Localized description",
                        tint = if (isFullBiasAnalysisLocked) {
                            MaterialTheme.colorScheme.outlineVariant
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        }
                    )
                },
                trailingContent = {
                    if (isFullBiasAnalysisLocked) {
                        // The trailing slot shows the lock icon only while locked and is left
                        // empty otherwise.
                        Icon(
                            painter = painterResource(Res.drawable.ic_m_lock),
                            contentDescription = "drawable icons",
                            tint = MaterialTheme.colorScheme.outlineVariant
                        )
                    }
                },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }

        // Share has no lock check; every tap logs and then calls onShare.
        item {
            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(Res.string.share),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                },
                modifier = Modifier.clickable { onShareClick(properties, logger, onShare) },
                leadingContent = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(Res.drawable.ic_m_share),
                        contentDescription = "Localized description",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                },
                trailingContent = {},
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }

        item {
            // The lock state comes from the paid features, the click checks the app features
            val isShowLessLocked = storage?.getFeature("showLess")?.enabled == false
            // Example: storage reports showLess enabled, but the environment's app features report
            // it disabled. The row is then drawn in normal colours with no lock icon, yet a tap
            // still calls onSubscriptionRequired.
            ListItem(
                headlineContent = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The title string follows topicVisibilityEnabled, while its colour
                        // follows the paid-feature lock flag.
                        Text(
                            text = stringResource(
                                if (topicVisibilityEnabled) {
                                    Res.string.topic_visibility_title
                                } else {
                                    Res.string.less_like_this
                                }
                            ),
                            color = if (isShowLessLocked) {
                                MaterialTheme.colorScheme.outlineVariant
                            } else {
                                MaterialTheme.colorScheme.onBackground
                            }
                        )
                    }
                },
                modifier = Modifier.clickable {
                    // Gets the environment rather than isShowLessLocked, so the click makes its
                    // own feature check instead of reusing the display state.
                    onShowLessClick(environment, onSubscriptionRequired, properties, logger, onShowLess)
                },
                leadingContent = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(
                            if (topicVisibilityEnabled) {
                                // The icon is chosen on the same flag as the title, so both switch
                                // together.
                                Res.drawable.ic_m_utility_topic_visibility_v1
                            } else {
                                Res.drawable.ic_m_less_like_this
                            }
                        ),
                        contentDescription = "Localized description",
                        tint = if (isShowLessLocked) {
                            MaterialTheme.colorScheme.outlineVariant
                        } else {
                            MaterialTheme.colorScheme.onBackground
                        }
                    )
                },
                trailingContent = {
                    if (isShowLessLocked) {
                        // The lock icon appears under the same paid-feature condition that dims
                        // the title and icon tint.
                        Icon(
                            painter = painterResource(Res.drawable.ic_m_lock),
                            contentDescription = "drawable icons",
                            tint = MaterialTheme.colorScheme.outlineVariant
                        )
                    }
                },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }

        item {
            // Label and icon both depend on properties.youFollow, but a tap always calls onFollow,
            // so that callback must decide whether the tap follows or unfollows. This row has no
            // trailing content.
            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(getSaveTitle(properties.youFollow)),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                },
                modifier = Modifier.clickable { onFollowClick(properties, logger, onFollow) },
                leadingContent = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(getSaveIcon(properties.youFollow)),
                        contentDescription = "Localized description",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }

        item {
            // The options row is never locked and logs nothing; a tap forwards straight to
            // onOption.
            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(Res.string.options),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                },
                modifier = Modifier.clickable { onOptionClick(onOption, properties) },
                leadingContent = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(Res.drawable.ic_m_options),
                        contentDescription = "Localized description",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }

        item {
            // Like the options row, the list-options row is never locked and logs nothing; a tap
            // forwards straight to onListOption.
            ListItem(
                headlineContent = {
                    Text(
                        text = stringResource(Res.string.list_options),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                },
                modifier = Modifier.clickable { onListOptionClick(onListOption, properties) },
                leadingContent = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(Res.drawable.ic_m_list_options),
                        contentDescription = "Localized description",
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        }

        // Only offered in debug builds
        if (isDebugMode()) {
            // When isDebugMode returns false, this item is never added, so the list ends at list
            // options.
            item {
                ListItem(
                    headlineContent = {
                        Text(
                            text = stringResource(Res.string.debug),
                            color = MaterialTheme.colorScheme.onBackground
                        )
                    },
                    modifier = Modifier.clickable { onDebugClick(onDebug, properties) },
                    leadingContent = {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(Res.drawable.ic_m_debug),
                            contentDescription = "Localized description",
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    },
                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                )
            }
        }
    }
}

/**
 * The tap event is logged first on every path, locked or not. A locked tap then calls
 * onSubscriptionRequired with an Analysis source. An unlocked tap logs a second tracking call and
 * then opens the analysis. With a null logger, neither event is sent but the chosen callback still
 * runs.
 */
private fun onFullBiasAnalysisClick(
    logger: MultiplatformLogger?,
    isFullBiasAnalysisLocked: Boolean,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    onFullBiasAnalysis: (StoryProperties) -> Unit,
    properties: StoryProperties,
) {
    logger?.logAmplitudeEvent(
        "EvRoom-UserInteraction",
        persistentMapOf("Section" to "EvRoom", "Action" to "Tap on full analysis")
    )
    when (isFullBiasAnalysisLocked) {
        // A new Analysis source is created on each locked tap.
        true -> onSubscriptionRequired(SubscriptionRequiredSource.Analysis())
        false -> {
            // This call is reached only on the unlocked path, and it runs before
            // onFullBiasAnalysis so that tracking happens ahead of any navigation the callback
            // triggers.
            trackBreakdownInteraction(logger, "EvRoom-ShowFullCoverage", "Bias")
            onFullBiasAnalysis(properties)
        }
    }
}

private fun onShowLessClick(
    environment: MultiplatformEnvironment?,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
    properties: StoryProperties,
    logger: MultiplatformLogger?,
    onShowLess: (StoryProperties) -> Unit,
) {
    // Blocks only when the environment and its appFeatures are both present and isFeatureEnabled
    // returns false. A null environment or null appFeatures makes the comparison false, so the
    // else branch runs and the action goes ahead. A blocked tap logs no event.
    if (environment?.appFeatures?.isFeatureEnabled("showLess") == false) {
        onSubscriptionRequired(SubscriptionRequiredSource.ShowLess())
    } else {
        // The event is logged only on the allowed path and carries the story id, so each logged
        // tap can be tied to a specific story.
        logger?.logAmplitudeEvent(
            "Browse-ShowMeLess", persistentMapOf("View" to "List", "Id" to properties.id)
        )
        onShowLess(properties)
    }
}

/**
 * Logs the same Browse-Follow event whether the tap follows or unfollows, because the current
 * follow state is not passed here. onFollow is called after the log, even when logger is null.
 */
private fun onFollowClick(
    properties: StoryProperties,
    logger: MultiplatformLogger?,
    onFollow: (StoryProperties) -> Unit
) {
    logger?.logAmplitudeEvent(
        "Browse-Follow",
        hashMapOf("Screen" to "EvRoom", "Id" to properties.id, "Module" to "EvRoom").toImmutableMap()
    )
    onFollow(properties)
}

/**
 * Logs the share event with the story id and then calls onShare. A null logger skips only the log.
 */
private fun onShareClick(
    properties: StoryProperties,
    logger: MultiplatformLogger?,
    onShare: (StoryProperties) -> Unit
) {
    logger?.logAmplitudeEvent(
        "Browse-Share",
        persistentMapOf("View" to "EvRoom", "Id" to properties.id).toImmutableMap()
    )
    onShare(properties)
}

/**
 * A plain forward with no logging or feature check; it is kept as a named handler like the other
 * rows.
 */
private fun onOptionClick(
    onOption: (StoryProperties) -> Unit,
    properties: StoryProperties
) {
    onOption(properties)
}

/**
 * Forwards the tap to onListOption unchanged, without logging.
 */
private fun onListOptionClick(
    onListOption: (StoryProperties) -> Unit,
    properties: StoryProperties
) {
    onListOption(properties)
}

/**
 * Reached only from the debug row, so it can run only when isDebugMode returned true during
 * composition.
 */
private fun onDebugClick(
    onDebug: (StoryProperties) -> Unit,
    properties: StoryProperties
) {
    onDebug(properties)
}

/**
 * The preview renders the app theme with empty content, so the menu itself does not appear in it.
 */
@Preview
@Composable
fun StoryScreenMenuComposablePreview() = GroundKmpAppTheme { }
