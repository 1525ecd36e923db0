/*
 * Shows one source-content state as a top bar, a row of source avatars, the shown source's name
 * and a pager with one web view per item. A floating button and a snackbar host sit on top. The
 * pager drives the screen: its page stream goes to ScrollToSourceCollector, which moves the avatar
 * row and reports the matching index back through onSelectSource. The avatar cells come from
 * SourceScreenContentItemContent, which gets the same pager state and coroutine scope. The
 * selection and URLs live in `content`; this composable keeps only scroll, pager and snackbar
 * state.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.unit.dp

import com.multiplatform.webview.web.rememberWebViewNavigator

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.TopBarCenterAlignedV1Compose
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.viewmodel.UiStateSourceContent

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.source_screen_open_publisher_profile
import obdebex.ground_multiplatform.generated.resources.source_screen_read_as_article

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * The source screen without the V1 flag: top bar, a row of source avatars kept in step with a pager
 * of the sources' web views.
 *
 * onLinkClick is taken for the caller's signature; no part of this layout shows a link of its own
 * (the web views keep their links, see SourceWebViewClient).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SourceScreenLegacy(
    content: UiStateSourceContent.Content,
    environment: MultiplatformEnvironment,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onToggleTranslation: () -> Unit,
    onSourceProfileOpen: (Source) -> Unit,
    onLinkClick: (String) -> Unit,
    onToolbarProfileClick: (Source) -> Unit,
    onProfileClick: (Source) -> Unit,
    onSourceClick: (Source) -> Unit,
    onSelectSource: (Int) -> Unit,
    logger: MultiplatformLogger = koinInject(),
) {
    // The avatar row and the pager both index into this one list, so selectedIndex and the index
    // passed to onSelectSource refer to positions in it.
    val items = content.items
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // initialPage is used only when the pager state is first created. A later change to
    // selectedIndex does not move the pager from this line.
    val pagerState = rememberPagerState(initialPage = content.selectedIndex) { items.size }
    val snackbarHostState = remember { SnackbarHostState() }
    // The pinned behaviour keeps the top bar in place while the content scrolls.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // The effect below runs for a long time, and this lets it call the newest onSelectSource
    // without being restarted when the callback changes.
    val currentOnSelectSource by rememberUpdatedState(onSelectSource)

    // A system back press takes the same path as the top bar's navigation button.
    BackHandler(onBack = onBackClick)

    // Each settled page moves the avatar row and selects that source in the model.
    LaunchedEffect(pagerState, items) {
        // The effect restarts when the pager state or the item list changes. The collector's
        // source is mapped back to a position with indexOf, which gives -1 for a source that is
        // not in `items`.
        snapshotFlow { pagerState.currentPage }.collect(
            ScrollToSourceCollector(
                scope,
                content,
                { source -> currentOnSelectSource(items.indexOf(source)) },
                listState,
            ),
        )
    }

    // A source behind a paywall is announced once each time it becomes the shown source.
    LaunchedEffect(content.source.refId) {
        // Because the effect is keyed on refId, recomposing with the same source does not show the
        // snackbar again. Switching to a source without a paywall shows nothing.
        if (hasPaywall(content.source.payWall)) {
            showSourceHasPaywallSnackbar(snackbarHostState)
        }
    }

    // The cell lambda is rebuilt only when the items, pager state, environment or logger change,
    // so the row does not get a new item lambda on every recomposition.
    val itemContent = remember(items, pagerState, environment, logger) {
        SourceScreenContentItemContent(items, scope, pagerState, onSourceClick, logger, environment)
    }

    // The Box lets the floating button and snackbar host be placed at its corners over the column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.groundColors.backgrounds_page_primary),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Tapping the title passes the shown source to onToolbarProfileClick, and its click
            // label includes the source's name. The translation button appears only when
            // canTranslate is true.
            TopBarCenterAlignedV1Compose(
                title = content.source.name,
                imageUrl = content.source.icon,
                scrollBehavior = scrollBehavior,
                onNavigationClick = onBackClick,
                onTitleClick = { onToolbarProfileClick(content.source) },
                titleClickLabel =
                    stringResource(Res.string.source_screen_open_publisher_profile, content.source.name),
                actions = {
                    if (content.canTranslate) {
                        IconButton(onClick = onToggleTranslation) {
                            Icon(imageVector = Icons.Default.Language, contentDescription = null)
                        }
                    }
                    IconButton(onClick = onShareClick) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = null)
                    }
                },
                environment = environment,
            )
            // The row uses the same listState that the collector scrolls, which is how the avatars
            // follow the pager.
            LazyRow(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Each key joins the index and the refId. A refId that appears at two positions
                // still gives unique keys: index 2 with refId "a" gives "2-a", and index 5 gives
                // "5-a".
                items(
                    count = items.size,
                    key = SourceScreenContentKeyLambda({ index, source -> "$index-${source.refId}" }, items),
                    contentType = SourceScreenContentTypeLambda(items),
                ) { index ->
                    itemContent(this, index)
                }
            }
            // The shown source's name opens its profile from the body.
            Text(
                text = content.source.name,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onProfileClick(content.source) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
            // weight(1f) gives the pager all the height left under the avatar row and the name.
            // Its page keys use the same index-refId form as the row.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                key = { page -> "$page-${items[page].refId}" },
            ) { page ->
                val source = items[page]
                // The selected source shows the model's current url (original or translation).
                val url = if (page == content.selectedIndex) content.currentUrl else source.url
                // The web view state is remembered for its URL. When the selected page's
                // currentUrl switches between the original and the translation, the page gets a
                // state for the new URL.
                val webViewState = rememberSourceWebViewState(url = url)
                val navigator = rememberWebViewNavigator()
                SourceWebView(webViewState, navigator, url, Modifier.fillMaxSize()) { /* no-op */ }
            }
        }
        // The floating button passes the currently shown source to onSourceProfileOpen.
        ExtendedFloatingActionButton(
            text = { Text(stringResource(Res.string.source_screen_read_as_article)) },
            icon = { Icon(Icons.Default.Book, contentDescription = null) },
            onClick = { onSourceProfileOpen(content.source) },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp),
        )
        // The paywall effect above posts its message to this host, which sits at the bottom
        // centre.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }
}
