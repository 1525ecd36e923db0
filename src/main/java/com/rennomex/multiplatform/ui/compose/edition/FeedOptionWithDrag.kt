/*
 * Renders one option row: a single-line label and a 24dp list icon, with a thin inset divider
 * above and below. The Column stacks divider, Row and divider. Inside the Row the label's weight
 * takes whatever width the icon leaves. Colors come from MaterialTheme, and the font, icon and
 * description come from generated resources. The composable keeps no state, and its only input is
 * the label text.
 */
package com.rennomex.multiplatform.ui.compose.edition

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_list
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.subscribe_hide_read_stories_description_text

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The text is shown as given on one line, and anything too long ends in an ellipsis instead of
 * wrapping.
 */
@Composable
fun FeedOptionWithDrag(text: String){
    // Feed Option start
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The padding follows fillMaxWidth, so the line is drawn 16dp in from each side, in line
        // with the Row's content padding.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.1.dp)
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.outlineVariant,

            )

        // The row is fixed at 56dp high. The text and icon are 8dp apart: 4dp from spacedBy plus
        // the icon's own 4dp start padding. For a 360dp width, 32dp of padding leaves 328dp, and
        // the icon, its padding and the spacing take 32dp, so the label gets 296dp.
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 16.dp, end = 16.dp)
            ,
            horizontalArrangement = Arrangement.spacedBy(
                4.dp,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        )
        {
            // text
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontFamily = FontFamily(
                    Font(Res.font.sohne_kraftig)
                ),
                fontWeight = FontWeight(680),
                lineHeight = 19.2.sp,
                modifier = Modifier.weight(1f)
            )

            // The tint uses the label's onBackground color, so the icon follows the same theme
            // color as the text.
            Image(
                painter = painterResource(Res.drawable.ic_m_list),
                contentDescription = stringResource(Res.string.subscribe_hide_read_stories_description_text),
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colorScheme.onBackground
                ),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(24.dp)
            )
        }
        // Repeats the top divider's modifiers so the row has a matching line above and below.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.1.dp)
                .padding(start = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.outlineVariant,

            )
    }
    //Feed Option end
}
