package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.EmptyScreen
import com.rennomex.multiplatform.ui.compose.ErrorScreenWithButton
import com.rennomex.multiplatform.ui.compose.FeedsDisabled
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.UpdateButton
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.parameters.InterestClickParameters
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.update.ContentUpdate
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateNewsFeed
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off_explanation
import obdebex.ground_multiplatform.generated.resources.get_started
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import unnamed.DefaultStoryLoggerHolder

@Composable
fun HomeScreen(
    values: PaddingValues,
    model: NewsFragmentViewModel,
    onSourceClick: ((String) -> Unit)? = null,
    onInterestIdClick: ((String) -> Unit)? = null,
    onBlindspotClick: ((String) -> Unit)? = null,
    onEnableFeedsClick: (() -> Unit)? = null,
    onOpenFeedbackClick: (() -> Unit)? = null,
    onOpenBiasRatingsClick: (() -> Unit)? = null,
    onLocationBannerClick: (() -> Unit)? = null,
    onRetryClick: (() -> Unit)? = null,
    onStoryClick: ((StoryClickParameters) -> Unit)? = null,
    onInterestClick: ((InterestClickParameters) -> Unit)? = null,
    onInterestTap: ((Interest) -> Unit)? = null,
    logger: StoryLogger? = null,
    onListStateChange: ((LazyListState) -> Unit)? = null,
    onInterestSelect: ((Interest) -> Unit)? = null,
    onInterestSelected: ((Interest) -> Unit)? = null,
    environment: MultiplatformEnvironment = koinInject()
) {
    // Each flow is collected as Compose state, so a new emission recomposes the screen.
    val isRefreshing by model.isRefreshing.collectAsState()
    val isUpdateAvailable by model.isUpdateAvailable.collectAsState()
    val uiState by model.uiState.collectAsState()
    // The two-pane layout is used on any tablet and on any width class other than Compact, so a
    // wide phone window qualifies too.
    val isTabletLandscape = isDeviceTablet() ||
            LocalWindowSizeClass.current.widthSizeClass != WindowWidthSizeClass.Compact

    // The indicator reads isRefreshing from the view model. A pull only starts model.refresh(),
    // and the spinner stays until that flag turns false.
    val refreshState = rememberPullRefreshState(isRefreshing, { model.refresh() })

    // pullRefresh is applied before padding, so the gesture is caught across the whole area,
    // padding included.
    Box(
        modifier = Modifier
            .pullRefresh(refreshState)
            .padding(values),
        contentAlignment = Alignment.TopStart
    ) {
        // The state is held in w so each branch can read its subtype's fields, such as
        // placeholder, text and the Content payload, without casting.
        when (val w = uiState) {
            is UiStateNewsFeed.Disabled -> FeedsDisabled(
                modifier = Modifier,
                image = painterResource(Res.drawable.ic_m_empty_placeholder),
                title = stringResource(Res.string.feeds_turned_off),
                subtitle = stringResource(Res.string.feeds_turned_off_explanation),
                buttonText = stringResource(Res.string.get_started),
                isFreeUser = environment.appPreferences.isFreeUser()
            ) { onEnableFeedsClick?.invoke() }

            is UiStateNewsFeed.Loading -> LoadingScreen()

            is UiStateNewsFeed.Empty -> EmptyScreen(
                image = painterResource(w.placeholder),
                text = w.text
            )

            is UiStateNewsFeed.Error -> {
                // The button's onClick only forwards to onRetryClick, so it does nothing when that
                // is null. The view model is refreshed through the separate onRetryClick
                // parameter.
                ErrorScreenWithButton(
                    modifier = Modifier,
                    image = painterResource(w.placeholder),
                    text = w.text,
                    subtext = w.subtext,
                    buttonText = stringResource(Res.string.coverage_v1_retry),
                    onClick = { onRetryClick?.invoke() },
                    onRetryClick = model::refresh
                )
                // The divider sits on top of the error screen, pinned to the top edge of the Box,
                // because it is declared after it.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .align(Alignment.TopCenter),
                    color = MaterialTheme.colorScheme.onBackground
                )
            }

            is UiStateNewsFeed.Content -> {
                // Each callback prefers the handler passed in and falls back to the view model or
                // to a default. A story click without onStoryClick opens the story menu, and a
                // missing logger is replaced by DefaultStoryLoggerHolder.logger. A story's own
                // onSourceClicked wins over the screen-level onSourceClick.
                ContentList(
                    isTabletLandscape = isTabletLandscape,
                    uiState = w,
                    environment = environment,
                    onStoryVisible = model::enableGraphics,
                    onStoryClicked = {
                        val clickParameters = it.copy(
                            onSourceClicked = it.onSourceClicked ?: onSourceClick
                        )
                        onStoryClick?.invoke(clickParameters) ?: model.showStoryMenu(clickParameters.story)
                    },
                    onInterestClicked = {
                        onInterestClick?.invoke(it) ?: run {
                            // Without an onInterestClick handler, a click with a null name goes
                            // nowhere; only named interests are forwarded by id to
                            // onInterestIdClick.
                            if (it.name != null) onInterestIdClick?.invoke(it.id)
                        }
                    },
                    onShowStoryMenu = model::showStoryMenu,
                    hideBreakingBanner = model::hideBreakingBanner,
                    logAmplitude = model::logSimpleAmplitudeEvent,
                    onUserInterestTap = { interest -> onInterestSelect?.invoke(interest) },
                    onCandidateTap = { interest -> onInterestIdClick?.invoke(interest.id) },
                    onUserInterestTapUnavailable = {
                        onInterestTap?.invoke(it)
                            ?: onInterestIdClick?.invoke(it.id)
                    },
                    onUserInterestSelect = { interest -> onInterestSelected?.invoke(interest) },
                    logger = logger ?: DefaultStoryLoggerHolder.logger,
                    model = model,
                    onOpenFeedbackForm = onOpenFeedbackClick,
                    onLocationBannerTap = onLocationBannerClick,
                    onEnableFeeds = onEnableFeedsClick,
                    onOpenBiasRatings = onOpenBiasRatingsClick,
                    onRetry = onRetryClick,
                    onStateChange = onListStateChange
                )
            }
        }

        // The indicator is declared after the state content so it draws above every state. It
        // shares refreshState with the pullRefresh modifier, so a pull on any state, error or
        // empty included, runs model.refresh().
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground
        )

        // The button shows only for UPDATE_AVAILABLE. Its top offset comes from the same state
        // object, so it moves with whatever padding the view model reports. Tapping it calls
        // refreshNewsFeed, not the pull-to-refresh path.
        if (isUpdateAvailable.update == ContentUpdate.UPDATE_AVAILABLE) {
            UpdateButton(
                Modifier
                    .padding(top = isUpdateAvailable.padding)
                    .align(Alignment.TopCenter),
                onClick = { model.refreshNewsFeed() }
            )
        }
    }
}
