package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.TobBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.TobBarV1Compose
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import obdebex.ground_multiplatform.generated.resources.ic_m_blindspot
import obdebex.ground_multiplatform.generated.resources.ic_m_ground_logo
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_change_blindspot_side_v1
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The view model is told before the host callback runs. A null callback still records the click.
 */
fun onTopBarEditionsClick(model: NewsFragmentViewModel, onEditionsClicked: (() -> Unit)?) {
    model.editionsClicked()
    onEditionsClicked?.invoke()
}

fun onLoadMoreEvents(model: NewsFragmentViewModel) {
    model.loadMoreEvents()
}

fun onSecondaryEditionsClick(model: NewsFragmentViewModel, onEditionsClicked: (() -> Unit)?) {
    model.editionsClicked()
    onEditionsClicked?.invoke()
}

fun onEditionsIconClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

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
    // The flag is read on every recomposition, so toggling it swaps between the V1 and legacy
    // bars.
    if (useV1TopBarState.value) {
        // The V1 bar gets an uppercased app name and a logo, while the legacy bar gets the plain
        // name.
        TobBarV1Compose(
            stringResource(Res.string.app_m_name).uppercase(),
            Res.drawable.ic_m_ground_logo,
            scrollBehavior,
            {
                // The V1 actions receive the bar's receiver scope as their last argument, which
                // the legacy branch does not pass.
                TopBarActions(
                    model,
                    onEditionsClicked,
                    onBlindspotClicked,
                    onForYouClicked,
                    flagState,
                    useV1TopBarState,
                    this,
                )
            },
            horizontalPadding = 0.dp,
            showBackButton = false,
        )
    } else {
        TobBarLegacyCompose(
            stringResource(Res.string.app_m_name),
            scrollBehavior,
            {
                // The feed type decides which icons appear. Collecting here recomposes the actions
                // whenever the view model reports a different feed.
                val controlsState by model.isTopFeedShown().collectAsState()
                // Top or local feeds show only the editions icon, while blindspot and my feed add
                // their own icon before it.
                if (controlsState.isTopOrLocalFeed()) {
                    EditionsTopBarIcon(flagState.value, useV1TopBarState.value, {
                        model.editionsClicked()
                        onEditionsClicked?.invoke()
                    })
                } else if (controlsState.isBlidspotFeed()) {
                    OpenBlindspotEditionTopBarIcon(useV1TopBarState.value, {
                        model.blindspotClicked()
                        // When the host supplies no callback, the view model's own blindspot
                        // selection stands in for it.
                        if (onBlindspotClicked != null) {
                            onBlindspotClicked.invoke()
                        } else {
                            // Without a callback the view model shows its own selection.
                            model.showBlindspotSelection()
                        }
                    })
                    // The 16 dp gap keeps the feed-specific icon apart from the editions icon.
                    Spacer(Modifier.width(16.dp))
                    EditionsTopBarIcon(flagState.value, useV1TopBarState.value, {
                        model.editionsClicked()
                        onEditionsClicked?.invoke()
                    })
                } else if (controlsState.isMyFeed()) {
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

@Composable
fun EditionsIconContent(resource: DrawableResource) {
    Icon(
        painter = painterResource(resource),
        contentDescription = "Localized description",
        tint = MaterialTheme.colorScheme.onBackground,
    )
}

fun onRefresh(model: NewsFragmentViewModel) {
    model.refresh()
}

fun invokeCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

fun invokeOtherCallback(callback: (() -> Unit)?) {
    callback?.invoke()
}

fun onSnackbarAction(openEditNewsSettings: () -> Unit, model: NewsFragmentViewModel, message: SnackBarMessage) {
    performNewsSnackbarAction(message, openEditNewsSettings, model::refresh)
}

fun onRetry(model: NewsFragmentViewModel) {
    model.refresh()
}

fun onBlindspotIconClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

fun onFeedStoryClick(
    model: NewsFragmentViewModel,
    onStoryClicked: ((StoryClickParameters) -> Unit)?,
    onEventClicked: ((String) -> Unit)?,
    parameters: StoryClickParameters,
) {
    // Tracking happens before any navigation, so the click is recorded even when both callbacks
    // are null.
    model.trackFeedCardClick(parameters)
    // A story callback takes precedence over the event path. The impression event is recorded only
    // when falling back to the event id, so hosts with a story callback record no impression here.
    if (onStoryClicked != null) {
        onStoryClicked.invoke(parameters)
    } else {
        model.impressionEvent(parameters.eventId)
        onEventClicked?.invoke(parameters.eventId)
    }
}

fun onFeedInterestClick(
    onInterestClicked: ((InterestClickParameters) -> Unit)?,
    onInterestIdClicked: ((String) -> Unit)?,
    parameters: InterestClickParameters,
) {
    // The full-parameter callback wins over the id callback. If both are null, the click is
    // ignored.
    if (onInterestClicked != null) {
        onInterestClicked.invoke(parameters)
    } else if (onInterestIdClicked != null) {
        onInterestIdClicked.invoke(parameters.interestId)
    }
}

fun onForYouIconClick(onClick: (() -> Unit)?) {
    onClick?.invoke()
}

/**
 * Returns null on an empty feed instead of throwing.
 */
fun UiStateNewsFeed.Content.firstContentItem(): Any? = items.firstOrNull()

fun onInterestSelected(callback: ((Interest) -> Unit)?, interest: Interest) {
    callback?.invoke(interest)
}

@Composable
fun ForYouIconContent(scrolled: Boolean) {
    // Scrolled state swaps the plus icon for the add-following icon.
    Icon(
        painter = painterResource(
            if (scrolled) Res.drawable.ic_m_utility_add_following_v1 else Res.drawable.ic_m_plus,
        ),
        contentDescription = "Localized description",
        tint = md_theme_ground_universal_black,
    )
}

@Composable
fun BlindspotIconContent(networkAvailable: Boolean) {
    // Network availability chooses the change-side icon, while offline shows the plain blindspot
    // icon.
    Icon(
        painter = painterResource(
            if (networkAvailable) Res.drawable.ic_m_utility_change_blindspot_side_v1
            else Res.drawable.ic_m_blindspot,
        ),
        contentDescription = "Localized description",
        tint = md_theme_ground_universal_black,
    )
}

fun onInterestIdSelected(callback: ((String) -> Unit)?, interest: Interest) {
    callback?.invoke(interest.id)
}

fun onCandidateInterestClick(
    onInterestSelected: ((Interest) -> Unit)?,
    onCandidateSelected: ((String) -> Unit)?,
    interest: Interest,
) {
    // The candidate callback is used only without an interest callback, and only when the interest
    // has a candidate. Otherwise nothing happens.
    if (onInterestSelected != null) {
        onInterestSelected.invoke(interest)
    } else {
        val candidate = interest.candidate
        if (candidate != null && onCandidateSelected != null) {
            onCandidateSelected.invoke(candidate.id)
        }
    }
}

fun onInterestChosen(callback: ((Interest) -> Unit)?, interest: Interest) {
    callback?.invoke(interest)
}

/**
 * Passing true follows the interest, and unfollowInterestFromFeed passes false through the same
 * call.
 */
fun followInterestFromFeed(model: NewsFragmentViewModel, interest: Interest) {
    model.followInterest(interest, true)
}

fun onStoryItemClick(onStoryOpened: ((String, String) -> Unit)?, item: Any?, story: Story) {
    // Casts the item, not the story argument, so a non-Story item throws ClassCastException and
    // the story parameter goes unused. The second argument is always an empty string.
    onStoryOpened?.invoke((item as Story).id, "")
}

/**
 * Snack messages are cleared before dialogs.
 */
fun dismissSnackbarAndDialogs(model: NewsFragmentViewModel) {
    model.clearSnackMessages()
    model.clearDialogs()
}

fun onTextSelected(callback: ((String) -> Unit)?, text: String) {
    callback?.invoke(text)
}

fun performNewsSnackbarAction(
    message: SnackBarMessage,
    openEditNewsSettings: () -> Unit,
    refresh: () -> Unit,
) {
    // The interest removal settings action opens settings and never refreshes, even when the
    // message also carries action text.
    if (message.actionId == "interest_removal_settings") {
        openEditNewsSettings()
        return
    }
    // Any other message refreshes only when it has non-empty action text. A message with a null or
    // empty action does nothing.
    if (!message.action.isNullOrEmpty()) {
        refresh()
    }
}

fun dismissDialogs(model: NewsFragmentViewModel) {
    model.clearDialogs()
}

fun onInterestIdChosen(callback: ((String) -> Unit)?, interest: Interest) {
    callback?.invoke(interest.id)
}

fun unfollowInterestFromFeed(model: NewsFragmentViewModel, interest: Interest) {
    model.followInterest(interest, false)
}

fun closeDialogs(model: NewsFragmentViewModel) {
    model.clearDialogs()
}
