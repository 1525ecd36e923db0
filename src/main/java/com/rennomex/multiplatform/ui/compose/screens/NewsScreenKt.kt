/*
 * Builds the home news screen in Compose: a top bar whose action icons depend on which feed the
 * view model reports as shown, a grid whose cells are chosen by each feed item's class and
 * ItemType, a snackbar host, and a dialog chosen from the view model's dialog state. A
 * NewsFragmentViewModel is passed into most functions and holds the shared state. The composables
 * read its flows with collectAsState and recompose when they emit. Most top bar and story actions
 * tell the view model first and then run the optional host callback. Many small top-level helpers
 * only forward to a nullable callback or a view model method, so a null callback makes that action
 * do nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.eventlist.compose.LocationBanner
import com.rennomex.home.compose.InfocusBanner
import com.rennomex.multiplatform.ui.compose.BreakingNewsCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotCompactCard
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotStoryCardWithCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.BlindspotSwitchCompose
import com.rennomex.multiplatform.ui.compose.feeditems.CandidatesCarouselCompose
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCard
import com.rennomex.multiplatform.ui.compose.feeditems.CompactStoryCardWithMedia
import com.rennomex.multiplatform.ui.compose.feeditems.DailyBriefingCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedLoadingIndicator
import com.rennomex.multiplatform.ui.compose.feeditems.ForYouSwitchCompose
import com.rennomex.multiplatform.ui.compose.feeditems.InterestsCarouselItem
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithBiasCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithLocationCarousel
import com.rennomex.multiplatform.ui.compose.feeditems.StoryCardWithMedia
import com.rennomex.multiplatform.ui.domain.InfocusUpdateBanner
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.compose.TobBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationPermissionDeclinedDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDismissedDialogCompose
import com.rennomex.multiplatform.ui.compose.blindspot.BlindspotFilterDialogCompose
import com.rennomex.multiplatform.ui.compose.discover.DiscoverInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.feeditems.FeedStoryMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.BlindspotSwitch
import com.rennomex.multiplatform.ui.domain.CandidatesCarousel
import com.rennomex.multiplatform.ui.domain.FeedSwitch
import com.rennomex.multiplatform.ui.domain.ForYouSwitch
import com.rennomex.multiplatform.ui.domain.InfocusUpdateItem
import com.rennomex.multiplatform.ui.domain.InsetsCarousel
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.multiplatform.ui.domain.LoadingIndicator
import com.rennomex.multiplatform.ui.domain.LocationNewsBanner
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.BlindspotDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationPermissionSettingsDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationSettingsPrimerDismissedDialog
import com.rennomex.multiplatform.ui.domain.dialog.NotificationsDialog
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.domain.story.StoryProperties
import com.rennomex.multiplatform.ui.domain.storylist.DailyBriefingInsert
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.domain.storylist.TopNewsBanner
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.BlindspotEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import obdebex.ground_multiplatform.generated.resources.bias_rating
import obdebex.ground_multiplatform.generated.resources.ic_m_blindspot
import obdebex.ground_multiplatform.generated.resources.ic_m_edition
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_logo
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_change_blindspot_side_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_settings_v1
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Used by the story overflow menu when an item there needs a subscription; the source passes
 * through unchanged, so the view model decides which subscription dialog replaces the current one.
 */
private fun onSubscriptionRequired(model: NewsFragmentViewModel, source: SubscriptionRequiredSource) {
    model.showSubscriptionRequired(source)
}

/**
 * Takes the story handed back by the menu callback, not the dialog's own story, so the view model
 * acts on whatever instance the menu reports.
 */
private fun onShowLessLikeThis(model: NewsFragmentViewModel, story: Story) {
    model.showLessLikeThis(story)
}

/**
 * The menu's current properties decide the direction, and the id always comes from the list item.
 * For example, youFollow = true for item "abc" calls unsaveForLater("abc"), and youFollow = false
 * calls saveForLater("abc"). Each tap flips the saved state only if the menu passes in up-to-date
 * properties.
 */
private fun toggleSaveForLater(model: NewsFragmentViewModel, item: Story, properties: StoryProperties) {
    if (properties.youFollow) {
        model.unsaveForLater(item.id)
    } else {
        model.saveForLater(item.id)
    }
}

/**
 * The view model turns the item off before the dismiss callback runs. A null onDismissRequested
 * just skips closing, and the turn-off still happens.
 */
internal fun turnOffInfocusItem(model: NewsFragmentViewModel, item: InfocusUpdateItem, onDismissRequested: (() -> Unit)?) {
    model.turnOff(item.type, item.id)
    onDismissRequested?.invoke()
}

/**
 * Reads the State during the caller's composition, so that caller recomposes when the value
 * changes.
 */
private fun readBoolean(value: State<Boolean>): Boolean = value.value

/**
 * Logs the top bar browse event before the fetch starts, so the analytics event is recorded even
 * if getNews fails or runs for a long time. The event always carries Section = News, plus the
 * given item. The third getNews argument is always false here.
 */
private fun logBrowseTopBarAndLoadNews(
    amplitudeLogger: MultiplatformLogger,
    model: NewsFragmentViewModel,
    platform: String,
    userId: String,
    item: String,
) {
    amplitudeLogger.logAmplitudeEvent(
        "Browse-TopBar",
        persistentMapOf(
            "Section" to "News",
            "Item" to item,
        ),
    )
    model.getNews(platform, userId, false)
}

/**
 * A null action is skipped without error, so callers can pass optional host callbacks straight
 * through.
 */
private fun invokeOptionalAction(action: (() -> Unit)?) {
    action?.invoke()
}

// The clicked story only triggers the callback; the id comes from the list item.
@Suppress("UNUSED_PARAMETER")
private fun openStoryById(onStoryIdSelected: ((String) -> Unit)?, item: Any?, story: Story) {
    // The item must be a Story: the as-cast throws ClassCastException for any other type and
    // throws NullPointerException for null. The only caller passes the Story dialog, so the cast
    // holds there.
    onStoryIdSelected?.invoke((item as Story).id)
}

// Passes the list item itself on, not the clicked story.
@Suppress("UNUSED_PARAMETER")
private fun forwardItemSelection(onItemSelected: ((Story) -> Unit)?, item: Story, story: Story) {
    onItemSelected?.invoke(item)
}

/**
 * Two flags choose the look. showSettings = true gives the settings icon on a transparent
 * container, and false gives the edition icon on the theme's primaryContainer. showBadge adds a 6
 * dp yellow dot at the top end. Example: showBadge = true with showSettings = false shows the
 * edition icon on primaryContainer with the dot over its corner.
 */
@Composable
fun EditionsTopBarIcon(
    showBadge: Boolean,
    showSettings: Boolean,
    onIconClicked: (() -> Unit)? = null
) {
    val icon = when {
        (!showSettings) -> Res.drawable.ic_m_edition
        else -> Res.drawable.ic_m_utility_settings_v1
    }
    val containerColor = when {
        (showSettings) -> Color.Transparent
        else -> MaterialTheme.colorScheme.primaryContainer
    }
    Box(
        modifier = Modifier.wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on onIconClicked, so the same click lambda is reused across recompositions until
        // the callback instance changes. A null callback makes the button do nothing.
        val onClick = remember<() -> Unit>(onIconClicked) { { onIconClicked?.invoke() } }
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(30.dp),
            colors = IconButtonDefaults.iconButtonColors(containerColor = containerColor)
        ) {
            Icon(painter = painterResource(icon), contentDescription = null)
        }
        // The dot is declared after the IconButton, so inside the Box it draws on top of the
        // button, aligned to its top-right corner.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color = md_theme_ground_brand_yellow)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * The flags from isTopFeedShown are checked in a fixed order: top or local feed first, then
 * blindspot, then my feed, then a fallback. If several are true, the first one wins. Every branch
 * ends with the editions icon. The blindspot and my feed branches put their own icon and a 16 dp
 * spacer before it.
 */
@Composable
fun RowScope.TopBarActions(
    feedViewModel: NewsFragmentViewModel,
    onOpenEditionsPress: (() -> Unit)? = null,
    onOpenBlindspotPress: (() -> Unit)? = null,
    onOpenForYouPress: (() -> Unit)? = null,
    isEditionsSelected: State<Boolean>,
    feedFullyInitialized: State<Boolean>,
) {
    val isTopOrLocalFeedOpened by feedViewModel.isTopFeedShown().collectAsState()
    if (isTopOrLocalFeedOpened.isTopOrLocalFeed) {
        // The view model records the editions tap before the host callback runs, so the view model
        // has already recorded the tap when the host reacts.
        EditionsTopBarIcon(isEditionsSelected.value, feedFullyInitialized.value) {
            feedViewModel.editionsClicked()
            onOpenEditionsPress?.invoke()
        }
    } else if (isTopOrLocalFeedOpened.isBlidspotFeed) {
        OpenBlindspotEditionTopBarIcon(feedFullyInitialized.value) {
            feedViewModel.blindspotClicked()
            // When the callback is present, invoke() returns a non-null Unit, so the elvis branch
            // runs only when onOpenBlindspotPress is null. In that case the view model opens its
            // own blindspot selection.
            onOpenBlindspotPress?.invoke()
                ?: feedViewModel.showBlindspotSelection()
        }

        Spacer(modifier = Modifier.width(16.dp))
        EditionsTopBarIcon(isEditionsSelected.value, feedFullyInitialized.value) {
            feedViewModel.editionsClicked()
            onOpenEditionsPress?.invoke()
        }
    } else if (isTopOrLocalFeedOpened.isMyFeed) {
        // Unlike the other icons, the For You tap goes straight to the host callback and makes no
        // view model call first.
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

/**
 * isSelected drives both the container and the glyph. true gives a transparent container and the
 * change-side icon, and false gives a brand yellow container and the plain blindspot icon. The
 * same flag reaches BlindspotIconContent under the name networkAvailable.
 */
@Composable
fun OpenBlindspotEditionTopBarIcon(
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
        ) { BlindspotIconContent(isSelected) }
    }
}

// Separate icon for My Feed.
@Composable
fun OpenForYouTopBarIcon(
    isSelected: Boolean,
    onClick: (() -> Unit)? = null,
) {
    // Same layout and colour rule as the blindspot button: 30 dp, transparent when selected and
    // brand yellow when not. Only the glyph differs.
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
            // isSelected = true shows the add-following icon, and false shows the plus icon,
            // through ForYouIconContent's scrolled flag.
            ForYouIconContent(isSelected)
        }
    }
}

/**
 * Renders the unselected state, which is the brand yellow container with the plus icon and no
 * click handler.
 */
@Preview
@Composable
@Suppress("CompilableFeatureApiPreview")
fun OpenForYouTopBarIconPreview() {
    OpenForYouTopBarIcon(isSelected = false)
}

@Composable
internal fun NewsSnackBarHost(
    snackBarHostState: SnackbarHostState,
    model: NewsFragmentViewModel,
    onClick: (() -> Unit)? = null,
    snackMessage: State<SnackBarMessage?>,
) {
    // The message is read here during composition, so the host recomposes when the view model
    // posts or clears a message. A null message passes through as it is.
    val currentMessage = snackMessage.value
    // Dismissing and the action both clear the news message; the action then runs the optional
    // onClick.
    GroundSnackbarHost(
        state = snackBarHostState,
        message = currentMessage,
        callback = model::clearSnackMessages,
        messageHandler = {
            model.clearSnackMessages()
            onClick?.invoke()
        },
    )
}

/**
 * Adds one grid entry per feed item and asks ContentListItem to draw each one. Banners, switches,
 * carousels, the loading indicator and the daily briefing span the whole row (maxLineSpan).
 * Everything else, such as stories, takes one cell. Example: in a two-column grid a TopNewsBanner
 * fills both columns, and two following stories sit side by side. InfocusUpdateBanner is not in
 * the full-width list, so it takes one cell.
 */
internal fun LazyGridScope.addGridContentItems(
    uiStateNewsFeed: UiStateNewsFeed.Content,
    multiplatformEnvironment: MultiplatformEnvironment,
    onNavigate: (StoryClickParameters) -> Unit,
    onNavigateInterest: (InterestClickParameters) -> Unit,
    onLogMarketEvent: (String) -> Unit,
    model: NewsFragmentViewModel,
    onNavigateLocalPermissionAction: (() -> Unit)?,
    onNavigateAllowNotificationPermission: (() -> Unit)?,
    onNavigateForYouGetStarted: (() -> Unit)?,
    onNavigateExploreInterestsForInfixus: (() -> Unit)?,
    onNavigateForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestAction: (Interest) -> Unit,
    onCloseForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestLongAction: (Interest) -> Unit,
    onClickEventReadMore: (Story) -> Unit,
    onClickEventTurnOnLocation: () -> Unit,
    storyLogger: StoryLogger,
    onClickChangeFeedAction: (String) -> Unit,
) {
    // count comes from the same list the span and content lambdas index into, so every index they
    // get is in range.
    items(
        count = uiStateNewsFeed.items.count(),
        span = { index: Int ->
            when (uiStateNewsFeed.items[index]) {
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
        ContentListItem(
            item = uiStateNewsFeed.items[index],
            index = index,
            uiStateNewsFeed = uiStateNewsFeed,
            multiplatformEnvironment = multiplatformEnvironment,
            onNavigate = onNavigate,
            onNavigateInterest = onNavigateInterest,
            onLogMarketEvent = onLogMarketEvent,
            model = model,
            onNavigateLocalPermissionAction = onNavigateLocalPermissionAction,
            onNavigateAllowNotificationPermission = onNavigateAllowNotificationPermission,
            onNavigateForYouGetStarted = onNavigateForYouGetStarted,
            onNavigateExploreInterestsForInfixus = onNavigateExploreInterestsForInfixus,
            onNavigateForYouGetStartedAction = onNavigateForYouGetStartedAction,
            onClickInterestAction = onClickInterestAction,
            onCloseForYouGetStartedAction = onCloseForYouGetStartedAction,
            onClickInterestLongAction = onClickInterestLongAction,
            onClickEventReadMore = onClickEventReadMore,
            onClickEventTurnOnLocation = onClickEventTurnOnLocation,
            storyLogger = storyLogger,
            onClickChangeFeedAction = onClickChangeFeedAction,
        )
    }
}

/**
 * One item of the news feed, in the list and in the grid alike, chosen by the item's class and,
 * for stories and carousels, by its ItemType. A type that no branch matches draws nothing. Stories
 * and the daily briefing open through onNavigate, their menu through onClickEventReadMore, and
 * onLogMarketEvent gets the event id whose graphics a card asks for. The breaking news carousel
 * closes through the model's hideBreakingBanner and logs its page views through
 * onClickChangeFeedAction.
 */
@Composable
internal fun ContentListItem(
    item: Any,
    index: Int,
    uiStateNewsFeed: UiStateNewsFeed.Content,
    multiplatformEnvironment: MultiplatformEnvironment,
    onNavigate: (StoryClickParameters) -> Unit,
    onNavigateInterest: (InterestClickParameters) -> Unit,
    onLogMarketEvent: (String) -> Unit,
    model: NewsFragmentViewModel,
    onNavigateLocalPermissionAction: (() -> Unit)?,
    onNavigateAllowNotificationPermission: (() -> Unit)?,
    onNavigateForYouGetStarted: (() -> Unit)?,
    onNavigateExploreInterestsForInfixus: (() -> Unit)?,
    onNavigateForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestAction: (Interest) -> Unit,
    onCloseForYouGetStartedAction: (Interest) -> Unit,
    onClickInterestLongAction: (Interest) -> Unit,
    onClickEventReadMore: (Story) -> Unit,
    onClickEventTurnOnLocation: () -> Unit,
    storyLogger: StoryLogger,
    onClickChangeFeedAction: (String) -> Unit,
) {
    // The same section value reaches every story card, under the parameter names each card
    // declares: section, feedId, eventId or clusterId.
    val section = uiStateNewsFeed.section
    // Matching is by runtime class. Items are Any, so a class with no branch here falls to the
    // final else and takes a grid slot with no content. The InfocusUpdateBanner branch calls
    // model.turnOff with the banner's own feedType and feedId directly. The blindspot switch
    // resets the filter through the view model.
    when (item) {
        is LoadingIndicator -> FeedLoadingIndicator()

        is TopNewsBanner -> {
            // A TopNewsBanner of any other ItemType draws nothing, although the grid still gives
            // it a full-width slot.
            if (item.type == ItemType.BREAKING_CAROUSEL) {
                BreakingNewsCarousel(
                    title = item.title,
                    items = item.events,
                    environment = multiplatformEnvironment,
                    onStoryClick = onNavigate,
                    onItemAction = onLogMarketEvent,
                    onClose = model::hideBreakingBanner,
                    onNavigate = onClickChangeFeedAction,
                )
            }
        }

        // The view model records the interaction before the host opens the location change.
        is LocationNewsBanner -> LocationBanner(icon = "", text = item.text) {
            // Runs before the host callback, so the view model has recorded the banner tap before
            // navigation starts. Only the text is shown; the icon argument is always empty here.
            model.locationBannerClicked()
            onNavigateAllowNotificationPermission?.invoke()
        }

        is ForYouSwitch -> ForYouSwitchCompose(item, onNavigateForYouGetStarted)

        is InfocusUpdateBanner -> InfocusBanner(
            update = { onNavigateExploreInterestsForInfixus?.invoke() },
            turnOff = { model.turnOff(item.feedType, item.feedId) },
        )

        is BlindspotSwitch -> BlindspotSwitchCompose(item, model::resetBlindspotFilter)

        is InterestCarousel -> {
            // Only the INTERESTS_CAROUSEL type is drawn. Other interest carousel types take a
            // full-width slot and draw nothing. The host callbacks map to the carousel as written
            // here: item click, menu click and follow click.
            if (item.type == ItemType.INTERESTS_CAROUSEL) {
                InterestsCarouselItem(
                    title = item.title,
                    interests = item.interests,
                    onItemClick = onCloseForYouGetStartedAction,
                    onMenuClick = onClickInterestLongAction,
                    onFollowClick = onNavigateForYouGetStartedAction,
                    environment = multiplatformEnvironment,
                )
            }
        }

        is CandidatesCarousel -> CandidatesCarouselCompose(
            interests = item,
            pushedNavigationTab = section,
            pushedNavigationSection = "Home",
            multiplatformEnvironment = multiplatformEnvironment,
            onInterestClick = onClickInterestAction,
        )

        is DailyBriefingInsert -> DailyBriefingCompose(
            index = item.carouselIndex,
            items = item.events,
            environment = multiplatformEnvironment,
            onStoryClick = onNavigate,
            onDailyBriefingTextClick = onLogMarketEvent,
        )

        is Story -> when (item.type) {
            // Each Story is drawn by the card for its ItemType. All cards get the story, its index
            // as position, the environment, onNavigate for opening, onClickEventReadMore for the
            // menu and "Home" as the screen name. The two carousel cards also get
            // onNavigateInterest and storyLogger.
            ItemType.EVENT_LOCATION_CAROUSEL -> StoryCardWithLocationCarousel(
                story = item,
                index = index,
                environment = multiplatformEnvironment,
                onStoryClick = onNavigate,
                onInterestClick = onNavigateInterest,
                onEnableGraphics = onLogMarketEvent,
                onMenuClick = onClickEventReadMore,
                storyLogger = storyLogger,
                section = section,
                entryPoint = "Home",
            )

            // Same wiring as the location carousel card, so the two differ only in the composable
            // used.
            ItemType.EVENT_BIAS_CAROUSEL -> StoryCardWithBiasCarousel(
                story = item,
                index = index,
                environment = multiplatformEnvironment,
                onStoryClick = onNavigate,
                onInterestClick = onNavigateInterest,
                onEnableGraphics = onLogMarketEvent,
                onMenuClick = onClickEventReadMore,
                storyLogger = storyLogger,
                section = section,
                entryPoint = "Home",
            )

            // The default card takes the same callbacks as the carousel cards, but under the names
            // onSelectStory and openInterest, and it takes no storyLogger.
            ItemType.EVENT_DEFAULT -> StoryCardWithMedia(
                story = item,
                index = index,
                environment = multiplatformEnvironment,
                onSelectStory = onNavigate,
                openInterest = onNavigateInterest,
                onEnableGraphics = onLogMarketEvent,
                onMenuClick = onClickEventReadMore,
                section = section,
                entryPoint = "Home",
            )

            // onLogMarketEvent reaches this card as onSourceIdClick, and section reaches it as
            // feedId.
            ItemType.EVENT_COMPACT_MEDIA -> CompactStoryCardWithMedia(
                story = item,
                index = index,
                environment = multiplatformEnvironment,
                onStoryClick = onNavigate,
                onSourceIdClick = onLogMarketEvent,
                onMenuClick = onClickEventReadMore,
                feedId = section,
                feedName = "Home",
            )

            // The plainest card: no interest navigation, no market event callback and no logger.
            ItemType.EVENT_COMPACT -> CompactStoryCard(
                story = item,
                position = index,
                environment = multiplatformEnvironment,
                onStoryClick = onNavigate,
                onMenuClick = onClickEventReadMore,
                eventId = section,
                screenName = "Home",
            )

            // Here onNavigate handles taps on stories inside the carousel, while the card's own
            // onStoryClick goes to onLogMarketEvent.
            ItemType.EVENT_BLINDSPOT_CAROUSEL -> BlindspotStoryCardWithCarousel(
                story = item,
                indexFromTop = index,
                multiplatformEnvironment = multiplatformEnvironment,
                storyLogger = storyLogger,
                onCarouselStoryClick = onNavigate,
                onCarouselInterestClick = onNavigateInterest,
                onStoryClick = onLogMarketEvent,
                onShowMenu = onClickEventReadMore,
                clusterId = section,
                channel = "Home",
            )

            // onLogMarketEvent is passed as onContentReady, so it fires when the card calls that
            // callback rather than on a tap.
            ItemType.EVENT_BLINDSPOT_COMPACT -> BlindspotCompactCard(
                story = item,
                index = index,
                environment = multiplatformEnvironment,
                onStoryClick = onNavigate,
                onContentReady = onLogMarketEvent,
                onMenuClick = onClickEventReadMore,
                eventId = section,
                screenName = "Home",
            )

            else -> {}
        }

        else -> {}
    }
}

/**
 * The view model is told first, and the host callback is optional after it.
 */
fun onTopBarEditionsClick(model: NewsFragmentViewModel, onEditionsClicked: (() -> Unit)?) {
    model.editionsClicked()
    onEditionsClicked?.invoke()
}

/**
 * Forwards paging to the view model, which decides whether and what to fetch.
 */
fun onLoadMoreEvents(model: NewsFragmentViewModel) {
    model.loadMoreEvents()
}

/**
 * Same order as onTopBarEditionsClick: view model first, then the optional callback.
 */
fun onSecondaryEditionsClick(model: NewsFragmentViewModel, onEditionsClicked: (() -> Unit)?) {
    model.editionsClicked()
    onEditionsClicked?.invoke()
}

/**
 * A null callback makes the tap do nothing.
 */
fun onEditionsIconClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

/**
 * useV1TopBarState picks the bar. V1 shows the upper-cased app name and logo and builds its
 * actions with TopBarActions. Legacy builds the same feed-dependent icon rows inline. In both,
 * flagState drives the editions badge and useV1TopBarState drives the settings or selected look.
 * So V1 always shows the settings icon and transparent buttons, and legacy always shows the
 * edition icon on primaryContainer and yellow buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    useV1TopBarState: State<Boolean>,
    model: NewsFragmentViewModel,
    onEditionsClicked: (() -> Unit)?,
    onBlindspotClicked: (() -> Unit)?,
    onForYouClicked: (() -> Unit)?,
    flagState: State<Boolean>,
) {
    if (useV1TopBarState.value) {
        TobBarV1Compose(
            stringResource(Res.string.app_m_name).uppercase(),
            Res.drawable.ic_m_ground_logo,
            scrollBehavior,
            {
                // The arguments are positional, so flagState binds to isEditionsSelected and
                // useV1TopBarState binds to feedFullyInitialized.
                TopBarActions(
                    model,
                    onEditionsClicked,
                    onBlindspotClicked,
                    onForYouClicked,
                    flagState,
                    useV1TopBarState,
                )
            },
        )
    } else {
        // The legacy bar uses the plain app name without upper-casing, and it has no logo.
        TobBarLegacyCompose(
            stringResource(Res.string.app_m_name),
            scrollBehavior,
            {
                // The legacy branch collects isTopFeedShown itself, because it does not go through
                // TopBarActions.
                val controlsState by model.isTopFeedShown().collectAsState()
                if (controlsState.isTopOrLocalFeed) {
                    EditionsTopBarIcon(flagState.value, useV1TopBarState.value, {
                        model.editionsClicked()
                        onEditionsClicked?.invoke()
                    })
                } else if (controlsState.isBlidspotFeed) {
                    OpenBlindspotEditionTopBarIcon(useV1TopBarState.value, {
                        model.blindspotClicked()
                        if (onBlindspotClicked != null) {
                            onBlindspotClicked.invoke()
                        } else {
                            // Without a callback the view model shows its own selection.
                            model.showBlindspotSelection()
                        }
                    })
                    Spacer(Modifier.width(16.dp))
                    EditionsTopBarIcon(flagState.value, useV1TopBarState.value, {
                        model.editionsClicked()
                        onEditionsClicked?.invoke()
                    })
                } else if (controlsState.isMyFeed) {
                    OpenForYouTopBarIcon(useV1TopBarState.value, onForYouClicked)
                    Spacer(Modifier.width(16.dp))
                    EditionsTopBarIcon(flagState.value, useV1TopBarState.value, {
                        model.editionsClicked()
                        onEditionsClicked?.invoke()
                    })
                } else {
                    EditionsTopBarIcon(flagState.value, useV1TopBarState.value, {
                        model.editionsClicked()
                        onEditionsClicked?.invoke()
                    })
                }
            },
            0.dp,
            139.dp,
            false,
        )
    }
}

/**
 * The tint follows the theme's onBackground colour, unlike the For You and blindspot glyphs, which
 * use a fixed black.
 */
@Composable
fun EditionsIconContent(resource: DrawableResource) {
    Icon(
        painter = painterResource(resource),
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

/**
 * Pull-to-refresh and retry both go through the same view model refresh.
 */
fun onRefresh(model: NewsFragmentViewModel) {
    model.refresh()
}

/**
 * Does nothing when callback is null.
 */
fun invokeCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * Same null-skip behaviour as invokeCallback.
 */
fun invokeOtherCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

/**
 * Binds the model's refresh, so the snackbar rule in performNewsSnackbarAction decides between
 * opening settings and refreshing.
 */
fun onSnackbarAction(openEditNewsSettings: () -> Unit, model: NewsFragmentViewModel, message: SnackBarMessage) {
    performNewsSnackbarAction(message, openEditNewsSettings, model::refresh)
}

/**
 * Same call as onRefresh, so retry and refresh behave identically.
 */
fun onRetry(model: NewsFragmentViewModel) {
    model.refresh()
}

/**
 * A null click handler makes the blindspot tap do nothing.
 */
fun onBlindspotIconClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

/**
 * trackFeedCardClick always runs first. If onStoryClicked exists, it gets the full parameters and
 * nothing else happens. Otherwise the view model logs an impression for the event id, and
 * onEventClicked gets that id if it is present. With both callbacks null, only the tracking and
 * the impression happen.
 */
fun onFeedStoryClick(
    model: NewsFragmentViewModel,
    onStoryClicked: ((StoryClickParameters) -> Unit)?,
    onEventClicked: ((String) -> Unit)?,
    parameters: StoryClickParameters,
) {
    model.trackFeedCardClick(parameters)
    if (onStoryClicked != null) {
        onStoryClicked.invoke(parameters)
    } else {
        model.impressionEvent(parameters.eventId)
        onEventClicked?.invoke(parameters.eventId)
    }
}

/**
 * The full parameters are preferred. The bare interestId is used only when that callback is
 * absent. With both null the click is ignored.
 */
fun onFeedInterestClick(
    onInterestClicked: ((InterestClickParameters) -> Unit)?,
    onInterestIdClicked: ((String) -> Unit)?,
    parameters: InterestClickParameters,
) {
    if (onInterestClicked != null) {
        onInterestClicked.invoke(parameters)
    } else if (onInterestIdClicked != null) {
        onInterestIdClicked.invoke(parameters.interestId)
    }
}

/**
 * Null-safe forward of the For You tap.
 */
fun onForYouIconClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

/**
 * Returns null for an empty feed instead of throwing.
 */
fun UiStateNewsFeed.Content.firstContentItem(): Any? = items.firstOrNull()

fun onInterestSelected(callback: ((Interest) -> Unit)?, interest: Interest) {
    callback?.invoke(interest)
}

/**
 * true gives the add-following glyph and false gives the plus glyph. The tint is fixed black, so
 * it stays readable on the yellow container.
 */
@Composable
fun ForYouIconContent(scrolled: Boolean) {
    Icon(
        painter = painterResource(
            if (scrolled) Res.drawable.ic_m_utility_add_following_v1 else Res.drawable.ic_m_plus,
        ),
        contentDescription = "Localized description",
        tint = md_theme_ground_universal_black,
    )
}

/**
 * true gives the change-side glyph and false gives the plain blindspot glyph. Callers pass the
 * button's selected flag here.
 */
@Composable
fun BlindspotIconContent(networkAvailable: Boolean) {
    Icon(
        painter = painterResource(
            if (networkAvailable) Res.drawable.ic_m_utility_change_blindspot_side_v1
            else Res.drawable.ic_m_blindspot,
        ),
        contentDescription = "Localized description",
        tint = md_theme_ground_universal_black,
    )
}

/**
 * Passes only the interest's id, not the interest itself.
 */
fun onInterestIdSelected(callback: ((String) -> Unit)?, interest: Interest) {
    callback?.invoke(interest.id)
}

/**
 * The interest callback wins. Without it, the candidate id is sent only when the interest has a
 * candidate and onCandidateSelected exists. Otherwise the click does nothing.
 */
fun onCandidateInterestClick(
    onInterestSelected: ((Interest) -> Unit)?,
    onCandidateSelected: ((String) -> Unit)?,
    interest: Interest,
) {
    if (onInterestSelected != null) {
        onInterestSelected.invoke(interest)
    } else {
        val candidate = interest.candidate
        if (candidate != null && onCandidateSelected != null) {
            onCandidateSelected.invoke(candidate.id)
        }
    }
}

/**
 * Null-safe forward of the whole interest.
 */
fun onInterestChosen(callback: ((Interest) -> Unit)?, interest: Interest) {
    callback?.invoke(interest)
}

/**
 * true asks the view model to follow; unfollowInterestFromFeed uses the same call with false.
 */
fun followInterestFromFeed(model: NewsFragmentViewModel, interest: Interest) {
    model.followInterest(interest, true)
}

/**
 * The story argument is not read. The id comes from item cast to Story, which throws if item is
 * null or not a Story.
 */
fun onStoryItemClick(onStoryOpened: ((String, String) -> Unit)?, item: Any?, story: Story) {
    onStoryOpened?.invoke((item as Story).id, "")
}

/**
 * Clears the snackbar message first and the dialog state second, so no message is left behind when
 * the dialog closes.
 */
fun dismissSnackbarAndDialogs(model: NewsFragmentViewModel) {
    model.clearSnackMessages()
    model.clearDialogs()
}

fun onTextSelected(callback: ((String) -> Unit)?, text: String) {
    callback?.invoke(text)
}

/**
 * The settings action id takes priority and returns early, so it never refreshes. Any other
 * message refreshes only when it has a non-empty action text. Example: actionId
 * "interest_removal_settings" opens settings. A different id with action "Retry" refreshes. A null
 * or empty action does nothing.
 */
fun performNewsSnackbarAction(
    message: SnackBarMessage,
    openEditNewsSettings: () -> Unit,
    refresh: () -> Unit,
) {
    if (message.actionId == "interest_removal_settings") {
        openEditNewsSettings()
        return
    }
    if (!message.action.isNullOrEmpty()) {
        refresh()
    }
}

/**
 * Clears only dialogs; any snackbar message stays.
 */
fun dismissDialogs(model: NewsFragmentViewModel) {
    model.clearDialogs()
}

/**
 * Sends the interest id to the callback, or does nothing when it is null.
 */
fun onInterestIdChosen(callback: ((String) -> Unit)?, interest: Interest) {
    callback?.invoke(interest.id)
}

/**
 * Calls the same view model method as following, with false.
 */
fun unfollowInterestFromFeed(model: NewsFragmentViewModel, interest: Interest) {
    model.followInterest(interest, false)
}

/**
 * Same call as dismissDialogs.
 */
fun closeDialogs(model: NewsFragmentViewModel) {
    model.clearDialogs()
}

// Content of the news screen: the home feed plus the dialog picked from the
// view model's current dialog state.
@Composable
internal fun NewsScreenContent(
    model: NewsFragmentViewModel,
    onStoryClick: ((String) -> Unit)?,
    onInterestClick: ((String) -> Unit)?,
    onFilterTap: ((String) -> Unit)?,
    onBlindspotEditTap: (() -> Unit)?,
    onEditFilters: (() -> Unit)?,
    onManageInterestsClick: (() -> Unit)?,
    onSearchClick: (() -> Unit)?,
    onProfileClick: (() -> Unit)?,
    onSourceClick: ((StoryClickParameters) -> Unit)?,
    onLinkClick: ((InterestClickParameters) -> Unit)?,
    onShareStory: ((Interest) -> Unit)?,
    logger: StoryLogger?,
    onTopicClick: ((LazyListState) -> Unit)?,
    onStoryFilterTap: ((String) -> Unit)?,
    onToggleInterest: ((Story) -> Unit)?,
    onStoryInterestTap: ((String, String) -> Unit)?,
    onSubscriptionSelected: ((String) -> Unit)?,
    onSubscriptionDismissed: (() -> Unit)?,
    onBlindspotFilterSelected: ((String, String) -> Unit)?,
    scope: CoroutineScope,
    onNotificationsDismissed: () -> Unit,
    onInterestRemovalConfirm: () -> Unit,
    onInterestRemovalCancel: () -> Unit,
    dialogOpen: State<Boolean>,
    innerPadding: PaddingValues,
) {
    // The dialog state is collected once per composition, so a change in the view model's dialog
    // swaps or removes the dialog below.
    val dialogState = model.dialog.collectAsState()

    // Positional arguments. The last two wire follow-from-feed to followInterest(…, true) and pass
    // the model's showInterestMenu directly.
    HomeScreen(
        innerPadding,
        model,
        onStoryClick,
        onInterestClick,
        onFilterTap,
        onBlindspotEditTap,
        onEditFilters,
        onManageInterestsClick,
        onSearchClick,
        onProfileClick,
        onSourceClick,
        onLinkClick,
        onShareStory,
        logger,
        onTopicClick,
        { interest -> followInterestFromFeed(model, interest) },
        model::showInterestMenu,
    )

    // The branch is chosen by the runtime class of the dialog value. null or any other class shows
    // no dialog, while the home screen above still renders.
    when (val dialog = dialogState.value) {
        is Story -> {
            // Menu actions act on the dialog's story. onMenuItem and onFeedback send its id to the
            // host, onShare forwards the story itself to onToggleInterest, and onSave flips
            // saved-for-later based on the properties the menu reports.
            FeedStoryMenuDialogCompose(
                story = dialog,
                onDismiss = { dismissDialogs(model) },
                onSubscriptionRequired = { source -> onSubscriptionRequired(model, source) },
                onMenuItem = { openStoryById(onStoryFilterTap, dialog, it) },
                onShare = { forwardItemSelection(onToggleInterest, dialog, it) },
                onChangeVisibility = { onShowLessLikeThis(model, it) },
                onSave = { toggleSaveForLater(model, dialog, it) },
                onFeedback = { onStoryItemClick(onStoryInterestTap, dialog, it) },
                onTrackEvent = model::trackFeedOverflowMenuAction,
            )
        }
        is SubscriptionRequired -> {
            // Dismissing clears both the snackbar and the dialog. Whether the dialog can be
            // cancelled comes from dialogOpen at composition time.
            SubscriptionRequiredDialogCompose(
                required = dialog,
                onDismiss = { dismissSnackbarAndDialogs(model) },
                onConfirm = { onTextSelected(onSubscriptionSelected, it) },
                onAction = { onSubscriptionDismissed?.invoke() },
                cancelable = dialogOpen.value,
            )
        }
        is Interest -> {
            // Follow goes to the host with the interest id. Unfollow goes straight to the view
            // model with followInterest(…, false).
            DiscoverInterestMenuDialogCompose(
                interest = dialog,
                onDismiss = { dismissDialogs(model) },
                onFollow = { onInterestIdChosen(onInterestClick, it) },
                onUnfollow = { unfollowInterestFromFeed(model, it) },
            )
        }
        is BlindspotDialog -> {
            // The label is resolved during composition, because stringResource is composable, and
            // the save lambda captures it. The editor view model is fetched from Koin only while
            // this dialog is shown.
            val biasLabel = stringResource(Res.string.bias_rating)
            val blindspotViewModel: BlindspotEditionViewModel = koinViewModel()
            BlindspotFilterDialogCompose(
                editorViewModel = blindspotViewModel,
                onDismiss = { closeDialogs(model) },
                onSubscribe = { requireBlindspotSubscription(model) },
                onSave = { biasId -> invokeFilterCallback(onBlindspotFilterSelected, biasLabel, biasId) },
            )
        }
        is NotificationsDialog -> {
            // Picking a frequency runs handleNotificationFrequency. The settings link swaps in the
            // primer-dismissed dialog rather than closing.
            val notificationsViewModel: NotificationsDialogViewModel = koinViewModel()
            NotificationSettingsDialogCompose(
                viewModel = notificationsViewModel,
                feature = "briefing",
                onSelected = { frequency ->
                    handleNotificationFrequency(scope, model, frequency)
                },
                onSettings = { showNotificationSettingsPrimerDismissed(model) },
            )
        }
        is NotificationSettingsPrimerDismissedDialog -> {
            // Both buttons mark the notifications dialog as shown and close it. Only the primary
            // button also calls the host callback.
            NotificationSettingsDismissedDialogCompose(
                onNotNowClick = { dismissNotificationsDialog(model) },
                onPrimaryClick = { dismissNotificationsDialogWithCallback(onNotificationsDismissed, model) },
            )
        }
        is NotificationPermissionSettingsDialog -> {
            // Dismiss only clears dialogs. The settings button asks the view model to open
            // notification settings and leaves the dialog state as it is.
            NotificationPermissionDeclinedDialogCompose(
                onDismiss = { closeDialogs(model) },
                onSettings = { model.openNotificationSettings() },
            )
        }
        is InterestRemovalDialogState -> {
            // The close, per-interest toggle, toggle-all and save actions go straight to the view
            // model. The remaining three actions go to host callbacks.
            InterestFromProfileRemovalDialogCompose(
                state = dialog,
                onClose = model::clearDialogs,
                onRemoveInterest = model::toggleRemovalInterest,
                onToggleAllSelected = model::toggleAllRemovalInterests,
                onSave = model::saveInterestRemovalDialog,
                onCancel = onInterestRemovalConfirm,
                onOpenTopics = onInterestRemovalCancel,
                onOpenNotifications = onNotificationsDismissed,
            )
        }
    }
}

/**
 * Always uses the Blindspot source, so the subscription dialog replaces the filter dialog in the
 * view model's dialog state.
 */
private fun requireBlindspotSubscription(model: NewsFragmentViewModel) {
    model.showSubscriptionRequired(SubscriptionRequiredSource.Blindspot())
}

/**
 * The argument order changes here: the callback receives the bias id first and the label second.
 */
private fun invokeFilterCallback(
    onFilterTap: ((String, String) -> Unit)?,
    biasLabel: String,
    biasId: String,
) {
    onFilterTap?.invoke(biasId, biasLabel)
}

/**
 * Any frequency other than NEVER launches a permission request in scope. That request is
 * asynchronous and can finish after the dialog is gone. Every choice, NEVER included, then marks
 * the dialog as shown and clears it. Example: NEVER skips the permission request but still marks
 * the dialog as shown.
 */
private fun handleNotificationFrequency(
    scope: CoroutineScope,
    model: NewsFragmentViewModel,
    frequency: NotificationFrequency,
) {
    if (frequency != NotificationFrequency.NEVER) {
        scope.launch {
            model.askNotificationPermission()
        }
    }
    model.setNotificationsDialogShown()
    model.clearDialogs()
}

/**
 * Replaces the current dialog with the primer-dismissed dialog through the view model.
 */
private fun showNotificationSettingsPrimerDismissed(model: NewsFragmentViewModel) {
    model.showNotificationSettingsPrimerDismissedDialog()
}

/**
 * Marks the dialog as shown before clearing it, so the view model has recorded the dismissal
 * before the dialog goes away.
 */
private fun dismissNotificationsDialog(model: NewsFragmentViewModel) {
    model.setNotificationsDialogShown()
    model.clearDialogs()
}

/**
 * Here the host callback runs first, before the view model marks the dialog as shown and clears
 * it.
 */
private fun dismissNotificationsDialogWithCallback(
    onNotificationsDismissed: () -> Unit,
    model: NewsFragmentViewModel,
) {
    onNotificationsDismissed()
    model.setNotificationsDialogShown()
    model.clearDialogs()
}
