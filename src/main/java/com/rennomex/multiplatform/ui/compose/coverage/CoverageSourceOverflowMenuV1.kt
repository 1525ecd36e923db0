/*
 * Builds an overflow menu for one coverage item, shown in a sheet whose state the caller owns. It
 * offers share, view source rating, hide, edit rating and report rows. Each row hands its callback
 * the item, the publisher id or nothing. The menu keeps no state of its own, so the caller decides
 * when it opens, supplies both boolean flags and carries out every action.
 */
package com.rennomex.multiplatform.ui.compose.coverage

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuRowV1
import com.rennomex.multiplatform.ui.compose.GroundOverflowMenuV1
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_edit_rating
import obdebex.ground_multiplatform.generated.resources.coverage_v1_view_source_rating
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_balance_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_flag_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_hide_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_open_source_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_share_android_v1
import obdebex.ground_multiplatform.generated.resources.report_issue_title_v1
import obdebex.ground_multiplatform.generated.resources.share_story
import obdebex.ground_multiplatform.generated.resources.sources_settings_hide_sources
import org.jetbrains.compose.resources.stringResource

/**
 * Source overflow menu for Coverage V1 story cards. Every action dismisses the menu before
 * invoking its handler.
 */
@Composable
fun CoverageSourceOverflowMenuV1(
  ui: CoverageItemUi,
  sheetState: SheetState,
  isSourceHiddenOnDevice: Boolean,
  isSourceUserBalanced: Boolean,
  onDismissRequest: () -> Unit,
  onShareStory: (CoverageItemUi) -> Unit,
  onOpenSourceDetails: (String) -> Unit,
  onHideSourceOnDevice: (CoverageItemUi) -> Unit,
  onToggleUserRatingBalanced: (CoverageItemUi) -> Unit,
  onReportIssue: (CoverageItemUi) -> Unit,
  onShowAllStories: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The caller's sheetState, dismiss callback and modifier pass straight through to the shared
  // menu. The content lambda lists the rows in this order: share, source rating, hide, edit
  // rating, report. The source-rating row is left out when the item has no usable publisher id.
  GroundOverflowMenuV1(
    sheetState = sheetState,
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    content = {
      GroundOverflowMenuRowV1(
        text = stringResource(Res.string.share_story),
        iconResource = Res.drawable.ic_m_utility_share_android_v1,
        onClick = {
          onDismissRequest()
          onShareStory(ui)
        },
      )
      val publisherId = ui.publisherId
      if (!publisherId.isNullOrBlank()) {
        // This row appears only when publisherId is non-null and not blank, so an id of "" or "
        // " drops it. Copying the id into a local val lets the compiler treat it as a non-null
        // String inside the click lambda. A null sourceName is formatted as an empty string rather
        // than "null", and maxLines = 1 keeps a long source name on one line.
        GroundOverflowMenuRowV1(
          text = stringResource(Res.string.coverage_v1_view_source_rating, ui.sourceName ?: ""),
          iconResource = Res.drawable.ic_m_utility_open_source_v1,
          onClick = {
            onDismissRequest()
            onOpenSourceDetails(publisherId)
          },
          maxLines = 1,
        )
      }
      GroundOverflowMenuRowV1(
        text = stringResource(Res.string.sources_settings_hide_sources),
        iconResource = Res.drawable.ic_m_utility_hide_v1,
        onClick = {
          onDismissRequest()
          if (isSourceHiddenOnDevice) onHideSourceOnDevice(ui)
          else onShowAllStories()
        },
        isDisabled = isSourceHiddenOnDevice,
      )
      GroundOverflowMenuRowV1(
        text = stringResource(Res.string.bias_edit_rating),
        iconResource = Res.drawable.ic_m_utility_balance_v1,
        onClick = {
          onDismissRequest()
          if (isSourceUserBalanced) onToggleUserRatingBalanced(ui)
          else onShowAllStories()
        },
        isDisabled = isSourceUserBalanced,
      )
      GroundOverflowMenuRowV1(
        text = stringResource(Res.string.report_issue_title_v1),
        iconResource = Res.drawable.ic_m_utility_flag_v1,
        onClick = {
          onDismissRequest()
          onReportIssue(ui)
        },
      )
    },
  )
}
