package com.rennomex.event.adapter.delegate

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.core.ui.graphics.isDefaultMediaLogo
import com.rennomex.event.R
import com.rennomex.event.model.StoryMedia

/**
 * Shows each string as a tappable bullet, followed by a footer with a label and a "something
 * wrong" link. Tapping any bullet calls action, and tapping the link calls problem.
 */
@Composable
fun Analysis(
    text: List<String>,
    action: () -> Unit,
    problem: () -> Unit,
) {
    Column(
        modifier = Modifier.background(color = colorResource(id = R.color.background)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Each string becomes its own bulleted row. An empty list shows no bullets, but the footer
        // row below is still drawn.
        text.forEach {
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The 8dp top padding drops the dot roughly to the first line of the 16sp text
                // beside it, since the row aligns children to the top.
                Icon(painter = painterResource(R.drawable.ic_dot_black),
                    contentDescription = stringResource(R.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    tint = colorResource(id = R.color.textColor)
                )

                // weight(1f) lets the text take the row width left after the dot icon, so long
                // lines wrap instead of pushing past the edge. It is placed before padding so the
                // 8dp inset is inside the weighted width.
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .clickable { action() }

                )
            }
        }

        // The footer row is always shown after the bullets. Its 16dp top gap separates it from the
        // 8dp spacing used between bullets.
        Row(modifier = Modifier
            .padding(top = 16.dp)
            .wrapContentHeight(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.insights_ground_ai),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                )
            )

            // The weighted spacer takes all leftover width, pushing the wrench icon and its link
            // to the end edge while the label stays at the start.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            Icon(painter = painterResource(R.drawable.ic_wrench),
                tint = colorResource(id = R.color.textColor),
                contentDescription = stringResource(R.string.summary_something_wrong_icon))

            // Only this underlined label handles taps for the problem callback. The wrench icon
            // beside it has no click handler.
            Text(
                text = stringResource(R.string.summary_something_wrong),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    textDecoration = TextDecoration.Underline,
                ),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable { problem() }
            )
        }
    }
}

/**
 * Two previews render the same content in light and dark mode, so the background and text color
 * resources can be checked in both themes.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun GroundUpdatesItemPreview() {
    // The third, short item shows how a one-line bullet lines up next to wrapped multi-line ones.
    Summary(
        listOf("Republican House leaders are optimistic about reaching a debt ceiling agreement with the White House ahead of the deadline set by Treasury Secretary Janet Yellen for potential default on US debt.",
            "Key GOP negotiator Rep. Patrick McHenry indicated that progress has been made, but issues surrounding federal spending remain a sticking point.",
            "Test 3"),
        action = {},
        problem = {},
    )
}

/**
 * Same layout and callbacks as Analysis: tappable bullets, then a footer whose link calls problem.
 */
@Composable
fun Summary(
    text: List<String>,
    action: () -> Unit,
    problem: () -> Unit,
) {
    Column(
        modifier = Modifier.background(color = colorResource(id = R.color.background)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // One row per string, in list order. An empty list leaves only the footer row.
        text.forEach {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_dot_black),
                    contentDescription = stringResource(R.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    tint = colorResource(id = R.color.textColor)
                )

                // Every bullet calls the same action lambda, so the callback gets no information
                // about which line was tapped.
                Text(
                    text = it,
                    style = TextStyle(
                        color = colorResource(id = R.color.textColor),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .clickable { action() }

                )
            }
        }

        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.insights_ground_ai),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                )
            )

            Spacer(
                modifier = Modifier.weight(1f)
            )

            Icon(
                painter = painterResource(R.drawable.ic_wrench),
                tint = colorResource(id = R.color.textColor),
                contentDescription = stringResource(R.string.summary_something_wrong_icon)
            )

            Text(
                text = stringResource(R.string.summary_something_wrong),
                style = TextStyle(
                    color = colorResource(id = R.color.textColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                    textDecoration = TextDecoration.Underline,
                ),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable { problem() }
            )
        }
    }
}

/**
 * Works on a nullable receiver, so callers can pass a missing StoryMedia directly. Whether there
 * is a custom logo is the negation of isDefaultMediaLogo on the image URL.
 */
internal fun StoryMedia?.hasCustomMediaLogo(): Boolean {
    // A null StoryMedia and a null imageUrl both fall back to the same empty string, so both cases
    // get the same answer from isDefaultMediaLogo.
    val imageUrl = this?.imageUrl ?: ""

    return !imageUrl.isDefaultMediaLogo()
}
