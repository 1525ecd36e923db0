/*
 * Renders a place search screen by collecting the view model's flows as Compose state and handing
 * them, with callbacks bound to the view model, to MapSearchScreenContent. Queries typed in either
 * top bar start a search of type "place", clearing goes to clearSearch, and paging asks for more
 * "place" results from the index the content reports. A follow change always updates the view
 * model first, and the caller hears of it only when the interest is being followed. The
 * environment and logger are taken from Koin unless the caller passes them.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.search.SearchInterestComposable
import com.rennomex.multiplatform.ui.compose.search.SearchTopBarLegacyCompose
import com.rennomex.multiplatform.ui.compose.search.SearchTopBarV1Compose
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.SearchMapViewModel
import org.koin.compose.koinInject

/**
 * The caller's callbacks are optional: null ones are either skipped through ?.invoke or passed on
 * as null, so leaving one out only drops that notification.
 */
@Composable
fun MapSearchScreen(
    model: SearchMapViewModel,
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment = koinInject(),
    logger: MultiplatformLogger = koinInject(),
    onBackClick: (() -> Unit)? = null,
    onAuthRequested: ((String, AuthUser) -> Unit)? = null,
    onPlaceSelected: ((String) -> Unit)? = null,
    onInterestPicked: ((String) -> Unit)? = null,
    onInterestFollowed: ((String) -> Unit)? = null,
) {
    // collectAsState keeps these four values current for as long as the screen is composed; a new
    // value from any flow recomposes the screen, and a change to showV1TopBar swaps the top bar.
    val showV1TopBar by model.showV1TopBar.collectAsState()
    val uiState by model.uiState.collectAsState()
    val refreshing by model.isRefreshing.collectAsState()
    val snackBarMessage by model.snackBarMessage.collectAsState()
    // MaterialTheme can only be read inside composition, so the colour is resolved here and passed
    // down as containerColor.
    val backgroundColor = MaterialTheme.colorScheme.background

    MapSearchScreenContent(
        search = uiState,
        isRefreshing = refreshing,
        message = snackBarMessage,
        onSnackbarAction = model::snackbarMessageShown,
        onRefresh = model::updateSearch,
        onLoadMore = { index ->
            model.loadMoreSearchResults(
                "place",
                false,
                index,
            )
        },
        onInterestFollowChanged = { interest, follow ->
            model.followInterest(interest, follow)
            if (follow) onInterestFollowed?.invoke(interest.id)
        },
        environment = environment,
        logger = logger,
        onFeedbackRequested = onAuthRequested,
        onStoryClicked = onPlaceSelected,
        onInterestOpenedCallback = onInterestPicked,
        containerColor = backgroundColor,
        contentPadding = PaddingValues(),
        showDivider = true,
        modifier = modifier,
        topBar = {
            if (showV1TopBar) {
                // Both branches get the same three arguments; the flag only decides which bar
                // composable renders them.
                SearchTopBarV1Compose(
                    { query ->
                        model.startSearch(
                            query,
                            "place",
                            false,
                        )
                    },
                    model::clearSearch,
                    onBackClick,
                )
            } else {
                SearchTopBarLegacyCompose(
                    { query ->
                        model.startSearch(
                            query,
                            "place",
                            false,
                        )
                    },
                    model::clearSearch,
                    onBackClick,
                )
            }
        },
        interestRow = { interest, selected, onFollow, onClick ->
            SearchInterestComposable(
                interest,
                environment,
                { clicked -> onInterestPicked?.invoke(clicked.id) },
                onFollow,
                onClick,
            )
        },
    )
}
