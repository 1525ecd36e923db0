/*
 * Builds a report-an-issue screen in Compose, with a top bar and back button, a scrolling list of
 * issue chips and a comment field, and a bottom send button. ReportIssueDialog picks between
 * ReportIssueDialogV1 and the legacy dialog from BetaMembership, and re-checks that choice when
 * the growth book status changes. On the legacy path, legacyReportIssueDialogContent collects
 * ReportViewModel.uiState once and passes the same State to the top bar, bottom bar and body. The
 * body shows the Content, Loading or ReportSent case. Chip taps and comment edits flow back to the
 * view model as issue codes and trimmed strings, and sending goes through sendReport. Snackbar
 * messages from the view model are shown once for each message time and then cleared.
 */
package com.rennomex.multiplatform.ui.compose.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.koinInject

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.GroundIssue
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.viewmodel.ReportViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateReport

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back_icon_androidmain
import obdebex.ground_multiplatform.generated.resources.report_is_there_issue
import obdebex.ground_multiplatform.generated.resources.report_issue_comments
import obdebex.ground_multiplatform.generated.resources.report_issue_label
import obdebex.ground_multiplatform.generated.resources.report_issue_select_description
import obdebex.ground_multiplatform.generated.resources.report_issue_title
import obdebex.ground_multiplatform.generated.resources.report_send
import obdebex.ground_multiplatform.generated.resources.screen_reader_back
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.summary_text_hiht

/**
 * Passed as canScroll to pinnedScrollBehavior, so the top bar's scroll behavior ignores every
 * scroll event and the bar never switches to its scrolled state.
 */
internal fun canScrollContent() = false
/**
 * Reading State.value here during composition subscribes the calling scope, so that scope
 * recomposes whenever the view model emits a new UiStateReport.
 */
internal fun currentReport(state: State<UiStateReport>) = state.value
internal fun invokeOnClick(onClick: () -> Unit) = onClick()

private val sohneBuchFontFamily: FontFamily
    @Composable get() = FontFamily(Font(Res.font.sohne_buch))

private val sohneKraftigFontFamily: FontFamily
    @Composable get() = FontFamily(Font(Res.font.sohne_kraftig))

/**
 * Title shown in the CenterAlignedTopAppBar, drawn in onPrimary to match the titleContentColor set
 * in ReportTopBar.
 */
@Composable
internal fun reportIssueTitle() {
    Text(
        text = stringResource(Res.string.report_issue_title),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight(740),
            fontFamily = sohneKraftigFontFamily,
        ),
    )
}

/**
 * Sized at 30dp to fill the 30dp IconButton in ReportCloseButton, so the icon is the whole visible
 * button.
 */
@Composable
internal fun backIcon() {
    Image(
        painter = painterResource(Res.drawable.back_icon_androidmain),
        contentDescription = stringResource(Res.string.screen_reader_back),
        modifier = Modifier.size(30.dp),
    )
}

/**
 * Uses the background color because the send button's container is onBackground, which gives
 * inverted text on the filled button.
 */
@Composable
internal fun sendReportText() {
    Text(
        text = stringResource(Res.string.report_send),
        style = TextStyle(
            color = MaterialTheme.colorScheme.background,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = sohneBuchFontFamily,
        ),
    )
}

/**
 * Heading block at list index 0: a 20sp question line and a description line, with a 10dp gap
 * between them.
 */
@Composable
internal fun reportIssueComponentText() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = stringResource(Res.string.report_is_there_issue),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontFamily = sohneBuchFontFamily,
                fontWeight = FontWeight(740),
                fontSize = 20.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
                color = MaterialTheme.colorScheme.onBackground,
            ),
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            text = stringResource(Res.string.report_issue_select_description),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Label placed above the issue chips at list index 1, with 20dp above and 12dp below.
 */
@Composable
internal fun descriptionLabelLambda() {
    Text(
        modifier = Modifier.padding(top = 20.dp, bottom = 12.dp),
        text = stringResource(Res.string.report_issue_label),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = sohneBuchFontFamily,
        lineHeight = 19.2.sp,
    )
}

/**
 * Preview with three unselected issues and an empty comment, so the comment field is disabled, the
 * counter reads 0/500 and the placeholder is visible; the null controller means nothing tries to
 * hide a keyboard.
 */
@Preview
@Composable
internal fun PreviewReportContentScreen() {
    GroundKmpAppTheme {
        ReportContentComposable(
            content = UiStateReport.Content(
                problems = listOf(
                    GroundIssue(name = "Safety: Gun", code = "GUN", selected = false),
                    GroundIssue(name = "Background: Inconsistent", code = "BAD_BACKGROUND", selected = false),
                    GroundIssue(name = "Community: Spam", code = "SPAM", selected = false),
                ),
                comment = "",
            ),
            onIssueSelected = { _ -> },
            controller = null,
            onCommentChanged = { _ -> },
        )
    }
}

/**
 * Shows the comment length against the 500-character cap that onCommentTrimmed applies, so "hello"
 * renders as "5/500"; the text is dimmed to onSurfaceVariant while the comment is empty.
 */
@Composable
internal fun commentCounter(comment: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "${comment.length}/500",
            style = TextStyle(
                fontFamily = sohneKraftigFontFamily,
                fontWeight = FontWeight(680),
                fontSize = 12.sp,
                lineHeight = 12.sp,
                color = if (comment.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant
                    else MaterialTheme.colorScheme.onBackground,
            ),
        )
    }
}

/**
 * Body of the legacy Scaffold: it shows the view model's snackbar messages, draws the current
 * report state and overlays a loader while sending.
 */
@Composable
private fun ReportScaffoldContent(
    uiState: State<UiStateReport>,
    onClose: () -> Unit,
    snackBarHostState: SnackbarHostState,
    viewModel: ReportViewModel,
    paddingValues: PaddingValues,
    controller: SoftwareKeyboardController?,
) {
    // consumeWindowInsets marks the Scaffold padding as consumed, so inset modifiers further down
    // do not add the same insets a second time.
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        // Collected here rather than in the parent, so a new snackbar message only recomposes this
        // Box.
        val snackBarMessage = currentSnackBarMessage(viewModel.snackBarMessage.collectAsState())
        snackBarMessage?.let { message ->
            LaunchedEffect(message.time) {
                showSnackBar(
                    snackbarHostState = snackBarHostState,
                    text = message.message,
                    action = message.action,
                    callback = {},
                )
                // Runs only after showSnackBar returns; clearing the message makes snackBarMessage
                // null, which removes this effect from composition.
                viewModel.clearSnackMessages()
            }
        }

        // Content renders the form, Loading shows a full loading screen, and ReportSent calls
        // onClose once when that branch enters composition.
        when (val state = currentReport(uiState)) {
            is UiStateReport.Content -> ReportContentComposable(
                content = state,
                onCommentChanged = { onCommentChanged(viewModel, it) },
                onIssueSelected = { onIssueSelected(viewModel, it) },
                controller = controller
            )

            UiStateReport.Loading -> LoadingScreen()
            UiStateReport.ReportSent -> LaunchedEffect(Unit) { onClose() }
        }
        // The state is read again after the when block, so the overlay is drawn last in the Box
        // and sits above the form while isSending is true.
        val contentSnapshot = currentReport(uiState) as? UiStateReport.Content
        if (contentSnapshot?.isSending == true) {
            LoadingOverlay()
        }
    }
}

private fun currentSnackBarMessage(state: State<SnackBarMessage?>) = state.value

/**
 * Forwards the chip's issue code unchanged; what selecting the same code twice does is up to
 * ReportViewModel.selectIssue.
 */
private fun onIssueSelected(vm: ReportViewModel, code: String) =
    vm.selectIssue(code)

private fun onCommentChanged(vm: ReportViewModel, comment: String) =
    vm.updateComment(comment)


/**
 * Public so the preview can render the form without a view model; all input leaves through the two
 * callbacks.
 */
@Composable
fun ReportContentComposable(
    content: UiStateReport.Content,
    controller: SoftwareKeyboardController?,
    onIssueSelected: (String) -> Unit,
    onCommentChanged: (String) -> Unit,
) {
    val comment = content.comment

    val focusManager = LocalFocusManager.current
    val listState = rememberLazyListState()

    // The IME bottom inset is in pixels for the current density; any value above zero counts as
    // the keyboard being open, so each show or hide flips this key.
    val isKeyboardOpen = WindowInsets.ime.getBottom(LocalDensity.current) > 0

    // Jump to the comment field whenever the keyboard is shown or hidden
    LaunchedEffect(isKeyboardOpen) {
        // A LaunchedEffect also starts when it first enters composition, so this scroll runs once
        // on first display as well as on each keyboard change.
        listState.scrollToItem(5, 0)
    }

    // Tapping the list background hides the keyboard and clears focus, but only once the user has
    // typed a comment or selected an issue; with nothing selected and an empty comment the click
    // handler is disabled.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                enabled = comment.isNotEmpty() ||
                    content.problems.any { issue -> issue.selected },
                onClick = { hideKeyboardAndClearFocus(controller, focusManager) },
            ),
        state = listState,
        contentPadding = PaddingValues(
            start = 14.dp,
            top = 20.dp,
            end = 14.dp
        )
    ) {
        // The item order built here fixes the list indices that listState.scrollToItem relies on.
        buildReportItems(
            content = content,
            onIssueSelected = onIssueSelected,
            comment = comment,
            onCommentChanged = onCommentChanged
        )
    }
}

/**
 * A null controller, as in the preview, skips hiding the keyboard; force = true clears focus even
 * if the focused field would otherwise keep it.
 */
private fun hideKeyboardAndClearFocus(
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    controller?.hide()
    focusManager.clearFocus(force = true)
}

/**
 * Adds five items in a fixed order, index 0 to 4: heading, label, chips, comments header and
 * comment field.
 */
private fun LazyListScope.buildReportItems(
    content: UiStateReport.Content,
    onIssueSelected: (String) -> Unit,
    comment: String,
    onCommentChanged: (String) -> Unit,
) {
    item {
        reportIssueComponentText()
    }

    item {
        descriptionLabelLambda()
    }

    item {
        ReportIssuesItem(
            content = content,
            onIssueSelected = onIssueSelected,
        )
    }

    item {
        commentsHeader(comment)
    }

    item {
        ReportCommentField(
            comment = comment,
            onCommentChanged = onCommentChanged,
            content = content,
        )
    }
}

/**
 * FlowRow wraps the chips onto new rows as the width fills, with 8dp gaps both across and down.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ReportIssuesItem(
    content: UiStateReport.Content,
    onIssueSelected: (String) -> Unit,
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        ReportIssueChips(
            content = content,
            onIssueSelected = onIssueSelected,
        )
    }
}

@Composable
private fun ReportIssueChips(
    content: UiStateReport.Content,
    onIssueSelected: (String) -> Unit,
) {
    // One 37dp rounded chip per issue; a selected chip swaps background and text colors, and taps
    // are ignored while content.isSubmitting is true.
    content.problems.forEach { issue ->
        Box(
            modifier = Modifier
                .height(37.dp)
                .border(
                    width = 0.5.dp,
                    color = MaterialTheme.colorScheme.onBackground,
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    color = if (issue.selected) {
                        MaterialTheme.colorScheme.onBackground
                    } else {
                        MaterialTheme.colorScheme.background
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .clickable(
                    enabled = !content.isSubmitting,
                    onClick = { notifyIssueSelected(onIssueSelected, issue) }
                )
                .padding(start = 8.dp, end = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = issue.name,
                style = TextStyle(
                    fontFamily = sohneBuchFontFamily,
                    fontWeight = FontWeight(480),
                    fontSize = 14.sp,
                    color = if (issue.selected) {
                        MaterialTheme.colorScheme.background
                    } else {
                        MaterialTheme.colorScheme.onBackground
                    },
                )
            )
        }
    }
}

/**
 * Only the issue code leaves the UI; the display name is never sent back to the view model.
 */
private fun notifyIssueSelected(onIssueSelected: (String) -> Unit, issue: GroundIssue) {
    onIssueSelected(issue.code)
}

/**
 * The field has a fixed 150dp height because min and max are equal. It stays disabled until at
 * least one issue is selected, and also while a submission is in progress.
 */
@Composable
private fun ReportCommentField(
    comment: String,
    onCommentChanged: (String) -> Unit,
    content: UiStateReport.Content,
) {
    // The field shows content.comment, and each edit goes through onCommentTrimmed. The view
    // model's stored comment is therefore the only source of the displayed text.
    OutlinedTextField(
        value = comment,
        onValueChange = { value ->
            onCommentTrimmed(onCommentChanged, value)
        },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 150.dp, max = 150.dp),
        enabled = !content.isSubmitting && content.problems.any { it.selected },
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            lineHeight = 18.sp,
            fontWeight = FontWeight(480),
            fontFamily = sohneBuchFontFamily,
        ),
        placeholder = {
            CommentPlaceholder(comment = comment)
        },
        supportingText = {
            commentCounter(comment = comment)
        },
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors()
    )
}

// Leading whitespace is dropped and the comment is capped at 500 characters
private fun onCommentTrimmed(onCommentChanged: (String) -> Unit, value: String) {
    // For example, "  hi" becomes "hi", and a 600-character paste keeps only its first 500
    // characters after trimming. Both the cap and the counter count String.length.
    onCommentChanged(value.trimStart().take(500))
}

private fun createSummaryTextHiht() = Res.string.summary_text_hiht

/**
 * The hint is drawn only while the comment is empty; once any character is entered, the
 * placeholder slot stays blank.
 */
@Composable
private fun CommentPlaceholder(comment: String) {
    if (comment.isEmpty()) {
        Text(
            text = stringResource(createSummaryTextHiht()),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
}

/**
 * Entry point. membership and multiplatformGrowthBook default to Koin instances, so callers only
 * need to supply the view model and onClose.
 */
@Composable
fun ReportIssueDialog(
    viewModel: ReportViewModel,
    membership: BetaMembership = koinInject(),
    multiplatformGrowthBook: MultiplatformGrowthBook = koinInject<MultiplatformGrowthBook>(),
    onClose: () -> Unit
) {
    // The status value is read only to subscribe to the flow; it serves as a remember key, so a
    // new status re-runs displayReportAnIssue.
    val statusValue = multiplatformGrowthBook.growthBookStatusFlow.collectAsState().value
    // The choice is cached across recompositions and recomputed only when the status or growth
    // book instance changes, not when the membership object changes.
    val showV1 = remember(statusValue, multiplatformGrowthBook) {
        membership.displayReportAnIssue()
    }

    if (showV1)
        ReportIssueDialogV1(
            model = viewModel,
            onDismiss = onClose,
        )
    else
        LegacyReportIssueDialog(
            viewModel = viewModel,
            onClose = onClose,
        )
}

/**
 * Header at list index 3, dimmed to onSurfaceVariant while the comment is empty, like the counter.
 */
@Composable
internal fun commentsHeader(comment: String) {
    Text(
        text = stringResource(Res.string.report_issue_comments),
        style = TextStyle(
            color = if (comment.isEmpty()) MaterialTheme.colorScheme.onSurfaceVariant
            else MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            lineHeight = 19.2.sp,
            fontWeight = FontWeight(680),
            fontFamily = sohneKraftigFontFamily,
        ),
        modifier = Modifier.padding(top = 20.dp, bottom = 12.dp)
    )
}


/**
 * Both container colors are set to background, so the bar looks the same whether scrolled or not.
 * The Box overlays a 1dp divider along its bottom edge.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ReportTopBar(
    scrollBehavior: TopAppBarScrollBehavior,
    onClose: () -> Unit,
) {
    Box {
        CenterAlignedTopAppBar(
            title = { reportIssueTitle() },
            navigationIcon = { ReportCloseButton(onClose) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
                scrolledContainerColor = MaterialTheme.colorScheme.background,
                titleContentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            scrollBehavior = scrollBehavior,
        )
        HorizontalDivider(
            modifier = Modifier
                .height(1.dp)
                .align(Alignment.BottomCenter),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
    }
}

/**
 * A 30dp primaryContainer button inset 10dp from the start; a tap calls onClick directly.
 */
@Composable
private fun ReportCloseButton(onClick: () -> Unit) {
    IconButton(
        onClick = { invokeOnClick(onClick) },
        modifier = Modifier
            .padding(start = 10.dp)
            .size(30.dp),
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
        ),
    ) {
        backIcon()
    }
}

/**
 * The bar is lifted above the navigation bar and, through imePadding, above the keyboard, so the
 * send button stays reachable while typing.
 */
@Composable
private fun ReportSubmitBar(
    canSubmit: Boolean,
    controller: SoftwareKeyboardController?,
    viewModel: ReportViewModel,
) {
    Column(
        modifier = Modifier
            .digestAudioPlayerBottomAnchor()
            .fillMaxWidth()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .height(1.dp),
            color = MaterialTheme.colorScheme.outlineVariant,
        )
        // The button is disabled when canSubmit is false, and onClick checks canSubmit again. It
        // hides the keyboard before calling sendReport.
        Button(
            onClick = {
                if (canSubmit) {
                    controller?.hide()
                    viewModel.sendReport()
                }
            },
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp, bottom = 10.dp)
                .fillMaxWidth()
                .height(41.dp),
            enabled = canSubmit,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.onBackground,
                disabledContainerColor = MaterialTheme.colorScheme.outlineVariant,
            ),
        ) { sendReportText() }
    }
}

@Composable
private fun ReportSnackbarHost(snackBarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackBarHostState)
}

/**
 * Sets up the Scaffold and owns the state it shares: the scroll behavior, the snackbar host, the
 * collected uiState and the keyboard controller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun legacyReportIssueDialogContent(
    viewModel: ReportViewModel,
    onClose: () -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(
        state = rememberTopAppBarState(),
        canScroll = ::canScrollContent,
    )
    // Remembered so the same host survives recomposition; the body's snackbar effect shows
    // messages through this instance.
    val snackBarHostState = remember { SnackbarHostState() }
    val uiState = viewModel.uiState.collectAsState()
    // Any state other than Content, such as Loading or ReportSent, gives null here, so canSubmit
    // is false and the send button is disabled.
    val content = currentReport(uiState) as? UiStateReport.Content
    val canSubmit = content?.canSubmit == true

    // One controller instance is passed to both the bottom bar and the body, so either one can
    // hide the same keyboard.
    val legacyController = LocalSoftwareKeyboardController.current

    // The nested-scroll connection is attached, but with canScroll always false the top bar
    // ignores the scroll events it receives.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { ReportTopBar(scrollBehavior, onClose) },
        bottomBar = { ReportSubmitBar(canSubmit, legacyController, viewModel) },
        snackbarHost = { ReportSnackbarHost(snackBarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        ReportScaffoldContent(
            uiState = uiState,
            onClose = onClose,
            snackBarHostState = snackBarHostState,
            viewModel = viewModel,
            paddingValues = paddingValues,
            legacyController
        )
    }
}

/**
 * Dialog surface for reporting an issue with a News item.
 *
 * Overscroll effects are disabled for the content of this dialog.
 */
@Composable
internal fun LegacyReportIssueDialog(
    viewModel: ReportViewModel,
    onClose: () -> Unit,
) {
    // The null factory covers the whole Scaffold, including the top bar, the list and the bottom
    // bar, because all of them are composed inside this provider.
    CompositionLocalProvider(
        LocalOverscrollFactory provides null,
    ) {
        legacyReportIssueDialogContent(
            viewModel = viewModel,
            onClose = onClose,
        )
    }
}
