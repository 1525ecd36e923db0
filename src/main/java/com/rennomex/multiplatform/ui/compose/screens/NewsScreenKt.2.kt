package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.ForYouSwitch
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.LocationNewsBanner
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.domain.storylist.TopNewsBanner
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed

@Composable
fun RowScope.TopBarActions(
    feedViewModel: NewsFragmentViewModel,
    onOpenEditionsPress: (() -> Unit)? = null,
    onOpenBlindspotPress: (() -> Unit)? = null,
    onOpenForYouPress: (() -> Unit)? = null,
    isEditionsSelected: State<Boolean>,
    feedFullyInitialized: State<Boolean>,
) {
    // Collected as state so the set of top-bar icons recomposes whenever the shown feed changes.
    // The branches below are checked in order, so a value that is both top/local and blindspot
    // shows only the editions icon.
    val isTopOrLocalFeedOpened by feedViewModel.isTopFeedShown().collectAsState()
    if (isTopOrLocalFeedOpened.isTopOrLocalFeed()) {
        EditionsTopBarIcon(isEditionsSelected.value, feedFullyInitialized.value) {
            // In every branch the view model is told about the click before the optional external
            // callback runs. The callback may be null, in which case only the view model reacts.
            feedViewModel.editionsClicked()
            onOpenEditionsPress?.invoke()
        }
    } else if (isTopOrLocalFeedOpened.isBlidspotFeed()) {
        OpenBlindspotEditionTopBarIcon(feedFullyInitialized.value) {
            feedViewModel.blindspotClicked()
            // Elvis fallback: when no onOpenBlindspotPress callback is passed, invoke() yields
            // null and the view model shows the blindspot selection itself. When a callback is
            // passed, that fallback never runs, so the callback must open the selection itself.
            onOpenBlindspotPress?.invoke()
                ?: feedViewModel.showBlindspotSelection()
        }

        // Same 16 dp gap as in the My Feed branch, keeping the second icon at a fixed distance
        // from the editions icon.
        Spacer(modifier = Modifier.width(16.dp))
        EditionsTopBarIcon(isEditionsSelected.value, feedFullyInitialized.value) {
            feedViewModel.editionsClicked()
            onOpenEditionsPress?.invoke()
        }
    } else if (isTopOrLocalFeedOpened.isMyFeed()) {
        // The For You icon's selected state is taken from feedFullyInitialized, not from any
        // selection state. While the feed is not yet fully initialized it gets the yellow
        // container.
        OpenForYouTopBarIcon(isSelected = feedFullyInitialized.value, onOpenForYouPress)
        Spacer(modifier = Modifier.width(16.dp))
        EditionsTopBarIcon(isEditionsSelected.value, feedFullyInitialized.value) {
            feedViewModel.editionsClicked()
            onOpenEditionsPress?.invoke()
        }
    } else {
        EditionsTopBarIcon(isEditionsSelected.value, feedFullyInitialized.value) {
            feedViewModel.editionsClicked()
            onOpenEditionsPress?.invoke()
        }
    }
}

@Composable
fun OpenBlindspotEditionTopBarIcon(
    isSelected: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // The 30 dp button is aligned top-start inside a box that wraps its height, so the row cannot
    // stretch it vertically.
    Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
        IconButton(
            onClick = { onClick?.invoke() },
            modifier = Modifier.size(30.dp),
            colors =
                IconButtonDefaults.iconButtonColors(
                    containerColor =
                        if (isSelected) {
                            // The container is transparent when isSelected is true and brand
                            // yellow when it is false. The flag therefore turns the highlight off
                            // rather than on.
                            Color.Transparent
                        } else {
                            md_theme_ground_brand_yellow
                        },
                ),
        ) { BlindspotIconContent(isSelected) }
    }
}

// Separate icon for My Feed.
@Composable
fun OpenForYouTopBarIcon(
    isSelected: Boolean,
    onClick: (() -> Unit)? = null,
) {
    Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
        IconButton(
            onClick = { onClick?.invoke() },
            modifier = Modifier.size(30.dp),
            colors =
                IconButtonDefaults.iconButtonColors(
                    containerColor =
                        if (isSelected) {
                            Color.Transparent
                        } else {
                            md_theme_ground_brand_yellow
                        },
                ),
        ) {
            ForYouIconContent(isSelected)
        }
    }
}

@PreviewApp
@Composable
@Suppress("CompilableFeatureApiPreview")
fun OpenForYouTopBarIconPreview() {
    // Previews the unselected state, which is the one drawn with the yellow container.
    OpenForYouTopBarIcon(isSelected = false)
}

@Composable
private fun NewsSnackBarHost(
    snackBarHostState: SnackbarHostState,
    model: NewsFragmentViewModel,
    onClick: (() -> Unit)? = null,
    snackMessage: State<SnackBarMessage>,
) {
    // The message is read once per recomposition, so a change to snackMessage recomposes the host
    // with the new message.
    val currentMessage = snackMessage.value
    // Dismissing clears all news messages. The action clears only the acted-on message and then
    // runs the optional onClick.
    GroundSnackbarHost(
        hostState = snackBarHostState,
        message = currentMessage,
        onDismiss = model::clearNewsMessages,
        onAction = { message ->
            model.clearSnackMessage(message)
            onClick?.invoke()
        },
    )
}

private fun LazyGridScope.addContentItems(
    uiStateContent: UiStateNewsFeed.Content,
    mapEnvironment: MultiplatformEnvironment,
    onNewsItemOpen: (Article) -> Unit,
    onBookmarkEditionsPress: (Article) -> Unit,
    onCandidateShow: () -> Unit,
    onNewsItemLongClick: (Article) -> Unit,
    model: NewsFragmentViewModel,
    onNewsItemButtonClick: () -> Unit,
    onRequestMoreClick: () -> Unit,
    onTryAgainClick: () -> Unit,
    onLoadingFinished: () -> Unit,
    onLocalNewsClick: (LocalNews) -> Unit,
    onNewsClick: (NewsClusterNews) -> Unit,
    onStoryNewsClick: (StoryTheme) -> Unit,
    onQuestClick: (Quest) -> Unit,
    onUserActedOn: (StoryLogger.UserAction) -> Unit,
    onCardOpen: (StoryLogger.CardType) -> Unit,
    storyLogger: StoryLogger,
) {
    // Items in the listed types span the full row (maxLineSpan), so banners, switches, carousels
    // and the loading indicator are never placed beside other items; every other item takes a
    // single column. A new full-width type must be added here or it is laid out as one cell.
    items(
        count = uiStateContent.items.count(),
        span = { index: Int ->
            when (uiStateContent.items[index]) {
                is InsetsCarousel,
                is LocationNewsBanner,
                is BlindspotSwitch,
                is FeedSwitch,
                is LoadingIndicator,
                is ForYouSwitch,
                is CandidatesCarousel,
                is DailyBriefingInsert,
                is InterestCarousel,
                is TopNewsBanner,
                -> GridItemSpan(this.maxLineSpan)

                else -> GridItemSpan(1)
            }
        },
    ) { index: Int ->
        val item = uiStateContent.items[index]
        // The full content state is passed along with each item, so items can depend on feed-wide
        // state as well as on their own data.
        ContentListItem(
            item = item,
            mapEnvironment = mapEnvironment,
            onNewsItemOpen = onNewsItemOpen,
            onBookmarkEditionsPress = onBookmarkEditionsPress,
            onCandidateShow = onCandidateShow,
            onNewsItemLongClick = onNewsItemLongClick,
            feedViewModel = model,
            onNewsItemButtonClick = onNewsItemButtonClick,
            onRequestMoreClick = onRequestMoreClick,
            onTryAgainClick = onTryAgainClick,
            onLoadingFinished = onLoadingFinished,
            uiState = uiStateContent,
            onLocalNewsClick = onLocalNewsClick,
            onNewsClick = onNewsClick,
            onStoryNewsClick = onStoryNewsClick,
            onQuestClick = onQuestClick,
            onUserActedOn = onUserActedOn,
            onCardOpen = onCardOpen,
            storyLogger = storyLogger,
        )
    }
}
