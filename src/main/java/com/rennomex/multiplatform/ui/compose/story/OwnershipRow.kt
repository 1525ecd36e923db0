/*
 * Draws one ownership group as a tappable header row and, when expanded is true, the owners
 * beneath it with their sources as underlined links. The header shows a dot tinted with the
 * group's color, the group's text, its percentage and an arrow. The composable keeps no state of
 * its own: the caller supplies expanded and can change it in response to onOwnershipClick. Taps on
 * a source are reported separately through onSourceClick. The expanded flag also switches the
 * header font and turns the arrow.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.domain.story.OwnerSource
import com.rennomex.multiplatform.ui.domain.story.Ownership
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.collapse_image
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_white
import obdebex.ground_multiplatform.generated.resources.section_image
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * onOwnershipClick receives only ownership.text, not the Ownership object, so a caller that keys
 * expansion on that text cannot tell apart two groups with the same text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OwnershipRow(
  ownership: Ownership,
  expanded: Boolean,
  onSourceClick: (OwnerSource) -> Unit,
  onOwnershipClick: (String) -> Unit
) {
  // Render Ownership list and Owner tree
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // The whole full-width header row is the click target, so a tap on the dot, label, percent or
    // arrow has the same effect; the 20dp top padding separates consecutive groups.
    Row(
      modifier =
        Modifier
          .padding(top = 20.dp)
          .fillMaxWidth()
          .clickable {
            onOwnershipClick(ownership.text)
          },
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      // The dot's color is ownership.color passed through getSafeColor, and ColorFilter.tint
      // repaints the white dot drawable with it.
      Image(
        painter = painterResource(Res.drawable.ic_m_dot_white),
        contentDescription = "Bias dot",
        modifier = Modifier
          .align(Alignment.CenterVertically)
          .padding(2.dp)
          .width(18.dp)
          .height(18.dp),
        colorFilter = ColorFilter.tint(
          color = Color(getSafeColor(ownership.color))
        )
      )

      Spacer(modifier = Modifier.width(4.dp))

      // The label and the percent both use sohne when expanded and sohne_buch when collapsed, so
      // the open group's header looks different from the closed ones.
      Text(
        text = ownership.text,
        modifier = Modifier
          .align(alignment = Alignment.CenterVertically)
          .padding(start = 10.dp),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontFamily = FontFamily(
          Font(
            resource = if (expanded) Res.font.sohne else Res.font.sohne_buch,
          )
        ),
        textAlign = TextAlign.Center,
      )

      // The weighted spacer takes all leftover width, which pushes the percent and the arrow to
      // the right edge whatever the label's length.
      Spacer(modifier = Modifier.weight(1f))

      // The percent is put into a string template with a literal % appended and no formatting, so
      // a value of 42 shows as "42%".
      Text(
        text = "${ownership.percent}%",
        modifier = Modifier
          .align(alignment = Alignment.CenterVertically),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontFamily = FontFamily(
          Font(
            resource = if (expanded) Res.font.sohne else Res.font.sohne_buch,
          )
        ),
        textAlign = TextAlign.Center,
      )

      // The arrow is drawn at 0 degrees when expanded and turned 180 degrees when collapsed.
      Icon(
        painter = painterResource(Res.drawable.ic_m_arrow),
        contentDescription = stringResource(Res.string.collapse_image),
        modifier = Modifier
          .padding(start = 8.dp)
          .width(18.dp)
          .height(18.dp)
          .rotate(if (expanded) 0F else 180F),
        tint = MaterialTheme.colorScheme.onBackground
      )
    }

    // Owners are composed only while expanded; with an empty owners list an expanded group shows
    // just its header.
    if(expanded) {
      ownership.owners.forEach { owner ->
        Row(
          modifier = Modifier
            .padding(start = 30.dp, top = 12.dp, end = 30.dp),
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start,
        ) {

          Icon(
            painter = painterResource(Res.drawable.ic_m_dot_black),
            contentDescription = stringResource(Res.string.section_image),
            modifier = Modifier
              .padding(start = 8.dp, top = 9.dp),
            tint = MaterialTheme.colorScheme.onBackground,
          )

          // FlowRow lets a long name and source list wrap onto further lines, with 2dp between
          // items and 8dp between wrapped lines.
          FlowRow(
            modifier = Modifier
              .padding(start = 8.dp)
              .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
          ) {
            // The name is trimmed before " -" is appended, so surrounding whitespace does not
            // widen the gap before the dash; maxLines = 1 keeps the name on a single line.
            Text(
              text = owner.name.trim() + " -",
              modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .wrapContentWidth(),
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 12.sp,
              fontFamily = FontFamily(
                Font(
                  resource = Res.font.sohne_kraftig,
                )
              ),
              textAlign = TextAlign.Start,
              maxLines = 1,
            )
            // Each source is its own Text so that each one is a separate click target. With no
            // sources, only the name and its trailing dash are shown.
            owner.sourcses.forEachIndexed { index, source ->
              val sourceName = source.name + (if(index != owner.sourcses.size -1) "," else "")
              Text(
                text = sourceName,
                modifier = Modifier
                  .align(alignment = Alignment.CenterVertically)
                  .clickable {
                    // The source object itself is passed, unlike the header, which passes only
                    // text.
                    onSourceClick(source)
                  },
                maxLines = 1,
                style = TextStyle(
                  color = MaterialTheme.colorScheme.onBackground,
                  fontSize = 12.sp,
                  fontWeight = FontWeight(480),
                  fontFamily = FontFamily(
                    Font(
                      resource = Res.font.sohne_buch,
                    )
                  ),
                  textDecoration = TextDecoration.Underline
                )
              )
            }
          }
        }
      }
    }
  }
}
