/*
 * Renders the title from the my_subscription string resource in the theme's onBackground color and
 * a bundled font, with a companion holding one shared instance.
 */
package com.rennomex.subscription.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.rennomex.subscription.R

internal class MySubscriptionTitleLambda {
    @Composable
    internal fun Content() {
        // softWrap false with maxLines 1 keeps the title on a single line, and Ellipsis ends
        // overflowing text with an ellipsis instead of clipping it. FontWeight(800) matches the
        // weight of the font file given.
        Text(
            text = stringResource(id = R.string.my_subscription),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            fontSize = 22.sp,
            fontWeight = FontWeight(800),
            fontFamily = FontFamily(Font(R.font.universal_sans_800))
        )
    }

    companion object {

        val instance = MySubscriptionTitleLambda()
    }
}
