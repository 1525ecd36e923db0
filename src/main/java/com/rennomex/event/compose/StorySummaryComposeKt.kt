package com.rennomex.event.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.event.R as AppResources
import com.rennomex.event.model.StorySummaryItem
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

@Composable
fun Analysis(
    text: List<String>,
    date: String,
    location: String,
    count: Int,
    action: () -> Unit,
    problem: () -> Unit,
    onSectionSelected: ((String) -> Unit)? = null,
    onCoverageSourcesClick: (() -> Unit)? = null,
    environment: MultiplatformEnvironment?
) {
    var isTooltipVisible by remember {
        // The flag is read once, when this composable first enters composition. It defaults to
        // true when there is no environment or no stored value, so the tooltip shows until the
        // user closes it.
        mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_analysis", true) ?: true)
    }
    val colorScheme = MaterialTheme.colorScheme
    // Each family wraps a single font file. FontWeight values in the styles below select weight
    // within that one-font family.
    val robotoFamily = FontFamily(Font(AppResources.font.universal_sans_480))
    val montserratFamily = FontFamily(Font(AppResources.font.universal_sans_680))
    val pincoFamily = FontFamily(Font(AppResources.font.universal_sans_800))
    
    Column(
        modifier = Modifier.background(colorScheme.background)
    ) {
        // Each string gets its own bulleted row. An empty list draws no bullet rows, but the "read
        // articles" row and the rows below still render.
        for (to in text) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(top = 8.dp),
            ) {
                Icon(
                    painter = painterResource(AppResources.drawable.ic_dot_black),
                    contentDescription = stringResource(AppResources.string.analysis_collapse_section),

                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp),
                    tint = colorScheme.onSurface
                )

                Text(
                    text = to,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Every bullet line calls the same action, whichever line is tapped.
                            // The tapped text is not passed on.
                            action()
                        },
                    style = TextStyle(
                        color = colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontFamily = robotoFamily,
                    ),

                    )
            }

        }

        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
        ) {
            // A transparent copy of the bullet icon keeps the same leading width, so "read
            // articles" lines up with the bullet text above it without showing a dot.
            Icon(
                painter = painterResource(AppResources.drawable.ic_dot_black),
                contentDescription = stringResource(AppResources.string.analysis_collapse_section),
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp),
                tint = Color.Transparent
            )
            Text(
                text = stringResource(AppResources.string.read_articles),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable {
                        action()
                    },
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = montserratFamily,
                    textDecoration = TextDecoration.Underline,

                    ),

                )
        }



        // The metadata row centers its items vertically, with 6dp gaps between location, dot, date
        // and the sources link.
        Row(
            modifier = Modifier.padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterHorizontally)
        ) {
            Text(
                text = location,
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily
                )
            )

            Image(
                painter = painterResource(AppResources.drawable.ic_dot_black),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorScheme.onSurface)
            )

            Text(
                text = date,
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily
                )
            )

            // The weighted spacer pushes the coverage-sources link to the end of the row, after
            // location and date.
            Spacer(modifier = Modifier.weight(1f))

            // count fills the format argument of the string resource. The tap is ignored when
            // onCoverageSourcesClick is null.
            Text(
                text = stringResource(AppResources.string.coverage_sources_other, count),
                modifier = Modifier.clickable { onCoverageSourcesClick?.invoke() },
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = pincoFamily,
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 25.dp)
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(AppResources.string.insights_ground_ai),
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily
                )
            )
            // size is applied before padding, so the 4dp start padding sits inside the 24dp box.
            Image(
                painter = painterResource(AppResources.drawable.ic_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .clickable {
                        // The local state is set first so the tooltip appears on this
                        // recomposition. The call below persists the choice; with a null
                        // environment only the local state changes.
                        isTooltipVisible = true
                        environment?.hideOrShowTooltip("tooltip_analysis", true)
                    }
                    .size(24.dp)
                    .padding(start = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(colorScheme.onBackground)
            )
            // The weighted spacer pushes the wrench icon and "something wrong" link to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(AppResources.drawable.ic_wrench),
                contentDescription = stringResource(AppResources.string.summary_something_wrong_icon),
                tint = colorScheme.onSurface
            )
            Text(
                text = stringResource(AppResources.string.summary_something_wrong),
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clickable {
                        // The report-problem callback is attached only to the text, not to the
                        // wrench icon beside it.
                        problem()
                    },
                style = TextStyle(
                    color = colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = robotoFamily,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        
        // The tooltip panel renders below the footer rows only while the local flag is true.
        if (isTooltipVisible) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(colorScheme.primaryContainer, shape = RoundedCornerShape(12.dp))
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.End),
            ) {
                // weight(1f) lets the text column take the remaining width, leaving the close icon
                // at its natural size on the end.
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The first span covers characters 0 to 15, which is the heading up to and
                    // including its colon. It gives the heading a different family from the body.
                    val mesgOne = buildAnnotatedString {
                        append("Lumora Summary: This offers a comprehensive overview of every story, without editorialism. Learn More.")
                        
                        // Apply bold style to part of the text
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = montserratFamily,
                            ),
                            start = 0,
                            end = 15
                        )
                        // The underline starts at the length of the sentence prefix ending in ". "
                        // and ends before the final period. Only "Learn More" is underlined, not
                        // the trailing dot, so both strings must change if the text changes.
                        addStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline // Underline the link text
                            ),
                            start = "Lumora Summary: This offers a comprehensive overview of every story, without editorialism. ".length, // Link start
                            end = "Lumora Summary: This offers a comprehensive overview of every story, without editorialism. Learn More".length // Link end
                        )

                    }

                    Text(
                        text = mesgOne,
                        modifier = Modifier.clickable {
                            // Tapping anywhere on the message, not just "Learn More", reports the
                            // "summary" section. Nothing happens when no callback was given.
                            onSectionSelected?.invoke("summary")
                        },
                        style = TextStyle(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = robotoFamily
                        )
                    )

                    // The first addStyle uses the same fixed 0 to 15 range as the first message,
                    // so it does not follow the length of this heading.
                    val messageTwo = buildAnnotatedString {
                        append("Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. Learn More.")

                        // Apply bold style to part of the text
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = montserratFamily,
                            ),
                            start = 0,
                            end = 15
                        )
                        // Same offset scheme as the first message: the start is the prefix length,
                        // and the end stops before the final period, so only "Learn More" is
                        // underlined. These literals must match the appended text exactly.
                        addStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline // Underline the link text
                            ),
                            start = "Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. ".length, // Link start
                            end = "Bias Comparison: This reveals how media bias shapes how this story is being reported. See how sources across the spectrum are framing the story differently. Learn More".length // Link end
                        )

                    }

                    Text(
                        text = messageTwo,
                        modifier = Modifier.clickable {
                            // Tapping anywhere on this message reports "bias_com". It is a no-op
                            // without a callback.
                            onSectionSelected?.invoke("bias_com")
                        },
                        style = TextStyle(
                            color = colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = robotoFamily
                        )
                    )
                }
                Image(
                    painter = painterResource(AppResources.drawable.ic_close_small),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        // Hiding updates local state immediately. The environment call persists
                        // the choice when an environment exists.
                        isTooltipVisible = false
                        environment?.hideOrShowTooltip("tooltip_summary", false)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(colorScheme.onPrimaryContainer)
                )
            }
        }
    }
}

/**
 * An item with no media can always be shown. Otherwise the decision goes to isMediaUnblurred,
 * which receives a null helper when the environment is null.
 */
private fun canShowStoryMedia(item: StorySummaryItem, environment: MultiplatformEnvironment?): Boolean {
    val media = item.media ?: return true
    return isMediaUnblurred(media, environment?.contentGraphicsHelper)
}
