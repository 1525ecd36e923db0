/*
 * Renders a map pill: a rounded, bordered chip showing a Pill's text and, when atLocation is set,
 * a tinted location pin before it. Selection swaps the chip to the inverse-surface palette.
 * MapPill wraps the private content in GroundKmpAppTheme, so every MaterialTheme colour lookup
 * resolves against that theme. The previews show one selected pill, then a lazy row of sample
 * pills built by addMapPillItems.
 */
package com.rennomex.explore.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.explore.gms.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.map.Pill

@Composable
internal fun MapPill(pill: Pill) {
  // MapPillContent reads MaterialTheme.colorScheme. Wrapping it here means the pill takes its
  // colours from GroundKmpAppTheme rather than from whatever theme the caller is using.
  GroundKmpAppTheme { MapPillContent(pill) }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun MapPillPreview() {
  // Rendered once in light mode and once in dark mode on a black background, so both palettes can
  // be checked.
  Column(modifier = Modifier.padding(16.dp)) {
    MapPill(
      pill = Pill(
        "Map pill",
        "",
        isSelected = true,
        atLocation = true,
        place = null,
        placeType = null,
      )
    )
    Spacer(modifier = Modifier.height(16.dp))

    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      // addMapPillItems is a plain function rather than an extension, so the row's LazyListScope
      // receiver is passed in explicitly as this.
      addMapPillItems(this)
    }
  }
}

@Composable
private fun MapPillContent(pill: Pill) {
  // When selected, the border and the fill are both inverseSurface, so the border blends into the
  // fill. When unselected, an outlineVariant border frames a surface fill.
  val borderColor =
    if (pill.isSelected) MaterialTheme.colorScheme.inverseSurface
    else MaterialTheme.colorScheme.outlineVariant

  val backgroundColor =
    if (pill.isSelected) MaterialTheme.colorScheme.inverseSurface
    else MaterialTheme.colorScheme.surface

  // The text colour pairs with the background: inverseOnSurface on inverseSurface, and onSurface
  // on surface.
  val textColor =
    if (pill.isSelected) MaterialTheme.colorScheme.inverseOnSurface
    else MaterialTheme.colorScheme.onSurface

  // The border and the background share the same 8dp corner shape so their outlines match. Padding
  // comes last, so it insets the content inside the drawn chip.
  Box(
    modifier =
      Modifier
        .border(
          width = 0.5.dp,
          color = borderColor,
          shape = RoundedCornerShape(8.dp)
        )
        .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
        .padding(horizontal = 8.dp, vertical = 8.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    // Start padding drops to 0 when the pin is shown. For example, the left inset is 8dp (Box) + 0
    // = 8dp with the pin and 8 + 8 = 16dp without it. The right inset is always 16dp.
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.padding(
        start = if (pill.atLocation) 0.dp else 8.dp,
        end = 8.dp,
      )
    ) {
      if (pill.atLocation) {
        // Uses the same selection rule as textColor, so the pin and the label always match.
        val iconColor =
          if (pill.isSelected) MaterialTheme.colorScheme.inverseOnSurface
          else MaterialTheme.colorScheme.onSurface

        // The padding is applied before the size, so the icon occupies 18 + 2 × 0.125 = 18.25dp.
        // The tint recolours the drawable to iconColor.
        Image(
          painter = painterResource(R.drawable.ic_location_on_black_48dp),
          contentDescription = "image description",
          modifier = Modifier.padding(0.125.dp).width(18.dp).height(18.dp),
          colorFilter = ColorFilter.tint(iconColor)
        )
      }
      Text(
        text = pill.text,
        style = TextStyle(
          color = textColor,
          fontSize = 14.sp,
          fontWeight = FontWeight(680),
          fontFamily = FontFamily(
            Font(R.font.universal_sans_680)
          ),
        )
      )
    }
  }
}

/**
 * Preview-only sample list. The only difference between items is isSelected, so
 * both selected and unselected looks appear side by side.
 */
private fun addMapPillItems(lazyListScope: LazyListScope) {
  val pills = listOf(
    Pill("Map pill", "", isSelected = false, atLocation = true, place = null, placeType = null),
    Pill("Map pill", "", isSelected = true, atLocation = true, place = null, placeType = null),
    Pill("Map pill", "", isSelected = false, atLocation = true, place = null, placeType = null),
    Pill("Map pill", "", isSelected = false, atLocation = true, place = null, placeType = null),
  )

  // Each Pill becomes one row item. No key is given, so items are identified by their position.
  lazyListScope.items(pills) { pill ->
    MapPill(pill = pill)
  }
}
