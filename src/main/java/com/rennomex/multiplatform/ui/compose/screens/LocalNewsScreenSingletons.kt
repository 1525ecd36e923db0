/*
 * Defines composable lambdas for the local news screen as top-level vals, each wrapping one
 * private composable, so every read returns the same lambda instance. Three are slot contents: a
 * lazy-list loading item, a centered get-started label and an empty block. Two are previews that
 * pass fixed UiStateLocalNews.Content states, one empty and one populated, into
 * LocalNewsScreenContent with no-op callbacks.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1PreviewData
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.viewmodel.UiStateLocalNews

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.local_news_get_started

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.stringResource

/**
 * The LazyItemScope receiver lets this lambda be passed directly as the content of a lazy list
 * item.
 */
internal val loadingIndicatorLambda: @Composable LazyItemScope.() -> Unit = { loadingIndicatorItem() }

@Composable
private fun LazyItemScope.loadingIndicatorItem() {
    FeedLoadingIndicator()
}

/**
 * The RowScope receiver lets this lambda be passed as Row-style slot content.
 */
internal val getStartedLambda: @Composable RowScope.() -> Unit = { getStartedText() }

@Composable
private fun RowScope.getStartedText() {
    // fillMaxWidth combined with TextAlign.Center centers the text across the whole row width
    // instead of only within the text's own measured width.
    Text(
        text = stringResource(Res.string.local_news_get_started),
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.groundTypography.labelMd.withoutFontPadding(),
        textAlign = TextAlign.Center,
    )
}

/**
 * Renders nothing, for slots that need a composable value but should show no content.
 */
internal val emptyContentLambda: @Composable () -> Unit = { emptyLocalNewsContent() }

@Suppress("EmptyFunctionBlock")
@Composable
private fun emptyLocalNewsContent() {}

// ==================== Preview Content Lambdas ====================

internal val emptyPreviewLambda: @Composable () -> Unit = { localNewsEmptyPreview() }

@Composable
private fun localNewsEmptyPreview() {
    // Empty state: no location options, no stories, a null selectedLocationId and canLoadMore
    // false. locationSubscriptionSupported is left at its default.
    LocalNewsScreenContent(
        uiState = UiStateLocalNews.Content(
            module =
                LocalNewsModule(
                    title = "Local News",
                    dateUpdated = "",
                    locationSubscribedTitle = "",
                    locationOptions = persistentListOf(),
                    selectedLocationId = null,
                    stories = persistentListOf(),
                    canLoadMore = false,
                )
        ),
        onBackClick = {},
        onLocationSelect = {},
        onMoreClick = {},
        onStoryClick = {},
        onLinkClick = {},
        onRetryClick = {},
        onSettingsClick = {},
    )
}

internal val contentPreviewLambda: @Composable () -> Unit = { localNewsContentPreview() }

@Composable
private fun localNewsContentPreview() {
    // Populated state with three location options. Only "nearby" has true as its third argument,
    // and it matches selectedLocationId. It also has three stories of different StoryCardTypeV1
    // layouts, plus canLoadMore and locationSubscriptionSupported both true, so this preview
    // covers the options the empty preview leaves unset.
    LocalNewsScreenContent(
        uiState = UiStateLocalNews.Content(
            module =
                LocalNewsModule(
                    title = "Local News",
                    dateUpdated = "",
                    locationSubscribedTitle = "More Local News",
                    locationOptions =
                        persistentListOf(
                            LocalNewsLocation("nearby", "Nearby", true),
                            LocalNewsLocation("new-york", "New York, US", false),
                            LocalNewsLocation("london", "London, UK", false),
                        ),
                    selectedLocationId = "nearby",
                    stories =
                        persistentListOf(
                            FeedCardV1PreviewData.story(StoryCardTypeV1.MARQUEE_LARGE),
                            FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM),
                            FeedCardV1PreviewData.story(StoryCardTypeV1.MARQUEE_MEDIUM),
                        ),
                    canLoadMore = true,
                    locationSubscriptionSupported = true,
                )
        ),
        onBackClick = {},
        onLocationSelect = {},
        onMoreClick = {},
        onStoryClick = {},
        onLinkClick = {},
        onRetryClick = {},
        onSettingsClick = {},
    )
}
