/*
 * Renders a rounded banner row with a tinted binoculars icon, a two-part message from string
 * resources, and a close icon. Tapping the close icon is forwarded to the caller's callback. The
 * composable holds no state, so hiding the banner is up to whoever handles onClose. The row takes
 * the minimum intrinsic height of its children, so the close icon's Box can fill that height and
 * pin the icon to the top. A preview shows it inside the app theme with a no-op callback.
 */
package com.rennomex.multiplatform.ui.compose.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_binoculars
import obdebex.ground_multiplatform.generated.resources.ic_m_close_discover
import obdebex.ground_multiplatform.generated.resources.search_empty_text
import obdebex.ground_multiplatform.generated.resources.search_empty_text_second
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Shows the banner and calls onClose each time the close icon is tapped; the caller decides
 * whether the banner stays on screen.
 */
@Composable
fun DiscoverTextCompose(onClose: () -> Unit) {
    // Modifier order matters here: the first padding comes before background, so the rounded fill
    // is inset 14dp from the sides and 12dp from the top. The second padding comes after it, so
    // content sits inside the fill. height(IntrinsicSize.Min) gives the row a bounded height taken
    // from its children, which fillMaxHeight in the close icon's Box depends on.
    Row(
        modifier =
            Modifier.padding(
                start = 14.dp,
                top = 12.dp,
                end = 14.dp
            )
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(12.dp)
                )
                .height(IntrinsicSize.Min)
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 8.dp,
                    bottom = 12.dp
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon on the left
        Image(
            painter = painterResource(
                Res.drawable.ic_m_binoculars
            ),
            contentDescription = "Search icon",
            modifier = Modifier.padding(
                end = 8.dp
            ).size(18.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
        )

        // Text with mixed styles
        Text(
            text = buildAnnotatedString {
                // The first span uses weight 680 with the sohne_kraftig font and the second uses
                // 480 with sohne_buch, both at 14sp. Neither span sets a color, so both take
                // onBackground from the TextStyle below.
                withStyle(
                    style = SpanStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne_kraftig)
                        )
                    )
                ) {
                    append(stringResource(Res.string.search_empty_text))
                }
                // The space sits outside both spans so the two strings do not run together; it
                // gets only the base TextStyle.
                append(" ")
                withStyle(
                    style = SpanStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(480),
                        fontFamily = FontFamily(
                            Font(Res.font.sohne_buch)
                        )
                    )
                ) {
                    append(
                        stringResource(
                            Res.string.search_empty_text_second
                        )
                    )
                }
            },
            modifier = Modifier.weight(1f), // Allows text to take remaining width
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground
            )
        )

        // Icon on the right
        Box(
            modifier =
                Modifier.wrapContentWidth()
                    .fillMaxHeight(),
            contentAlignment = Alignment.TopCenter
        ) {
            // clickable comes after padding and size, so the touch area is just the 18dp icon and
            // excludes the 8dp start padding. With TopCenter alignment, the icon stays at the top
            // when the text wraps to several lines.
            Image(
                painter = painterResource(
                    Res.drawable.ic_m_close_discover
                ),
                contentDescription = "Close icon",
                modifier =
                    Modifier
                        .padding(start = 8.dp)
                        .size(18.dp)
                        .clickable {
                            // The tap goes through onCloseClick, which only invokes onClose.
                            onCloseClick(
                                onClose
                            )
                        },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
    }
}

/**
 * Passes an empty lambda, so tapping close in the preview does nothing.
 */
@Preview
@Composable
fun DiscoverTextPreview() {
    GroundKmpAppTheme {
        DiscoverTextCompose {}
    }
}

/**
 * Invokes the callback and does no other work.
 */
private fun onCloseClick(onClose: () -> Unit) = onClose()
