/*
 * Renders a collapsible factuality section. Its header shows a label and, when present, an overall
 * rating chip. Its body lists one rating chip and "by name" per source, then a learn-more row.
 * Whether the section is collapsed is held locally, handed to CollapsableContent together with a
 * toggle callback and the locked flag, and rebuilt whenever the list's identity or flags change.
 * Rating codes are normalised and mapped to one of five hex colours, and the chip's text colour is
 * chosen by checking whether that colour is the light one.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.utils.getSimpleFactualityFromCode
import com.rennomex.multiplatform.ui.extensions.getSafeColor

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.factuality_rating
import obdebex.ground_multiplatform.generated.resources.factuality_rating_blocked
import obdebex.ground_multiplatform.generated.resources.factuality_ratings
import obdebex.ground_multiplatform.generated.resources.learn_more_description
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

@Composable
fun InterestFactualityCompose(
  list: InterestFactualityList,
  onLearnMore: (() -> Unit)? = null,
  onHeaderClick: (() -> Unit)? = null,
) {
  // Keyed on sourceId, collapsed and locked, so a change to any of them recreates the state and
  // drops the user's manual toggle. A locked list always starts collapsed, even when collapsed is
  // false.
  var isCollapsed by remember(list.sourceId, list.collapsed, list.locked) {
    mutableStateOf(list.collapsed || list.locked)
  }
  Column(modifier = Modifier.background(color = MaterialTheme.colorScheme.background)) {
    CollapsableContent(
      title = {
        FlowRow(
          modifier = Modifier.weight(1f),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
          // The locked flag picks between the blocked and the normal header label.
          val label =
            if (list.locked) {
              stringResource(Res.string.factuality_rating_blocked)
            }
            else {
              stringResource(Res.string.factuality_rating)
            }
          Text(
            text = label,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TextStyle(
              color = if (!list.locked) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.outlineVariant,
              fontSize = 16.sp,
              fontWeight = FontWeight(680),
              fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
              textAlign = TextAlign.Start,
            )
          )
          // The overall chip appears only for a non-null rating; with null, the header holds just
          // the label.
          list.factualityRating?.let {
            InterestRatingLabel(
              text = getSimpleFactualityFromCode(it),
              backgroundColor = Color(getFactualityColor(it)),
              textColor = getFactualityTextColor(it),
              modifier = Modifier.align(Alignment.CenterVertically),
            )
          }
        }
      },
      content = {
        Column(modifier = Modifier) {
          Column(
            modifier = Modifier,
          ) {
            // Null items render no rows. The first row gets no top padding and each later row gets
            // 12dp, e.g. index 0 → 0dp, index 1 → 12dp.
            list.items?.forEachIndexed { index, it ->
              Row(
                modifier = Modifier.padding(top = if (index == 0) 0.dp else 12.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // Each source's chip uses the same code-to-colour mapping as the header chip, so a
                // null or unknown factuality gets the mix colour.
                InterestRatingLabel(
                  text = getSimpleFactualityFromCode(it.factuality),
                  backgroundColor = Color(getFactualityColor(it.factuality)),
                  textColor = getFactualityTextColor(it.factuality),
                )

                Text(
                  text = "by ${it.name}",
                  modifier = Modifier
                    .padding(start = 6.dp),
                  style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textAlign = TextAlign.Center,
                  ),
                )
              }
            }
          }

          // The whole row is clickable; when onLearnMore is null, a tap does nothing.
          Row(
            modifier = Modifier.padding(top = 16.dp).clickable {
              onLearnMore?.invoke()
            },
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Text(
              text = stringResource(Res.string.learn_more_description),
              style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              ),
            )
            // This second text uses the heavier font and an underline, and sits 6dp after the
            // description.
            Text(
              text = stringResource(Res.string.factuality_ratings),
              modifier = Modifier.padding(start = 6.dp),
              style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(480),
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
              ),
              textDecoration = TextDecoration.Underline,
            )
          }
        }
      },
      isCollapsed = isCollapsed,
      onToggle = { isCollapsed = it },
      isLocked = list.locked,
      onLockedClick = onHeaderClick,
    )
  }
}

// Normalizes the rating code (lowercase, no spaces or underscores) and maps it to a color.
private fun getFactualityColor(factuality: String?): Int {
  // Lowercasing and stripping spaces and underscores lets variants match, e.g. "Very_High" →
  // "veryhigh" → black and "Very Low" → "verylow" → light. Null or any other code, such as
  // "mixed", falls to the mix colour.
  return when (factuality?.lowercase()?.replace(" ", "")?.replace("_", "")) {
    "veryhigh", "very high" -> getSafeColor(FACTUALITY_BLACK)
    "high" -> getSafeColor(FACTUALITY_DARK)
    "low" -> getSafeColor(FACTUALITY_GRAY)
    "verylow", "very low" -> getSafeColor(FACTUALITY_LIGHT)
    else -> getSafeColor(FACTUALITY_MIX)
  }
}

private fun getWhiteColor(): Color {
  // White text is used on every chip except the light one.
  return Color.White
}

// Dark text on the light chip, white text on every other chip.
private fun getFactualityTextColor(factuality: String?): Color {
  // The comparison is made on the colour ints, so every code that maps to the light colour (e.g.
  // "very_low") gets black text. All others, including "high" and null, get white.
  return if (getFactualityColor(factuality) == getSafeColor(FACTUALITY_LIGHT)) {
    Color(getSafeColor(FACTUALITY_BLACK))
  } else {
    getWhiteColor()
  }
}

/**
 * Hex strings are converted by getSafeColor, which turns them into the int colours used above.
 */
private const val FACTUALITY_BLACK = "#1A1A19"
private const val FACTUALITY_DARK = "#555555"
private const val FACTUALITY_GRAY = "#999795"
private const val FACTUALITY_LIGHT = "#F7F7F7"
private const val FACTUALITY_MIX = "#666462"
