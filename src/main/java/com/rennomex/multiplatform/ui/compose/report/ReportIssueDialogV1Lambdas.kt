/*
 * Provides composable lambdas for version 1 of the report-issue screen: a description item for a
 * lazy list, a done-button label, and previews of the top bar and the full screen. Unlike the
 * other report labels, these take their colors and text styles from the app's groundColors and
 * groundTypography theme extensions. The previews feed fixed data and no-op callbacks straight
 * into the screen composables, so they render without any view model.
 */
package com.rennomex.multiplatform.ui.compose.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.dialog.GroundIssue
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.report_issue_description_v1
import obdebex.ground_multiplatform.generated.resources.report_issue_done_v1
import org.jetbrains.compose.resources.stringResource

/**
 * The explicit color argument takes precedence over any color set in the bodyNormal style.
 */
val reportIssueV1PreviewLambda: @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(resource = Res.string.report_issue_description_v1),
    modifier = Modifier.padding(top = 16.dp),
    color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
    style = MaterialTheme.groundTypography.bodyNormal,
  )
}

/**
 * With no color argument, the text takes its color from labelLg if that style sets one, and
 * otherwise from the surrounding content color.
 */
val doneLabelLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(resource = Res.string.report_issue_done_v1),
    style = MaterialTheme.groundTypography.labelLg,
  )
}

/**
 * The opt-in is needed because the scroll-behavior API is experimental. The behavior is built from
 * the remembered state so the collapse offset survives recomposition. No nested scroll connection
 * is attached here.
 */
@OptIn(ExperimentalMaterial3Api::class)
val topAppBarLambda: @Composable () -> Unit = {
  var topAppBarState = rememberTopAppBarState()
  var scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)
  reportIssueTopBar(
    scrollBehavior = scrollBehavior,
    onBackPopup = {},
    modifier = Modifier.fillMaxWidth(),
  )
}

/**
 * The snackbar state is remembered so the same instance survives recomposition. All six issues
 * start disabled, and the screen gets an empty string with isLoading and isEnabled set to false.
 */
val reportIssuesPreviewLambda: @Composable () -> Unit = {
  var snackbarHostState = remember { SnackbarHostState() }
  var groundIssueList = listOf(
    GroundIssue(
      name = "badSummary",
      value = "Summary",
      isEnabled = false),
    GroundIssue(
      name = "badHeadline",
      value = "Headline",
      isEnabled = false),
    GroundIssue(
      name = "wrongLocation",
      value = "Location",
      isEnabled = false),
    GroundIssue(
      name = "badCoverMedia",
      value = "Media",
      isEnabled = false),
    GroundIssue(
      name = "duplicateStory",
      value = "Duplicate Story",
      isEnabled = false),
    GroundIssue(
      name = "other",
      value = "Other",
      isEnabled = false),
  )
  ReportIssueScreenV1(
    groundIssueList,
    "",
    isLoading = false,
    isEnabled = false,
    snackbarHostState,
    onSnackbarDismiss = {},
    onSubjectChanged = {},
    onDetailChanged = {},
    onSubmit = {},
  )
}
