/*
 * Draws one sort or filter option as a 32 dp tall chip that calls the item's click callback when
 * tapped. The item's selected, locked and icon values choose the border and background colors,
 * whether a check mark leads the name, and which trailing icon follows it. The ascending sort icon
 * is handled apart from the others: it never gets the check mark and is always shown after the
 * name. Any other item shows a trailing arrow or lock only while unselected. Two previews render
 * an unselected item in light and dark mode.
 */
package com.rennomex.event.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.event.R
import com.rennomex.event.domain.SortingFilter

/**
 * Light and dark previews of an unselected, unlocked item, which by the rules below shows the name
 * followed by the down arrow.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true, showSystemUi = true)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, showSystemUi = true)
@Composable
fun PreviewSortItem() {
    SortItemCompose(
        SortingFilter(
            "Bias",
            R.drawable.ic_arrow_down,
            selected = false,
            locked = false
        ) {}
    )
}

/**
 * Example: selected=true with icon ic_arrow_down gives the selected border and background, a
 * leading check mark and no trailing icon. Example: selected=false with locked=true gives the
 * default border and a lock after the name.
 */
@Composable
fun SortItemCompose(item: SortingFilter) {
    // Padding comes last in the chain, so it insets only the content while the click area, border
    // and background span the whole row.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .requiredHeight(32.dp)
            .clickable {
                // The composable keeps no state of its own, so a change in look after a click
                // needs a new item to be passed in.
                item.clickCallback()
            }
            .border(
                1.dp,
                colorResource(if (item.selected) R.color.dividerSelectedColor else R.color.dividerColor),
                RoundedCornerShape(6.dp)
            )
            .background(
                color = colorResource(if (item.selected) R.color.carouselBackgroundColor else R.color.transparent)
            )
            .padding(start = 16.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Check mark in front of the name for a selected filter that is not the ascending sort
        if (item.selected && item.icon != R.drawable.ic_sort_asceding) {
            // Sized 18 dp and tinted with the text color, like the trailing icons.
            Image(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(18.dp),
                painter = painterResource(id = R.drawable.ic_bias_check),
                contentDescription = stringResource(id = R.string.sort_image_description),
                colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
            )
        }

        // The name is set in the universal_sans_480 font resource at 14 sp in the text color.
        val fontFamily = FontFamily(
            Font(R.font.universal_sans_480)
        )

        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentHeight(),
            text = item.name,
            color = colorResource(R.color.textColor),
            fontSize = 14.sp,
            fontFamily = fontFamily
        )

        // This branch is checked first, so the ascending icon shows whether the item is selected
        // or not.
        if (item.icon == R.drawable.ic_sort_asceding) {
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                painter = painterResource(id = item.icon),
                contentDescription = stringResource(id = R.string.sort_image_description),
                colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
            )
        } else if (!item.selected && item.icon != R.drawable.ic_sort_asceding) {
            // For other icons the trailing image is ic_lock or ic_arrow_down, depending on locked,
            // rather than item.icon. Selected items skip it and carry only the leading check mark.
            Image(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(18.dp),
                painter = painterResource(id = if (item.locked) R.drawable.ic_lock else R.drawable.ic_arrow_down),
                contentDescription = stringResource(id = R.string.sort_image_description),
                colorFilter = ColorFilter.tint(colorResource(R.color.textColor))
            )
        }

    }
}
