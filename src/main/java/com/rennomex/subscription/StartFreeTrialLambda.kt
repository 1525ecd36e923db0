/*
 * Supplies a composable, callable only inside a Row, that shows the start-free-trial button
 * content: an 18dp icon followed by a label, centered together in a full-width row. The icon is
 * tinted with the same universalBlack as the text, so the two read as one unit.
 */
package com.rennomex.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object StartFreeTrialLambda {
    @Composable
    fun RowScope.Content() {
        // Center arrangement places the icon and label as one group, and vertical centering lines
        // the 18dp icon up with the 18sp text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The tint replaces the drawable's own colors with universalBlack, and the
            // contentDescription string is what accessibility services read for the image.
            Image(
                painter = painterResource(id = R.drawable.g_monogram), contentDescription = stringResource(
                    id = R.string.ground_icon
                ), modifier = Modifier
                    .padding(start = 0.dp)
                    .size(18.dp),
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.universalBlack)
                )
            )
            // The 8dp start padding is the only gap between icon and label, since the Row sets no
            // spacing of its own, and no vertical padding is added, so the row's height comes from
            // the text and icon.
            Text(
                stringResource(id = R.string.start_free_trial),
                modifier = Modifier.padding(start = 8.dp), color = colorResource(id = R.color.universalBlack),
                fontSize = 18.sp, fontFamily = FontFamily(Font(R.font.universal_sans_680))
            )
        }
    }
}
