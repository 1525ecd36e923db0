/*
 * Shows a publisher's web page in an in-app web view, with a top bar holding share and optional
 * translate actions and a floating button that opens a reader mode. A state-holder overload reads
 * plain values from UiStateSourceContent.Content and forwards them to the main overload. The main
 * overload keeps the web view state, a navigator and the button's expanded flag, and passes
 * callbacks plus the web view as slot content to a layout composable. While the web view reports
 * loading, the button collapses and a full-screen dialog shows a blocking overlay that names the
 * publisher. The preview calls the layout directly with fixed flags.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.TopBarCenterAlignedV1Compose
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.viewmodel.UiStateSourceContent
import com.multiplatform.webview.web.rememberWebViewNavigator

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.source_screen_loading_website
import obdebex.ground_multiplatform.generated.resources.source_screen_open_publisher_profile
import obdebex.ground_multiplatform.generated.resources.source_screen_read_as_article
import obdebex.ground_multiplatform.generated.resources.source_screen_redirecting_publisher
import obdebex.ground_multiplatform.generated.resources.source_screen_redirecting_to

import org.jetbrains.compose.resources.stringResource

// FAB height
private val fabHeight = 56.dp

// FAB padding
private val fabPadding = 16.dp

// Corner radius of the FAB
private val cornerRadius = 12.dp

// Horizontal padding for overlay content
private val loadingOverlayPadding = 32.dp

// Small vertical gap between title and subtitle
private val labelSpacing = 12.dp

// Larger vertical gap between text and spinner
private val bodySpacing = 24.dp

// Loading spinner size
private val progressIndicatorSize = 24.dp

// Loading spinner stroke
private val progressIndicatorStrokeWidth = 2.dp

// ==========================================
// Functions
// ==========================================

@ExperimentalMaterial3Api
@Composable
fun SourceScreenV1(
    uiState: UiStateSourceContent.Content,
    onBack: () -> Unit,
    onSecondary: () -> Unit,
    onShare: () -> Unit,
    onTranslate: () -> Unit,
    onReaderMode: (Source) -> Unit,
) {
    // Uses the source's url for the web view and the state's currentUrl for the web view state.
    // The reader-mode callback is wrapped so the caller receives the whole Source, not just a
    // click.
    SourceScreenV1(
        url = uiState.source.url,
        currentUrl = uiState.currentUrl,
        name = uiState.source.name,
        icon = uiState.source.icon,
        canTranslate = uiState.canTranslate,
        onBack = onBack,
        onSecondary = onSecondary,
        onShare = onShare,
        onTranslate = onTranslate,
        onReaderMode = { onReaderMode(uiState.source) },
    )
}

/**
 * Main overload. onSecondary may be null here, and the top bar receives it unchanged as its
 * title-click handler.
 */
@ExperimentalMaterial3Api
@Composable
fun SourceScreenV1(
    url: String,
    currentUrl: String,
    name: String,
    icon: String?,
    canTranslate: Boolean,
    onBack: () -> Unit,
    onSecondary: (() -> Unit)?,
    onShare: () -> Unit,
    onTranslate: () -> Unit,
    onReaderMode: () -> Unit,
) {
    // This state is keyed by currentUrl, while SourceWebView below gets url. The loading dialog
    // reads only this state's isLoading.
    val state = rememberSourceWebViewState(url = currentUrl)
    // The navigator is remembered for this screen and handed to the web view with the state.
    val navigator = rememberWebViewNavigator()
    // FAB expanded state, reset when the url changes
    val isExpanded = remember(url) { mutableStateOf(true) }

    // Route system back presses to onBack
    BackHandler(onBack = onBack)

    // The web view goes in as trailing slot content. The layout places it under the top bar and
    // draws the floating button over it.
    SourceScreenV1Content(
        title = name,
        icon = icon,
        canTranslate = canTranslate,
        showOverlay = false,
        isExpanded = isExpanded.value,
        onBack = onBack,
        onSecondary = onSecondary,
        onShare = onShare,
        onTranslate = onTranslate,
        onFabClick = onReaderMode,
    ) {
        // The callback inverts loading into the button's flag. For example, isLoading = true
        // collapses the button to its icon, and isLoading = false expands it with its label again.
        SourceWebView(state, navigator, url, Modifier.fillMaxSize()) { isLoading ->
            isExpanded.value = !isLoading
        }
    }

    // The overlay lives in a Dialog and is not drawn inside the layout. This lets it cover the
    // whole window while state.isLoading is true.
    if (state.isLoading) {
        // A back press dismisses the dialog, and dismissal calls onBack, so leaving during loading
        // exits the screen. Taps outside do not dismiss it. Turning off platform default width
        // lets the overlay fill the screen edge to edge.
        Dialog(
            onDismissRequest = onBack,
            properties =
                DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
        ) {
            // The publisher name passed here is the same name shown as the top bar title.
            SourceScreenV1LoadingOverlay(publisherName = name)
        }
    }
}

/**
 * Shared layout used by the live screen and the preview. The slot content fills the area below the
 * top bar, and showOverlay adds the loading overlay on top of everything.
 */
@ExperimentalMaterial3Api
@Composable
private fun SourceScreenV1Content(
    title: String,
    icon: String?,
    canTranslate: Boolean,
    showOverlay: Boolean,
    isExpanded: Boolean,
    onBack: () -> Unit,
    onSecondary: (() -> Unit)?,
    onShare: () -> Unit,
    onTranslate: () -> Unit,
    onFabClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Pinned behaviour keeps the top bar in place while the content scrolls. Its state is
    // remembered across recompositions.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

    // The outer Box exists so the optional overlay, declared last, is drawn above the whole
    // Column, top bar included.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.groundColors.backgrounds_page_primary),
        contentAlignment = Alignment.TopStart,
    ) {
        // The Column stacks the top bar and the content area vertically.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping the title calls onSecondary. Its accessibility label is formatted with the
            // title, so the label names the publisher.
            TopBarCenterAlignedV1Compose(
                title = title,
                imageUrl = icon,
                scrollBehavior = scrollBehavior,
                onNavigationClick = onBack,
                onTitleClick = onSecondary,
                titleClickLabel =
                    stringResource(Res.string.source_screen_open_publisher_profile, title),
                actions = {
                    if (canTranslate) {
                        // The translate action is added only when canTranslate is true. Share
                        // always follows it, so share is the last action.
                        IconButton(onClick = onTranslate) {
                            Icon(imageVector = Icons.Default.Language, contentDescription = null)
                        }
                    }
                    IconButton(onClick = onShare) { Icon(imageVector = Icons.Default.Share, contentDescription = null) }
                },
            )

            // weight(1f) gives this Box all the height left below the top bar, so the web view
            // never sits under the bar.
            Box(modifier = Modifier.weight(1f)) {
                // Content is emitted before the button, so the button is drawn above the web page.
                content()

                // The expanded flag only switches between the icon-only and the labelled form. The
                // button stays clickable in both.
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(Res.string.source_screen_read_as_article)) },
                    icon = { Icon(Icons.Default.Book, contentDescription = null) },
                    onClick = onFabClick,
                    expanded = isExpanded,
                    containerColor = MaterialTheme.groundColors.brand_colors_gn_gold,
                    contentColor = MaterialTheme.groundColors.typography_overlay_invert_text_overlay_invert_max,
                    modifier =
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(fabPadding)
                            .height(fabHeight)
                            .digestAudioPlayerBottomAnchor(),
                    shape = RoundedCornerShape(cornerRadius),
                )
            }
        }

        // When true, the overlay covers the top bar as well as the content, because it is drawn
        // last in the outer Box.
        if (showOverlay) {
            SourceScreenV1LoadingOverlay(publisherName = title)
        }
    }
}

/**
 * Blocking loading panel shown both inside the loading dialog and in the layout's overlay slot.
 */
@Composable
@ExperimentalMaterial3Api
private fun SourceScreenV1LoadingOverlay(
    publisherName: String,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: the background and the input blocker cover the full size, and
    // padding then narrows only the text and spinner area.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.groundColors.fills_overlays_fill_overlay)
                .pointerInput(Unit) {
                    // Because the key is Unit, this handler starts once and is never restarted. It
                    // ends when the overlay leaves composition.
                    awaitPointerEventScope {
                        // The endless loop is meant to run until that cancellation. It does not
                        // exit on its own.
                        while (true) {
                            val event = awaitPointerEvent()
                            // Every pointer change is consumed, so no tap or scroll passes through
                            // to the web page or the bar underneath.
                            event.changes.forEach { it.consume() }
                        }
                    }
                }
                .padding(horizontal = loadingOverlayPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The static heading line above the publisher name.
        Text(
            text = stringResource(Res.string.source_screen_redirecting_to),
            color = MaterialTheme.groundColors.typography_overlay_text_overlay_max,
            textAlign = TextAlign.Center,
            style = MaterialTheme.groundTypography.labelLg,
        )

        // Long publisher names wrap to at most two lines, then end with an ellipsis.
        Text(
            text = stringResource(Res.string.source_screen_redirecting_publisher, publisherName),
            color = MaterialTheme.groundColors.typography_titles_titles_overlay,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.groundTypography.headlineDisplay,
        )

        // Separates the publisher name from the loading caption.
        Spacer(modifier = Modifier.height(labelSpacing))

        Text(
            text = stringResource(Res.string.source_screen_loading_website),
            color = MaterialTheme.groundColors.typography_overlay_text_overlay_high,
            textAlign = TextAlign.Center,
            style = MaterialTheme.groundTypography.bodyCaption,
        )

        // The larger gap sets the spinner apart from the text block.
        Spacer(modifier = Modifier.height(bodySpacing))

        // A small indeterminate spinner, because no progress value is passed.
        CircularProgressIndicator(
            modifier = Modifier.size(progressIndicatorSize),
            color = MaterialTheme.groundColors.typography_overlay_text_overlay_max,
            strokeWidth = progressIndicatorStrokeWidth,
        )
    }
}

// ==========================================
// Previews
// ==========================================

/** Preview content of SourceScreenV1 with different states. */
@Composable
@ExperimentalMaterial3Api
internal fun SourceScreenV1PreviewContent(
    showOverlay: Boolean,
    isExpanded: Boolean,
) {
    // The preview calls the layout with no-op callbacks, so only the visual states driven by
    // showOverlay and isExpanded vary.
    SourceScreenV1Content(
        title = "Reuters",
        icon = "",
        canTranslate = true,
        showOverlay = showOverlay,
        isExpanded = isExpanded,
        onBack = {},
        onSecondary = {},
        onShare = {},
        onTranslate = {},
        onFabClick = {},
    ) {
        // A plain background Box stands in for the web view so the preview renders without loading
        // any page.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(MaterialTheme.groundColors.backgrounds_page_primary),
        )
    }
}
