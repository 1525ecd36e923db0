/*
 * Renders one tappable help row and its previews. A Box stacks a Row holding the option's text and
 * underlined link text over a bottom-aligned divider. A tap on the row passes the option's link
 * string to the caller's callback, so opening the link is left to the caller. Colors are read from
 * MaterialTheme, so the composable should run inside the app theme, as the previews do.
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
import com.rennomex.subscription.R
import com.rennomex.subscription.domain.UserHelpOption

/**
 * Displays a user help option with its text and an underlined link text.
 *
 * The whole row is clickable and a click invokes `click` with the option's link. The text's
 * appearance (color, size, font) is themed. A [HorizontalDivider] is drawn at the bottom.
 *
 * @param item The [UserHelpOption] to display.
 * @param click Lambda invoked with the option's link when the row is clicked.
 */
@Composable
fun UserHelpOptionCompose(item: UserHelpOption, click: (String) -> Unit) {
    val text = item.text
    val linkText = item.linkText

    // A Box is used so the divider can be aligned to the bottom edge over the Row's 30.dp bottom
    // padding instead of adding height below it.
    Box {
        // Modifier order matters here: clickable comes before background and padding, so the click
        // target and ripple cover the padded area too. The spacing is 0.dp, so the only gap
        // between the two texts is each text's 8.dp end padding.
        Row(
            modifier = Modifier.clickable(enabled = true) { click(item.link) }.background(MaterialTheme.colorScheme.background).padding(start = 16.dp, end = 16.dp, top = 30.dp, bottom = 30.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(0.dp, alignment = Alignment.CenterHorizontally)
        ) {
            // The label uses a different font resource from the link text, and both use the
            // theme's onBackground color.
            Text(text = text,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    lineHeight = 18.sp
                ),
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 8.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                )
            )
            // weight with fill = false is measured after the unweighted label. The link can take
            // at most the width left over and wraps within it, but it does not stretch to fill
            // that width when it is short.
            Text(text = linkText,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp
                ),
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 8.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                ).weight(weight = 1f, fill = false)
            )
        }
        // Declared after the Row, so it is drawn on top of it. Its 14.dp insets make it 2.dp wider
        // on each side than the row's 16.dp content padding.
        HorizontalDivider(
            color = MaterialTheme.colorScheme.surfaceVariant,
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .height(1.dp)
                .align(Alignment.BottomCenter)
        )
    }

}

/**
 * Renders the row in light and dark UI modes and across standard screen sizes.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0, uiMode = Configuration.UI_MODE_NIGHT_YES)
@PreviewScreenSizes
@Composable
fun UserHelpOptionComposePreview() {
    GroundKmpAppTheme {
        Box(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
            // The click callback is a no-op because previews cannot open links.
            UserHelpOptionCompose (
                item = UserHelpOption(linkText = "help option link-text", text = "help option text", link = "https://help.example"),
                click = {}
            )
        }
    }
}
