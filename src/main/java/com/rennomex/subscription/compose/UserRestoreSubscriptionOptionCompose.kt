/*
 * Renders one tappable restore option: the item's text, underlined in a bundled font, with a thin
 * divider along the bottom. A Box stacks a clickable Row and the divider. Taps go to the caller's
 * click callback, and the item supplies only the text. A preview shows the option in light mode,
 * dark mode and several screen sizes.
 */
package com.rennomex.subscription.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.subscription.R as ResourceIds
import com.rennomex.subscription.domain.UserRestoreSubscriptionOption

@Composable
fun UserRestoreSubscriptionOptionCompose(
    item: UserRestoreSubscriptionOption,
    click: () -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Because clickable comes first in the modifier chain, the tap area covers the whole
        // padded row, which has 16dp on the sides and 30dp above and below.
        Row(
            modifier =
                Modifier.clickable(
                    enabled = true,
                    onClick = { click() }
                )
                    .background(MaterialTheme.colorScheme.background)
                    .padding(16.dp, 30.dp, 16.dp, 30.dp),
            horizontalArrangement =
                Arrangement.spacedBy(
                    0.dp,
                    Alignment.CenterHorizontally
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Builds a single-font family from the bundled font resource for the option text.
            val universalSans680 = FontFamily(Font(ResourceIds.font.universal_sans_680))

            // The 18sp line height is smaller than the 20sp font size, so wrapped lines sit
            // tightly. The 8dp end padding keeps a gap after the text.
            Text(
                text = item.text,
                modifier = Modifier.padding(end = 8.dp),
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 20.sp,
                        fontFamily = universalSans680,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 18.sp
                    )
            )
        }
        // BoxScope's BottomCenter alignment places the divider over the row's bottom padding
        // without adding height. Padding comes before fillMaxWidth, so the divider is the Box
        // width minus 28dp.
        HorizontalDivider(
            modifier =
                Modifier.padding(start = 14.dp, end = 14.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.BottomCenter),
            color = MaterialTheme.colorScheme.surfaceVariant
        )
    }
}

/**
 * Stacked annotations render the same sample item in light and dark modes and at the standard
 * preview screen sizes.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(backgroundColor = 0, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@PreviewScreenSizes
fun UserRestoreSubscriptionOptionComposePreview() =
    GroundKmpAppTheme {
        WhiteSurface {
            UserRestoreSubscriptionOptionCompose(
                item =
                    UserRestoreSubscriptionOption(
                        text =
                            "Erros na compra? Restaurar a última compra"
                    ),
                click = {}
            )
        }
    }
