/*
 * Shows a full-screen flow for reporting an issue: the user picks an issue from a set of
 * pill-shaped options, optionally writes a comment, and taps Done. ReportIssueDialogV1 collects
 * the view model's UI state and snackbar message, then shows a loading screen, closes itself once
 * the report is sent, or renders the content screen with callbacks that forward to the model.
 * ReportIssueScreenV1 takes no view model: it lays out a collapsing top bar, a lazy list of
 * description, options and comment field, and a bottom Done button. When the soft keyboard's
 * bottom inset changes and is non-zero, the screen collapses the top bar and scrolls the list.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)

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
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.GroundMediumTopAppBar
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.domain.dialog.GroundIssue
import com.rennomex.multiplatform.ui.viewmodel.ReportViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateReport
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.done
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.report_issue_comments_v1
import obdebex.ground_multiplatform.generated.resources.report_issue_component
import obdebex.ground_multiplatform.generated.resources.report_issue_description_v1
import obdebex.ground_multiplatform.generated.resources.report_issue_title_v1
import obdebex.ground_multiplatform.generated.resources.summary_text_hiht_v1
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Converted to pixels only as the extra scroll offset used when the keyboard opens. It does not
 * size the top bar, whose heights are set in ReportIssueTopBarV1.
 */
private val topBarHeight = 56.dp

/**
 * Passes onDismiss both to the back button and to the sent state, so either path closes the dialog
 * the same way.
 */
@Composable
fun ReportIssueDialogV1(model: ReportViewModel, onDismiss: () -> Unit) {
  val uiState by model.uiState.collectAsState()
  val snackBarMessage by model.snackBarMessage.collectAsState()
  val snackbarHostState = remember { SnackbarHostState() }
  val softwareKeyboardController = LocalSoftwareKeyboardController.current

  // Keyed on the message time rather than the message itself, so a repeated message with equal
  // text still restarts the effect. A null message returns at once, and clearSnackMessages runs
  // only after showSnackBar returns.
  LaunchedEffect(snackBarMessage?.time) {
    val message = snackBarMessage ?: return@LaunchedEffect
    showSnackBar(snackbarHostState, message.message, message.action, {})
    model.clearSnackMessages()
  }

  when (val report = uiState) {
    UiStateReport.Loading -> LoadingScreen()
    // LaunchedEffect(Unit) calls onDismiss once when this branch enters composition, not on every
    // recomposition while the state stays ReportSent.
    UiStateReport.ReportSent -> LaunchedEffect(Unit) { onDismiss() }
    is UiStateReport.Content ->
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The state has two flags here: isSubmitting disables the options and the comment field,
        // while isSending only shows the overlay. The Done button depends on canSubmit alone.
        ReportIssueScreenV1(
          issues = report.problems,
          comment = report.comment,
          canSubmit = report.canSubmit,
          submitting = report.isSubmitting,
          snackbarHostState = snackbarHostState,
          onBack = onDismiss,
          onIssueSelected = model::selectIssue,
          onCommentChanged = {
            // Leading whitespace is dropped and the comment is capped at 500 characters.
            model.updateComment(it.trimStart().take(500))
          },
          onSubmit = {
            softwareKeyboardController?.hide()
            model.sendReport()
          },
        )
        // Placed after the screen in the same Box, so the overlay is drawn on top of it.
        if (report.isSending) {
          LoadingOverlay()
        }
      }
  }
}

/**
 * Everything shown comes from the parameters, so previews and the dialog can drive it with plain
 * values.
 */
@Composable
internal fun ReportIssueScreenV1(
  issues: List<GroundIssue>,
  comment: String,
  canSubmit: Boolean,
  submitting: Boolean,
  snackbarHostState: SnackbarHostState,
  onBack: () -> Unit,
  onIssueSelected: (String) -> Unit,
  onCommentChanged: (String) -> Unit,
  onSubmit: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Connected through nestedScroll on the Scaffold, so list scrolling moves the top bar's height
  // offset.
  val scrollBehavior =
    TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
  val listState = rememberLazyListState()
  val density = LocalDensity.current
  // Read in pixels on each composition, so this value changes frame by frame while the keyboard
  // animates; any value above zero counts as visible.
  val imeBottomPx = WindowInsets.ime.getBottom(density)
  val isImeVisible = imeBottomPx > 0
  val topBarPx = with(density) { topBarHeight.roundToPx() }

  // When the keyboard opens, collapse the top bar and scroll the comments section into view.
  LaunchedEffect(imeBottomPx) {
    // The effect restarts on each inset change, cancelling the previous run. When the keyboard
    // closes, the inset reaches zero and nothing is reset, so the bar stays collapsed until the
    // user scrolls.
    if (isImeVisible) {
      // Suspends until the next frame before adjusting the bar and list, so the changes run after
      // a frame with the current inset.
      withFrameNanos {}

      // heightOffsetLimit is the most negative allowed offset, so assigning it collapses the bar
      // fully instead of waiting for a scroll.
      scrollBehavior.state.heightOffset = scrollBehavior.state.heightOffsetLimit

      // Index 1 is the report-options item, because the list declares description, options and
      // comments in that order. The offset scrolls past the item's top by the bar height, for
      // example 112 px at density 2.0. Reordering the items changes what this targets.
      listState.scrollToItem(1, topBarPx)
    }
  }

  // A null overscroll factory turns off the overscroll effect for everything inside, including the
  // list.
  CompositionLocalProvider(LocalOverscrollFactory provides null) {
    // Consuming the Scaffold padding as insets keeps children from applying the same system insets
    // again. The extra bottom padding of 80 dp while typing leaves room under the comment field
    // above the lifted Done bar.
    Scaffold(
      modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
      topBar = { ReportIssueTopBarV1(scrollBehavior = scrollBehavior, onBack = onBack) },
      bottomBar = { ReportIssueDoneButtonV1(enabled = canSubmit, onClick = onSubmit) },
      snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
      containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { contentPadding ->
      LazyColumn(
        modifier = Modifier.fillMaxSize()
          .padding(contentPadding)
          .consumeWindowInsets(contentPadding),
        state = listState,
        contentPadding = PaddingValues(
          start = 16.dp,
          end = 16.dp,
          bottom = if (isImeVisible) 80.dp else 24.dp,
        ),
      ) {
        item(key = "description") {
          Text(
            text = stringResource(Res.string.report_issue_description_v1),
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            style = MaterialTheme.groundTypography.bodySubtext,
          )
        }
        item(key = "report-options") {
          ReportIssueOptionsV1(
            issues = issues,
            enabled = !submitting,
            onIssueSelected = onIssueSelected,
            modifier = Modifier.padding(top = 24.dp),
          )
        }
        // The comment can only be edited once some issue is selected, so with an empty issue list
        // it stays disabled.
        item(key = "additional-comments") {
          ReportIssueCommentsV1(
            text = comment,
            enabled = !submitting && issues.any { it.selected },
            onTextChange = onCommentChanged,
            modifier = Modifier.padding(top = 32.dp),
          )
        }
      }
    }
  }
}

/**
 * Preview with no issues, so only the texts, an empty comment field and a disabled Done button are
 * shown.
 */
@Preview
@Composable
private fun ReportIssueScreenV1Preview() {
  GroundKmpAppTheme {
    ReportIssueScreenV1(
      issues = emptyList(),
      comment = "",
      canSubmit = false,
      submitting = false,
      snackbarHostState = remember { SnackbarHostState() },
      onBack = {},
      onIssueSelected = {},
      onCommentChanged = {},
      onSubmit = {},
    )
  }
}

/**
 * Preview of the bar alone, using a fresh scroll state, so the title shows fully expanded.
 */
@Preview
@Composable
private fun ReportIssueTopBarV1Preview() {
  GroundKmpAppTheme {
    ReportIssueTopBarV1(
      scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState()),
      onBack = {},
    )
  }
}

/**
 * Holds no selection state: each option's look comes from issue.selected, and a tap reports that
 * issue's code back up.
 */
@Composable
private fun ReportIssueOptionsV1(
  issues: List<GroundIssue>,
  enabled: Boolean,
  onIssueSelected: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(modifier = modifier) {
    Text(
      text = stringResource(Res.string.report_issue_component),
      color = MaterialTheme.groundColors.typography_normal_text_normal_max,
      style = MaterialTheme.groundTypography.sectionTitleSm,
    )
    FlowRow(
      modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
      // With an empty list, the FlowRow is empty and only the heading remains.
      for (issue in issues) {
        ReportIssueOptionV1(
          issue = issue,
          enabled = enabled,
          onClick = { onIssueSelected(issue.code) },
        )
      }
    }
  }
}

/**
 * Selection swaps both fill and text color. selectable calls onClick on every enabled tap, so
 * tapping an already selected option sends its code again, and the model decides what that does.
 */
@Composable
private fun ReportIssueOptionV1(
  issue: GroundIssue,
  enabled: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val backgroundColor =
    if (issue.selected) {
      MaterialTheme.groundColors.fills_normal_fill_normal_max
    } else {
      MaterialTheme.groundColors.buttons_secondary_secondary_default
    }
  val textColor =
    if (issue.selected) {
      MaterialTheme.groundColors.typography_normal_invert_text_invert_max
    } else {
      MaterialTheme.groundColors.typography_labels_label_primary_normal
    }

  // Background comes before selectable so the press indication is drawn over the pill. The
  // horizontal padding comes last so the whole 36 dp pill is clickable. The 1000 dp corners are
  // clamped to half the height, which gives round ends.
  Box(
    modifier = modifier.height(36.dp)
      .background(backgroundColor, RoundedCornerShape(1000.dp))
      .selectable(
        selected = issue.selected,
        enabled = enabled,
        role = Role.RadioButton,
        onClick = onClick,
      )
      .padding(horizontal = 16.dp),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = issue.name,
      color = textColor,
      style = MaterialTheme.groundTypography.utilityMd,
    )
  }
}

@Composable
private fun ReportIssueCommentsV1(
  text: String,
  enabled: Boolean,
  onTextChange: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Focus is kept here only to switch the border color. It is local UI state that resets if this
  // item leaves composition.
  var isFocused by remember { mutableStateOf(false) }
  val shape = RoundedCornerShape(8.dp)
  val borderColor =
    if (isFocused) {
      MaterialTheme.groundColors.strokes_opaque_stroke_max
    } else {
      MaterialTheme.groundColors.strokes_opaque_stroke_min
    }

  Column(modifier = modifier) {
    Text(
      text = stringResource(Res.string.report_issue_comments_v1),
      color = MaterialTheme.groundColors.typography_normal_text_normal_max,
      style = MaterialTheme.groundTypography.sectionTitleSm,
    )
    // The field does not limit length itself: it forwards raw text, and the trim and 500-character
    // cap are applied by the caller's onTextChange. The outer top padding sits outside the
    // background and border, while the later padding insets the text inside them.
    BasicTextField(
      value = text,
      onValueChange = onTextChange,
      modifier = Modifier.fillMaxWidth()
        .padding(top = 16.dp)
        .height(121.dp)
        .background(MaterialTheme.groundColors.backgrounds_cards_card_normal_bg, shape)
        .border(1.dp, borderColor, shape)
        .onFocusChanged { isFocused = it.isFocused }
        .padding(horizontal = 14.dp, vertical = 16.dp),
      enabled = enabled,
      textStyle = MaterialTheme.groundTypography.utilitySm.copy(
        color = if (enabled) {
          MaterialTheme.groundColors.typography_normal_text_normal_max
        } else {
          MaterialTheme.groundColors.typography_normal_text_normal_low
        },
      ).withoutFontPadding(),
      cursorBrush = SolidColor(MaterialTheme.groundColors.typography_normal_text_normal_max),
      decorationBox = { innerTextField ->
        Box {
          // The hint shows only for an empty value and is drawn under innerTextField in the same
          // Box, so the cursor still appears over it.
          if (text.isEmpty()) {
            Text(
              text = stringResource(Res.string.summary_text_hiht_v1),
              color = MaterialTheme.groundColors.typography_normal_text_normal_low,
              style = MaterialTheme.groundTypography.bodyCaption,
            )
          }
          innerTextField()
        }
      },
    )
    Row(
      modifier = Modifier.fillMaxWidth().height(48.dp),
      horizontalArrangement = Arrangement.End,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Shows the current length against a fixed 500, for example 42 characters gives "42/500".
      // This literal is separate from the cap in ReportIssueDialogV1, so changing one means
      // changing both.
      Text(
        text = "${text.length}/500",
        color = if (text.isEmpty()) {
          MaterialTheme.groundColors.typography_normal_text_normal_low
        } else {
          MaterialTheme.groundColors.typography_normal_text_normal_max
        },
        style = MaterialTheme.groundTypography.bodySubtext,
      )
    }
  }
}

/**
 * navigationBarsPadding and imePadding lift the button above the system bar and the keyboard. The
 * page background stops list content from showing through behind the button.
 */
@Composable
private fun ReportIssueDoneButtonV1(
  enabled: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier.digestAudioPlayerBottomAnchor()
      .fillMaxWidth()
      .background(MaterialTheme.groundColors.backgrounds_page_primary)
      .navigationBarsPadding()
      .imePadding()
      .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp),
  ) {
    // The disabled colors keep the same fill and change only the text color, so a disabled button
    // is told apart by its text alone.
    Button(
      onClick = onClick,
      modifier = Modifier.fillMaxWidth().height(48.dp),
      enabled = enabled,
      shape = RoundedCornerShape(12.dp),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
        contentColor = MaterialTheme.groundColors.typography_normal_invert_text_invert_max,
        disabledContainerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
        disabledContentColor = MaterialTheme.groundColors.typography_normal_invert_text_invert_low,
      ),
      elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
      contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
      Text(
        text = stringResource(Res.string.done),
        style = MaterialTheme.groundTypography.utilityMd,
      )
    }
  }
}

/**
 * The description is set on the clickable Box through semantics and as the click label, while the
 * Image has none, so screen readers announce the button only once.
 */
@Composable
private fun ReportIssueToolbarIconButtonV1Compose(
  icon: DrawableResource,
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  backgroundColor: Color = Color.Transparent,
  iconSize: Dp = 20.dp,
  buttonSize: Dp = 28.dp,
  enabled: Boolean = true,
) {
  Box(
    modifier = modifier.size(buttonSize)
      .clip(CircleShape)
      .background(backgroundColor)
      .clickable(
        enabled = enabled,
        onClickLabel = contentDescription,
        role = Role.Button,
        onClick = onClick,
      )
      .semantics { this.contentDescription = contentDescription },
    contentAlignment = Alignment.Center,
  ) {
    Image(
      painter = painterResource(icon),
      contentDescription = null,
      modifier = Modifier.size(iconSize),
      colorFilter = ColorFilter.tint(MaterialTheme.groundColors.typography_normal_text_normal_max),
    )
  }
}

/**
 * collapsedFraction is clamped to 0..1 before it is used as alpha. The expanded title fades with 1
 * − f and the collapsed title with f: at f = 0.25 they are 0.75 and 0.25 opaque.
 */
@Composable
internal fun ReportIssueTopBarV1(
  scrollBehavior: TopAppBarScrollBehavior,
  onBack: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val collapsedFraction = scrollBehavior.state.collapsedFraction.coerceIn(0f, 1f)
  val title = stringResource(Res.string.report_issue_title_v1)

  // The same color for the normal and scrolled containers keeps the bar from changing color as
  // content scrolls under it.
  val topAppBarColors =
    TopAppBarDefaults.topAppBarColors(
      containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
      scrolledContainerColor = MaterialTheme.groundColors.backgrounds_page_primary,
      navigationIconContentColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
      titleContentColor = MaterialTheme.groundColors.typography_titles_titles_normal,
    )

  // The back button is given a 20 dp size, equal to the default icon size, so its circular touch
  // area is no larger than the arrow.
  GroundMediumTopAppBar(
    expandedTitle = {
      Text(
        text = title,
        modifier = Modifier.padding(top = 24.dp, bottom = 4.dp)
          .alpha(1f - collapsedFraction),
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.pageTitleSecondary,
      )
    },
    collapsedTitle = {
      Text(
        text = title,
        modifier = Modifier.alpha(collapsedFraction),
        color = MaterialTheme.groundColors.typography_titles_titles_normal,
        style = MaterialTheme.groundTypography.sectionTitleSm,
        softWrap = false,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
      )
    },
    modifier = modifier,
    navigationIcon = {
      ReportIssueToolbarIconButtonV1Compose(
        icon = Res.drawable.ic_m_utility_arrow_back,
        contentDescription = stringResource(Res.string.back),
        onClick = onBack,
        buttonSize = 20.dp,
      )
    },
    collapsedHeight = 64.dp,
    expandedHeight = 128.dp,
    colors = topAppBarColors,
    scrollBehavior = scrollBehavior,
  )
}
