/*
 * Defines composable lambdas that fill slots in the report-issue dialog: a one-line title, a back
 * arrow, a send-button label, two section labels for a lazy list, and a preview of
 * ReportContentComposable. Each one reads its strings and fonts from the generated Compose
 * resources while it composes, so it can only run inside a composition. The receiver type decides
 * where each one fits: RowScope lambdas go into row-based content such as a button, and
 * LazyItemScope lambdas go into lazy list item blocks. Colors come from MaterialTheme.colorScheme,
 * so they follow whichever theme is active.
 */
package com.rennomex.multiplatform.ui.compose.report

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.dialog.GroundIssue
import com.rennomex.multiplatform.ui.viewmodel.UiStateReport
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.report_issue
import obdebex.ground_multiplatform.generated.resources.report_issue_component
import obdebex.ground_multiplatform.generated.resources.report_issue_description
import obdebex.ground_multiplatform.generated.resources.send_report
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * The title is held to one line and cut off with an ellipsis. A FontFamily is built from
 * Res.font.sohne on every composition.
 */
val reportIssueTitleLambda: @Composable () -> Unit = {
  val title: String = stringResource(resource = Res.string.report_issue)
  val fontFamily = FontFamily(Font(Res.font.sohne))
  Text(
    text = title,
    color = MaterialTheme.colorScheme.onBackground,
    fontSize = 22.sp,
    fontWeight = FontWeight(800),
    fontFamily = fontFamily,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
}

/**
 * Tinted onBackground to match the title's color in the same bar.
 */
val backIconLambda: @Composable () -> Unit = {
  Icon(
    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
    contentDescription = "Localized description",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

/**
 * The text uses the theme's background color, so it is readable only on a container colored
 * differently from the background, such as a filled button.
 */
val sendReportLabelLambda: @Composable RowScope.() -> Unit = {
  Text(
    text = stringResource(resource = Res.string.send_report),
    color = MaterialTheme.colorScheme.background,
    fontSize = 16.sp,
  )
}

/**
 * The line height of 16.8sp is 1.2 × the 14sp font size.
 */
val descriptionLabelLambda: @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(resource = Res.string.report_issue_description),
    modifier = Modifier.padding(top = 8.dp),
    style = TextStyle(
      color = MaterialTheme.colorScheme.onBackground,
      fontSize = 14.sp,
      fontWeight = FontWeight(480),
      fontFamily = FontFamily(Font(Res.font.sohne_buch)),
      lineHeight = 16.8.sp
    ),
  )
}

/**
 * It keeps the same 1.2 ratio as the description label: 16sp × 1.2 = 19.2sp. The 16dp padding
 * above and below sets it apart from the list items around it.
 */
val componentLabelLambda: @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(resource = Res.string.report_issue_component),
    modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
    style = TextStyle(
      color = MaterialTheme.colorScheme.onBackground,
      fontSize = 16.sp,
      fontWeight = FontWeight(680),
      fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
      lineHeight = 19.2.sp
    ),
  )
}

/**
 * Five sample issues are built, three enabled and two disabled, so both states appear. No error
 * message is passed, and both callbacks do nothing, so interacting with the preview changes no
 * state.
 */
val reportContentPreviewLambda: @Composable () -> Unit = {
  val list = UiStateReport.Content(
    problems =
      listOf(
        GroundIssue(name = "Test", value = "test", isEnabled = true),
        GroundIssue(name = "Test 2", value = "test", isEnabled = true),
        GroundIssue(name = "Test 3", value = "test", isEnabled = true),
        GroundIssue(name = "Test 4", value = "test", isEnabled = false),
        GroundIssue(name = "Test 5", value = "test", isEnabled = false),
      )
  )
  ReportContentComposable(
    list,
    errorMessage = null,
    onDescriptionChanged = {},
    onEnabledProblemsAdded = {}
  )
}
