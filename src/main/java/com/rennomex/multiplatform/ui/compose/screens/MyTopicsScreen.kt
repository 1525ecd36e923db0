/*
 * Shows the interests the user follows and lets them follow, open, pin or change push settings for
 * each one. MyTopicsScreen reads the view model's state flows and, for content, groups the
 * interests by their first letter, with any pinned ones stored under a separate key. It passes
 * that map to InterestList, which draws a list on phones or a grid on tablets, with a follow-more
 * button below. User actions go back to the view model as callbacks. The refresh indicator,
 * snackbar and per-interest menu dialog sit on top of whichever state is shown.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.isDeviceTablet
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.following.CharacterHeaderCompose
import com.rennomex.multiplatform.ui.compose.following.FollowingInterestItemCompose
import com.rennomex.multiplatform.ui.compose.following.FollowingInterestMenuDialogCompose
import com.rennomex.multiplatform.ui.compose.following.PinnedHeaderCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateMyFollowing
import com.rennomex.multiplatform.ui.windowsizeclass.LocalWindowSizeClass
import com.rennomex.multiplatform.ui.windowsizeclass.getTabletSpanCount

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon

/**
 * Key under which pinned interests are grouped in the interest map
 */
private const val PINNED_GROUP_KEY = "pinned"

/**
 * Renders the grouped interest map as sections: the pinned group first, then one header plus its
 * interests for each other key in sorted order, then a trailing empty item. Phones get a
 * LazyColumn and tablets a fixed-column grid with the same order; the follow-more button stays
 * below either one.
 */
@Suppress("LongParameterList")
@Composable
fun InterestList(
    isTablet: Boolean,
    interests: ImmutableMap<String, List<Interest>>,
    limit: Int,
    hasMore: Boolean,
    imageLoader: ImageLoader? = null,
    onLoadMore: () -> Unit,
    onNavigationClick: () -> Unit,
    onFollowClick: (Interest) -> Unit,
    onOpenClick: (Interest) -> Unit,
    onDialogClick: (Interest) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The phone and tablet branches each remember their own scroll state, so switching between
        // them starts at the top.
        if (!isTablet) {
            val listState = rememberLazyListState()

            // weight(1f) gives the list all the height the button column leaves, so the button
            // stays visible instead of being pushed off screen.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = listState,
            ) {
                // let returns Unit from items(), which is never null, so the elvis branch runs
                // only when the map has no pinned key and puts an empty item in the header's
                // place.
                interests[PINNED_GROUP_KEY]?.let { pinned ->
                    headerItem { PinnedHeaderCompose(interests[PINNED_GROUP_KEY]?.toImmutableList(), limit) }
                    items(pinned) { interest ->
                        FollowingInterestItemCompose(interest, imageLoader, onOpenClick, onFollowClick, onDialogClick)
                    }
                } ?: headerItem { Unit }

                // Keys sort by plain string order, so uppercase initials such as "A" and "B" come
                // before the lowercase pinned key. The pinned key is skipped here because it was
                // drawn above.
                interests
                    .keys
                    .sortedBy { it }
                    .forEachIndexed { index, key ->
                        if (key == PINNED_GROUP_KEY) return@forEachIndexed
                        // index counts positions in the sorted key list, pinned key included. For
                        // keys {B, A, pinned} the order is A, B, pinned, so only A's header gets
                        // true.
                        headerItem {
                            CharacterHeaderCompose(key[0], index == 0)
                        }
                        interests[key]?.let {
                            // Sorting by name is case-sensitive, so "Avocado" is listed before
                            // "apple" within the same letter group.
                            items(it.sortedBy { interest -> interest.name }) { interest ->
                                FollowingInterestItemCompose(interest, imageLoader, onOpenClick, onFollowClick, onDialogClick)
                            }
                        }
                    }
                // A trailing empty item ends the list after the last group.
                headerItem { Unit }
            }

            // Passes hasMore together with the load-more callback for the list state; the Empty
            // state passes false here.
            listState.OnBottomReached(0, hasMore) { onLoadMore() }
        } else {
            val gridState = rememberLazyGridState()
            // The number of columns comes from the current window size class, so it can change
            // when the window is resized.
            val spanCount = getTabletSpanCount(LocalWindowSizeClass.current)

            LazyVerticalGrid(
                columns = GridCells.Fixed(spanCount),
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = gridState,
            ) {
                // Same layout as the phone branch, except that headers use fullSpanItem so each
                // one fills a whole grid row and its interests start on the next row.
                interests[PINNED_GROUP_KEY]?.let { pinned ->
                    fullSpanItem { PinnedHeaderCompose(interests[PINNED_GROUP_KEY]?.toImmutableList(), limit) }
                    items(
                        items = pinned,
                        span = { GridItemSpan(1) },
                        itemContent = { interest ->
                            FollowingInterestItemCompose(interest, imageLoader, onOpenClick, onFollowClick, onDialogClick)
                        },
                    )
                } ?: fullSpanItem { Unit }

                interests
                    .keys
                    .sortedBy { it }
                    .forEachIndexed { index, key ->
                        if (key == PINNED_GROUP_KEY) return@forEachIndexed
                        // Same sorted-index rule as the list: the header flag is true only for the
                        // first key in sorted order.
                        fullSpanItem { CharacterHeaderCompose(key[0], index == 0) }
                        interests[key]?.let { interestList ->
                            items(
                                items = interestList.sortedBy { it.name },
                                span = { GridItemSpan(1) },
                                itemContent = { interest ->
                                    FollowingInterestItemCompose(interest, imageLoader, onOpenClick, onFollowClick, onDialogClick)
                                },
                            )
                        }
                    }
                // A trailing full-width empty item ends the grid, as in the list branch.
                fullSpanItem { Unit }
            }

            gridState.OnBottomReached(0, hasMore) { onLoadMore() }
        }

        // The follow-more button is drawn below the list or grid in both layouts and for any map,
        // the empty one included.
        Column(modifier = Modifier.digestAudioPlayerBottomAnchor().fillMaxWidth()) {
            HorizontalDivider(
                modifier = Modifier.height(1.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
            Button(
                onClick = { onNavigationClick() },
                modifier = Modifier
                    .padding(start = 14.dp, top = 20.dp, end = 14.dp, bottom = 36.dp)
                    .fillMaxWidth()
                    .height(53.dp),
                shape = RoundedCornerShape(CornerSize(4.dp)),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    disabledElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp,
                ),
                content = followMoreTopicsText,
            )
        }
    }
}

/**
 * Returns this map with [key] mapped to [value], or this map unchanged when [value] is null
 */
private fun <K, V> Map<K, V>.withEntryIfPresent(
    key: K,
    value: V?,
): Map<K, V> = if (value == null) this else if (isEmpty()) mapOf(key to value) else toMutableMap().apply { put(key, value) }

/**
 * Adds one list item with no span option, so the phone branch can use the same headerItem calls
 * that fullSpanItem mirrors in the grid.
 */
private fun LazyListScope.headerItem(content: @Composable LazyItemScope.() -> Unit) {
    item(content = content)
}

private fun LazyGridScope.fullSpanItem(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the grid's column count, so the item takes a whole row whatever spanCount is.
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}

/**
 * Chooses the body from uiState and wires each user action to the matching view model call or
 * navigation callback. The top bar's back button calls navigateToDigest, and the bottom button
 * calls onBottomButtonClick.
 */
@Composable
@ExperimentalMaterial3Api
@OptIn(ExperimentalMaterialApi::class)
fun MyTopicsScreen(
    viewModel: MyTopicsFragmentViewModel,
    navigateToDigest: () -> Unit,
    navigateToAddSources: () -> Unit,
    onBottomButtonClick: () -> Unit,
    navigateToProfile: (String) -> Unit,
) {
    viewModel.permissionService.Register()

    val snackbarHostState = remember { SnackbarHostState() }
    // The pinned behavior keeps the bar in place, and the scrolled color matches the normal one.
    // Through the Scaffold's nestedScroll connection, list scrolling therefore causes no visible
    // change to the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Box {
                CenterAlignedTopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(
                            onClick = navigateToDigest,
                            modifier = Modifier.padding(start = 5.dp).size(30.dp),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_m_back_icon),
                                contentDescription = stringResource(Res.string.back),
                                tint = MaterialTheme.colorScheme.onBackground,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    scrollBehavior = scrollBehavior,
                )
                // Aligned to the bottom of the Box, the divider draws a line under the app bar.
                HorizontalDivider(
                    modifier = Modifier.padding(top = 12.dp).height(1.dp).align(Alignment.BottomCenter),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
            }
        },
        snackbarHost = { GroundSnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { scaffoldPadding ->
        val snackBarMessage by viewModel.snackBarMessage.collectAsState()
        // isRefreshing drives both the pull-refresh state and the indicator, so both show the same
        // value.
        val isRefreshing by viewModel.isRefreshing.collectAsState()
        val uiState by viewModel.uiState.collectAsState()
        val dialog by viewModel.dialog.collectAsState()

        val isTablet = isDeviceTablet()

        val pullRefreshState =
            rememberPullRefreshState(
                refreshing = isRefreshing,
                onRefresh = viewModel::refresh,
            )

        // Keyed on message.time, the same text posted again with a new time shows again.
        // showSnackbar suspends until the snackbar is dismissed or times out, so the message is
        // cleared only after it has been seen.
        snackBarMessage?.let { message ->
            LaunchedEffect(message.time) {
                snackbarHostState.showSnackbar(message.message)
                viewModel.clearSnackMessages()
            }
        }

        // pullRefresh wraps every state, so pulling down calls viewModel.refresh even while
        // loading or showing an error.
        Box(modifier = Modifier.padding(scaffoldPadding).pullRefresh(pullRefreshState)) {
            when (val state = uiState) {
                UiStateMyFollowing.Loading -> {
                    LoadingScreen()
                }

                is UiStateMyFollowing.Error -> {
                    ErrorScreen(
                        modifier = Modifier,
                        painter = painterResource(state.placeholder),
                        text = state.text,
                        retryText = state.subtext,
                        onRetry = {},
                    )
                }

                is UiStateMyFollowing.Content -> {
                    // Example: names apple, Avocado and berry group as {A: [apple, Avocado], B:
                    // [berry]}, and a non-null pinned list adds a pinned entry. The result is made
                    // immutable before it is passed to InterestList.
                    InterestList(
                        isTablet = isTablet,
                        interests = state.interests
                            .groupBy { it.name[0].uppercase() }
                            .withEntryIfPresent(PINNED_GROUP_KEY, state.pinned)
                            .toImmutableMap(),
                        limit = state.limit,
                        hasMore = state.hasMore,
                        onLoadMore = viewModel::loadMoreFollowingResults,
                        onNavigationClick = onBottomButtonClick,
                        onFollowClick = {
                            if (it.follow) viewModel.unfollowInterest(it) else viewModel.followInterest(it)
                        },
                        onOpenClick = {
                            viewModel.trackInterestOpen(it)
                            navigateToProfile(it.id)
                        },
                        onDialogClick = viewModel::showInterestDialog,
                    )
                }

                is UiStateMyFollowing.Empty -> {
                    // Draws an empty map with hasMore false, so only the empty trailing items and
                    // the follow-more button appear, and item taps do nothing.
                    InterestList(
                        isTablet = isTablet,
                        interests = persistentMapOf(),
                        limit = state.limit,
                        hasMore = false,
                        onLoadMore = viewModel::loadMoreFollowingResults,
                        onNavigationClick = onBottomButtonClick,
                        onFollowClick = {},
                        onOpenClick = {},
                        onDialogClick = {},
                    )
                    // Keyed on state.time, navigation to the add-sources screen runs once for each
                    // new Empty state, not on every recomposition.
                    LaunchedEffect(state.time) { navigateToAddSources() }
                }
            }

            // Declared after the content in the Box, so it is drawn on top of it at the top
            // center.
            PullRefreshIndicator(
                modifier = Modifier.align(Alignment.TopCenter),
                refreshing = isRefreshing,
                state = pullRefreshState,
            )

            // dialog is a delegated property, so Kotlin cannot smart-cast it; the local copy
            // allows the Interest check to narrow the type.
            val currentDialog = dialog
            if (currentDialog is Interest) {
                FollowingInterestMenuDialogCompose(
                    currentDialog,
                    false,
                    dismiss = viewModel::clearDialogs,
                    onOpenProfileClick = { interest ->
                        viewModel.trackMenuOpenProfile(interest)
                        viewModel.trackInterestOpen(interest)
                        navigateToProfile(interest.id)
                    },
                    onUnfollowClick = { interest ->
                        viewModel.trackUnfollowInterest(interest)
                        viewModel.unfollowInterest(interest)
                    },
                    onPinClick = { interest ->
                        if (interest.pin) {
                            // An interest that is already pinned gets unpinned, and that path also
                            // records tracking; pinning an unpinned one calls only pinInterest.
                            viewModel.trackPinInterest(interest)
                            viewModel.unpinInterest(interest)
                        } else {
                            viewModel.pinInterest(interest)
                        }
                    },
                    onPushClick = { interest ->
                        if (interest.push) {
                            // Push follows the same toggle rule: an interest with push on has it
                            // disabled and one with push off has it enabled, each with its
                            // tracking call first.
                            viewModel.trackDisablePush(interest)
                            viewModel.disablePush(interest)
                        } else {
                            viewModel.trackEnablePush(interest)
                            viewModel.enablePush(interest)
                        }
                    },
                )
            }
        }
    }
}
