/*
 * Draws one single-line list row: a text label and a trailing tinted list icon, with hairline
 * dividers above and below. FeedOptionWithDrag takes only the label. Colors, font, icon and icon
 * description all come from app resources, so the row holds no state and takes no callbacks. The
 * preview stacks three rows to show how they sit together.
 */
package com.rennomex.more.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R as AppResources

@Composable
fun FeedOptionWithDrag(
    text: String,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding follows fillMaxWidth, so the hairline spans the column width inset by 16dp on
        // each side, matching the row's own horizontal padding.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(0.1.dp)
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = AppResources.color.dividerColor),
        )
        // The fixed 56dp height keeps every row the same height whatever the label, and vertical
        // centering aligns the text and icon on one axis.
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // weight(1f) gives the label all the width left after the 4dp spacing and the icon's
            // 4dp padding plus 24dp. A long label is cut to one line with an ellipsis, as the
            // first preview item shows.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = colorResource(id = AppResources.color.textColor),
                fontSize = 16.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(
                    Font(resId = AppResources.font.universal_sans_680)
                ),
                lineHeight = 19.2.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The icon is tinted with the same color as the text, so both follow one resource.
            Image(
                painter = painterResource(id = AppResources.drawable.ic_list),
                contentDescription = stringResource(AppResources.string.subscribe_hide_read_stories_description_text),
                modifier = Modifier
                    .padding(start = 4.0.dp)
                    .size(24.0.dp),
                colorFilter = ColorFilter.tint(colorResource(AppResources.color.textColor)),
            )
        }
        // Each row draws its own bottom divider, so adjacent rows show this line directly above
        // the next row's top divider.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(0.1.dp)
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = AppResources.color.dividerColor),
        )
    }
}

/**
 * Renders the same preview twice, once for each uiMode value, with a background shown.
 */
@Preview(showBackground = true, uiMode = 16)
@Preview(backgroundColor = 0L, showBackground = true, uiMode = 32)
@Composable
fun FeedOptionWithDragPreview() {
    // Zero spacing makes the rows touch, so the preview shows how the doubled dividers between
    // neighbors look.
    Column(
        verticalArrangement = Arrangement.spacedBy(0.0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        FeedOptionWithDrag("Option with very long name to test the ui and placement")
        FeedOptionWithDrag("Option 2")
        FeedOptionWithDrag("Option 3")
    }
}
