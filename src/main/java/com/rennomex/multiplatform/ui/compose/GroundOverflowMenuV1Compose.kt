/*
 * Builds a modal bottom-sheet action menu and the rows that go inside it, styled from
 * MaterialTheme.groundColors and groundTypography. The sheet composable hosts caller content in a
 * padded column under a private pill-shaped drag handle, and the row composable is placed inside
 * that content lambda. Row layout depends on maxLines. The default Int.MAX_VALUE gives a fixed 48
 * dp row with clipped text, and any other value lets the row grow from 48 dp with 4 dp vertical
 * padding and ellipsised text. isDisabled changes only the colours, and the row stays clickable.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_locked

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Runtime Compose component for the Ground overflow menu (bottom sheet of actions).
 */
@Composable
internal fun GroundOverflowMenuV1(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
  // Sheet background and scrim colours
  val sheetContainerColor: Color = MaterialTheme.groundColors.backgrounds_page_consecutive_bg_primary
  // The scrim colour is drawn over the screen behind the sheet while it is open.
  val sheetScrimColor: Color = MaterialTheme.groundColors.fills_overlays_fill_overlay

  // contentWindowInsets is limited to the IME, so the sheet itself does not inset for the
  // navigation bar. The inner Column adds navigationBarsPadding to cover that.
  ModalBottomSheet(
      onDismissRequest = onDismissRequest,
      sheetState = sheetState,
      containerColor = sheetContainerColor,
      scrimColor = sheetScrimColor,
      shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
      dragHandle = { GroundOverflowMenuHandleV1() },
      contentWindowInsets = { WindowInsets.ime },
      modifier = modifier,
  ) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      // Content runs in ColumnScope, so rows stack top to bottom. Each row draws a top divider by
      // default, including the first, unless showSeparatorTop is false.
      content()
    }
  }
}

/**
 * Runtime Compose component for a single row inside the Ground overflow menu.
 */
@Composable
internal fun GroundOverflowMenuRowV1(
    text: String,
    iconResource: DrawableResource,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showSeparatorTop: Boolean = true,
    isDisabled: Boolean = false,
    showLockIcon: Boolean = false,
    showLoadingIndicator: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
) {
  // Text and icon colour for the row
  val itemTextColor: Color =
      if (isDisabled) {
        MaterialTheme.groundColors.typography_labels_label_tertiary_normal
      } else {
        MaterialTheme.groundColors.typography_labels_label_primary_normal
      }

  // Accessibility state description for locked rows
  val lockedStateDescription: String? =
      if (showLockIcon) {
        // The locked description is formatted with the row text as its argument. It is only
        // resolved when the lock icon is shown.
        stringResource(Res.string.publisher_analysis_locked, text)
      } else {
        null
      }

  // With unlimited lines the Box is fixed at 48 dp. Otherwise it wraps the Row, whose height is
  // max(48 dp, text height + 8 dp). The divider overlays the top edge and takes no layout space.
  Box(
      modifier =
          modifier
              .fillMaxWidth()
              .then(
                  if (maxLines == Int.MAX_VALUE) {
                    // Fixed height when the line count is unlimited
                    Modifier
                        .height(48.dp)
                  } else {
                    Modifier
                  },
              ),
      contentAlignment = Alignment.TopStart,
  ) {
    // Top separator
    if (showSeparatorTop) {
      HorizontalDivider(
          modifier = Modifier.align(Alignment.TopCenter),
          color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
      )
    }

    // semantics and clickable come before the conditional padding, so the 4 dp vertical padding
    // lies inside the click and ripple area. For example, with maxLines = 2 and two 20 dp lines,
    // the Row is max(48, 40 + 8) = 48 dp.
    Row(
        modifier =
            Modifier
                .then(
                    if (maxLines == Int.MAX_VALUE) {
                      Modifier.fillMaxSize()
                    } else {
                      // Row grows with the text, at least 48 dp high
                      Modifier.fillMaxWidth()
                          .heightIn(min = 48.dp)
                    },
                )
                .semantics {
                  // Unlocked rows set no state description, leaving the default semantics
                  // unchanged.
                  lockedStateDescription?.let { stateDescription = it }
                }
                .clickable(
                    role = Role.Button,
                    onClick = onClick,
                )
                .then(
                    if (maxLines == Int.MAX_VALUE) {
                      Modifier
                    } else {
                      Modifier.padding(vertical = 4.dp)
                    },
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Leading widget: icon (default) or loading spinner when showLoadingIndicator = true
      if (showLoadingIndicator) {
        // The spinner has the same 20 dp size as the icon it replaces, so the label does not shift
        // when loading toggles. It also takes the disabled or enabled colour.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = itemTextColor,
            strokeWidth = 2.dp,
        )
      } else {
        Icon(
            painter = painterResource(iconResource),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = itemTextColor,
        )
      }

      // weight(1f) gives the label all the width left after the leading 20 dp widget, which pushes
      // the lock icon to the trailing edge. Clip is used with unlimited lines because no line
      // limit exists to ellipsise against.
      Text(
          text = text,
          modifier = Modifier.weight(1f).padding(start = 8.dp),
          color = itemTextColor,
          overflow = if (maxLines == Int.MAX_VALUE) TextOverflow.Clip else TextOverflow.Ellipsis,
          maxLines = maxLines,
          style = MaterialTheme.groundTypography.overflowMenuLabel,
      )

      // Trailing lock icon
      if (showLockIcon) {
        // The lock icon has no content description because the locked state is announced through
        // the Row's stateDescription instead.
        Icon(
            painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = itemTextColor,
        )
      }
    }
  }
}

/**
 * Private drag handle pill shown at the top of the bottom sheet:
 * - 16 dp high full-width Box, content aligned to TopCenter
 * - 36 × 5 dp pill, 4 dp below the top, with fully rounded corners
 * - Background colour: fills_normal_fill_normal_min
 */
@Composable
private fun GroundOverflowMenuHandleV1() {
  Box(
      modifier = Modifier.fillMaxWidth().height(16.dp),
      contentAlignment = Alignment.TopCenter,
  ) {
    // clip is applied before background, so the colour is painted only inside the rounded shape.
    // Reversing the two would paint a square-cornered rectangle. Padding precedes size, so the
    // pill keeps its full 36 × 5 dp and sits 4 dp below the top.
    Box(
        modifier =
            Modifier
                .padding(top = 4.dp)
                .size(width = 36.dp, height = 5.dp)
                .clip(RoundedCornerShape(1000.dp))
                .background(MaterialTheme.groundColors.fills_normal_fill_normal_min),
    )
  }
}
