package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_dot_black
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.ic_m_wrench
import obdebex.ground_multiplatform.generated.resources.coverage_sources_other
import obdebex.ground_multiplatform.generated.resources.analysis_collapse_section
import obdebex.ground_multiplatform.generated.resources.read_articles
import obdebex.ground_multiplatform.generated.resources.insights_ground_ai
import obdebex.ground_multiplatform.generated.resources.summary_something_wrong
import obdebex.ground_multiplatform.generated.resources.summary_something_wrong_icon
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun Summary(
    items: List<String>,
    summary: String,
    description: String,
    sourceCount: Int,
    showBiasComparison: Boolean,
    onItemClick: () -> Unit,
    onRetryClick: () -> Unit,
    environment: MultiplatformEnvironment?,
    onSummaryTab: ((String) -> Unit)? = null,
    onOptionalAction: (() -> Unit)? = null
) {
    // The tooltip starts open unless the stored "tooltip_summary" preference says otherwise. With
    // no environment or no preferences it defaults to true. remember keeps the value across
    // recompositions, so later toggles go through the setter passed to show/hide.
    var isTooltipShowing by remember { mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_summary", true) ?: true) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // Each item becomes its own bullet row. An empty list renders no bullets, but the "read
        // articles" row below is still shown.
        items.forEach{ item ->
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The dot's 8dp top padding lines it up with the first line of text, because the
                // row aligns children to Top.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = stringResource(Res.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp,top = 8.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
                // weight(1f) lets long items wrap within the remaining width instead of pushing
                // the row past the screen.
                Text(
                    text = item,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                           onAnalysisClicked(onItemClick)
                        },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),

                        )
                )
            }
        }
            // This row sits outside the loop, so it appears exactly once, after all bullets.
            Row(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A transparent copy of the bullet dot with the same padding keeps this link
                // indented to the same x-position as the bullet texts.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_dot_black),
                    contentDescription = stringResource(Res.string.analysis_collapse_section),
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    tint = Color.Transparent
                )
                Text(
                    text = stringResource(Res.string.read_articles),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickable { onFeedbackClicked(onItemClick) },
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        textDecoration = TextDecoration.Underline
                    )
                )
            }

        // This is the meta line: description, dot, summary, and then the sources link pushed to
        // the end by the weighted Spacer.
        Row(modifier = Modifier
            .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                6.dp,
                Alignment.CenterHorizontally
            )
        ) {
            Text(
                text = description,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    )
                )
            )
            Image(
                painter = painterResource(Res.drawable.ic_m_dot_black),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
            Text(
                text = summary,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    )
                )
            )
            // The weight fills the leftover space, so the sources count is right-aligned whatever
            // the text lengths.
            Spacer(Modifier.weight(1f))
            // sourceCount is passed as the format argument of the coverage_sources_other string.
            Text(
                text = stringResource(Res.string.coverage_sources_other, sourceCount),
                modifier = Modifier.clickable {
                    onOptionalActionClick(onOptionalAction)
                },
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne)
                    ),
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        Row(
            modifier = Modifier
                .padding(top = 25.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(Res.string.insights_ground_ai),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    )
                )
            )
            // Tapping the info icon reopens the tooltip through showSummaryTooltip, which receives
            // a setter for the local state.
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .clickable {
                        // The lambda writes back into isTooltipShowing, so the tooltip block below
                        // recomposes when the helper changes it.
                        showSummaryTooltip(environment, isTooltipShowing = { value -> isTooltipShowing = value })
                    }
                    .size(24.dp)
                    .padding(start = 4.dp),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
            // The fixed 32dp spacer always keeps at least that gap. The weighted spacer after it
            // then pushes the wrench icon and text to the end.
            Spacer(Modifier.width(32.dp))
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .weight(1f)
            )
            Icon(
                painter = painterResource(Res.drawable.ic_m_wrench),
                contentDescription = stringResource(Res.string.summary_something_wrong_icon),
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )

            // textAlign End only matters if the text wraps, because wrapContentSize sizes the box
            // to the text.
            Text(
                text = stringResource(
                    Res.string.summary_something_wrong
                ),
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 4.dp)
                    .clickable {
                        onRetryClicked(onRetryClick)
                    },
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    textDecoration = TextDecoration.Underline
                )
            )
        }

        //Tooltip UI
        if (isTooltipShowing) {
            // The tooltip renders only while isTooltipShowing is true. It is a rounded box whose
            // padding is applied after the background, so the padding falls inside the coloured
            // area.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 12.dp,
                        bottom = 12.dp
                    )
            ) {
                // weight(1f) lets the text column take all width except what the close icon needs.
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        modifier = Modifier.clickable {
                            // The whole paragraph is clickable, not only the underlined "Learn
                            // More".
                            onSummaryTabSelected(onSummaryTab)
                        },
                        text = buildAnnotatedString {
                            // The style ranges below are hard-coded character offsets into this
                            // exact string. Editing the wording means recomputing them.
                            append("Ground Summary: This offers a comprehensive overview of every story, without editorialism. Learn More.")
                            // 0..15 covers "Ground Summary:" (15 characters, colon included) and
                            // renders it in the heavier font.
                            addStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                ),
                                start = 0,
                                end = 15
                            )
                            // "Learn More." starts at offset 91 (16 for the label plus 75 for the
                            // sentence). End 101 underlines "Learn More" but not the final period.
                            addStyle(
                                SpanStyle(textDecoration = TextDecoration.Underline),
                                start = 91,
                                end = 101
                            )
                        },
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480)
                        )

                    )

                    // The second explanation is shown only when showBiasComparison is true.
                    if (showBiasComparison) {
                        Text(

                            modifier = Modifier.clickable {
                                onBiasComparisonTabSelected(onSummaryTab)
                            },
                            text = buildAnnotatedString {
                                // The two literals join into one string. Offsets below count
                                // across the join.
                                append("Bias Comparison: This reveals how media bias shapes how this story is being reported."
                                        + " See how sources across the spectrum are framing the story differently. Learn More.")

                                // 0..15 covers "Bias Comparison" but not the colon at index 15,
                                // unlike the summary label above.
                                addStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                    ),
                                    start = 0,
                                    end = 15
                                )
                                // "Learn More." begins at offset 157 after the two sentences. End
                                // 167 underlines "Learn More" without the period.
                                addStyle(
                                    SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = 157,
                                    end = 167
                                )
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480)
                            )
                        )
                    }
                }


                // The close icon hides the tooltip through hideSummaryTooltip, which gets the same
                // state setter as the info icon.
                Image(
                    painter = painterResource(
                        Res.drawable.ic_m_close_small
                    ),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        hideSummaryTooltip(environment, isTooltipShowing = { value -> isTooltipShowing = value })
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }

    }
}
