/*
 * Renders one ownership category as a tappable header and, when expanded, the owners within it
 * together with their linked sources. The header shows a dot tinted with the category colour, the
 * category text, its percentage and an arrow. Tapping the header reports the category text through
 * collapseIconClicked. The caller holds the expanded flag, so it decides what to toggle and passes
 * the new value back in. In the expanded state, each owner gets a bullet and a wrapping line with
 * its name followed by its sources, and each source reports its id and interestId through
 * openSource.
 */
package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.event.R as AppResources
import com.rennomex.event.model.Ownership
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * The composable never changes expanded itself, so a caller must keep that flag per category and
 * recompose with the new value after collapseIconClicked fires. The callback receives
 * ownership.text, so two categories with the same text can't be told apart by it.
 */
@Composable
fun OwnershipRow(
  ownership: Ownership,
  expanded: Boolean,
  openSource: (String, String) -> Unit,
  collapseIconClicked: (String) -> Unit,
) {
  Column(
    modifier = Modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The whole header row is clickable, not just the arrow, and fillMaxWidth makes the tap target
    // span the full width.
    Row(
      modifier =
        Modifier
          .padding(top = 20.dp)
          .fillMaxWidth()
          .clickable { collapseIconClicked(ownership.text) },
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      // The white dot drawable is tinted with the category colour, so one asset serves every
      // category.
      Image(
        painter = painterResource(id = AppResources.drawable.ic_dot_white),
        contentDescription = "Bias dot",
        modifier =
          Modifier
            .align(Alignment.CenterVertically)
            .padding(2.dp)
            .width(18.dp)
            .height(18.dp),
        colorFilter =
          ColorFilter.tint(
            Color(
              ownership.color
                .getSafeColor(),
            ),
          ),
      )
      Spacer(Modifier.width(4.dp))
      // Both header texts switch between the 800 font when expanded and the 480 font when
      // collapsed, so the open category reads bolder.
      Text(
        text = ownership.text,
        modifier =
          Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 10.dp),
        color = colorResource(id = AppResources.color.textColor),
        fontSize = 16.sp,
        fontFamily =
          FontFamily(
            Font(
              if (expanded) {
                AppResources.font.universal_sans_800
              } else {
                AppResources.font.universal_sans_480
              },
            ),
          ),
        textAlign = TextAlign.Center,
      )
      // The weighted spacer takes all leftover width, which pushes the percentage and the arrow to
      // the right edge.
      Spacer(Modifier.weight(1f))
      // percent is shown as it stands with a percent sign appended, so 42 becomes "42%". No
      // rounding or formatting happens here.
      Text(
        text = "${ownership.percent}%",
        modifier = Modifier.align(Alignment.CenterVertically),
        color = colorResource(id = AppResources.color.textColor),
        fontSize = 16.sp,
        fontFamily =
          FontFamily(
            Font(
              if (expanded) {
                AppResources.font.universal_sans_800
              } else {
                AppResources.font.universal_sans_480
              },
            ),
          ),
        textAlign = TextAlign.Center,
      )
      // The arrow is drawn unrotated when expanded and turned 180 degrees when collapsed.
      Icon(
        painter = painterResource(id = AppResources.drawable.ic_arrow),
        contentDescription = stringResource(id = AppResources.string.collapse_image),
        modifier =
          Modifier
            .padding(start = 8.dp)
            .width(18.dp)
            .height(18.dp)
            .rotate(if (expanded) 0f else 180f),
        tint = colorResource(id = AppResources.color.textColor),
      )
    }
    // When the row is collapsed, or when owners is empty, nothing is drawn below the header.
    if (expanded) {
      ownership.owners.forEach { owner ->
        Row(
          modifier = Modifier.padding(start = 30.dp, top = 12.dp, end = 30.dp),
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start,
        ) {
          Icon(
            painter = painterResource(id = AppResources.drawable.ic_dot_black),
            contentDescription = stringResource(id = AppResources.string.section_image),
            modifier = Modifier.padding(start = 8.dp, top = 9.dp),
            tint = colorResource(id = AppResources.color.textColor),
          )
          // The name and source links wrap onto new lines once they exceed the width, with 2dp
          // between items and 8dp between lines.
          FlowRow(
            modifier = Modifier.padding(start = 8.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // The owner name is trimmed and followed by " -" to separate it from its sources, and
            // it is kept to one line.
            Text(
              text = "${owner.name.trim()} -",
              modifier =
                Modifier
                  .align(Alignment.CenterVertically)
                  .wrapContentWidth(),
              color = colorResource(id = AppResources.color.textColor),
              fontSize = 12.sp,
              fontFamily =
                FontFamily(
                  Font(
                    AppResources.font.universal_sans_680,
                  ),
                ),
              textAlign = TextAlign.Start,
              maxLines = 1,
            )
            // Each source is its own Text, so each link has its own click target. For example,
            // with sources A, B and C (size 3), only index 2 equals size - 1, so the texts render
            // as "A,", "B," and "C".
            owner.sourcses.forEachIndexed { index, source ->
              // every source but the last is followed by a comma
              val text = if (index != owner.sourcses.size - 1) "," else ""
              // A click passes source.id first and source.interestId second, matching the order
              // openSource expects.
              Text(
                text = "${source.name}$text",
                modifier =
                  Modifier
                    .align(Alignment.CenterVertically)
                    .clickable { openSource(source.id, source.interestId) },
                maxLines = 1,
                style =
                  TextStyle(
                    color = colorResource(id = AppResources.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily =
                      FontFamily(
                        Font(
                          AppResources.font.universal_sans_480,
                        ),
                      ),
                    textDecoration = TextDecoration.Underline,
                  ),
              )
            }
          }
        }
      }
    }
  }
}

/**
 * Each Ownership from OwnershipProvider is rendered in both light and night mode. expanded is
 * fixed to true so the owner lines show, and both callbacks are no-ops.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, backgroundColor = 0x00000000)
fun StorySimilarPreview(
  @PreviewParameter(OwnershipProvider::class) ownershipCategory: Ownership,
) {
  GroundKmpAppTheme {
    OwnershipRow(
      ownership = ownershipCategory,
      expanded = true,
      openSource = { _, _ -> },
      collapseIconClicked = { },
    )
  }
}
