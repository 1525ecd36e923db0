package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.compose.utils.BrimeLioPageImpressionEffect
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.briefing.UnifiedFeedSection
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.viewmodel.UiStateUnifiedFeed
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import org.koin.compose.koinInject

@Composable
fun UnifiedFeedSectionScreen(
    onClose: () -> Unit,
    viewModel: UnifiedFeedViewModel,
    sectionId: String,
    onBack: () -> Unit,
    onTrack: (String, Map<String, Any>) -> Unit,
    onOpenUrl: (String) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onRetryLoadMore: () -> Unit,
    onStoryAction: (String) -> Unit,
    onShowStoryMenu: (StoryCardV1) -> Unit,
    onBriefingGroupClick: (String) -> Unit,
    onDialogDismiss: () -> Unit,
    onDialogConfirm: () -> Unit,
    onDialogRetry: () -> Unit,
    onShowLess: (StoryCardV1) -> Unit = { onShowLessLikeThis(viewModel, it) },
    snackbarHost: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    contentWindowInsets: WindowInsets = androidx.compose.foundation.layout.WindowInsets(
        left = 0.dp,
        top = 0.dp,
        right = 0.dp,
        bottom = 0.dp,
    ),
    environment: MultiplatformEnvironment = koinInject(),
) {
    val uiState = viewModel.uiState.collectAsState()
    val listState = rememberLazyListState()
    // Shared by the top bar and the content, so both see the same scroll value.
    val scrollState = remember { mutableIntStateOf(0) }

    // The system back gesture and the top bar's back button share this one handler.
    val handleBack = { onCloseSection(viewModel, onBack) }

    BackHandler(onBack = handleBack)

    // Any state other than Content yields null, so the section and the expanded section both
    // resolve to null.
    val content = readUiState(uiState) as? UiStateUnifiedFeed.Content
    val section = content?.feed?.sections?.firstOrNull { it.id == sectionId }
    // An expanded section is used only when its id matches sectionId, so one left over from
    // another section is ignored.
    val activeExpandedSection = content?.expandedSection?.takeIf { it.section.id == sectionId }
    // The expanded section takes precedence over the one listed in the feed.
    val activeSection = activeExpandedSection?.section ?: section

    // The impression is reported only once a section has been resolved, so loading and error
    // states are not counted.
    val isContentVisible = activeSection != null
    BrimeLioPageImpressionEffect(
        pageName = sectionId,
        isContentVisible = isContentVisible,
    ) {
        onBriefingPageImpression(activeSection, viewModel)
    }

    val sectionCta = section?.cta

    // Opens the section once it is present in the feed.
    LaunchedEffect(sectionId, sectionCta) {
        if (section != null) {
            viewModel.openSection(sectionId = sectionId)
        }
    }

    val colorScheme = MaterialTheme.getGroundColors()

    Scaffold(
        modifier = modifier,
        topBar = {
            renderFeedSectionScreen(
                section = activeSection,
                listState = listState,
                onBack = handleBack,
                onSectionAction = onLoadMore,
                scrollState = scrollState,
            )
        },
        snackbarHost = snackbarHost,
        containerColor = colorScheme.backgrounds_page_primary,
        contentWindowInsets = contentWindowInsets,
    ) { contentPadding ->
        UnifiedFeedSectionContent(
            model = viewModel,
            section = activeSection,
            section2 = section,
            expanded = activeExpandedSection,
            onTrack = onTrack,
            onOpenUrl = onOpenUrl,
            onRefresh = onRefresh,
            environment = environment,
            listState = listState,
            uiState = uiState,
            scrollState = scrollState,
            padding = contentPadding,
        )
    }

    UnifiedFeedDialogs(
        onClose,
        viewModel,
        onStoryAction,
        onRetryLoadMore,
        onShowStoryMenu,
        onBriefingGroupClick,
        onDialogDismiss,
        onDialogConfirm,
        onDialogRetry,
        onShowLess,
    )
}

@Composable
fun UnifiedFeedSectionTopBar(
    section: UnifiedFeedSection?,
    state: LazyListState,
    onBack: () -> Unit,
    onSectionAction: () -> Unit,
    extraPaddingPx: Int = 0,
) {
    val localDensity = LocalDensity.current
    // Threshold in pixels is the card padding plus the extra. At density 2.0 with extraPaddingPx
    // 10, this is 24 + 10 = 34.
    val innerPaddingPx = localDensity.run { CardInnerPadding.roundToPx() } + extraPaddingPx
    // derivedStateOf makes the title recompose only when the scrolled-past result flips, not on
    // every scroll frame. The keys rebuild it when the list state or either padding changes.
    val cardSurfaceScrolledPast = remember(state, extraPaddingPx, innerPaddingPx) {
        derivedStateOf { isScrolledPastOffset(state, extraPaddingPx, innerPaddingPx) }
    }

    val colorScheme = MaterialTheme.getGroundColors()
    CenterAlignedTopAppBar(
        title = { unifiedFeedSectionTitle(section, cardSurfaceScrolledPast) },
        navigationIcon = { renderNavigationIconButton(onBack) },
        actions = { unifiedFeedSectionIconButton(section, onSectionAction, this) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colorScheme.backgrounds_page_primary,
            navigationIconContentColor = colorScheme.typography_normal_text_normal_max,
            actionIconContentColor = colorScheme.typography_normal_text_normal_max,
        ),
    )
}

private val CardInnerPadding = 12.dp
