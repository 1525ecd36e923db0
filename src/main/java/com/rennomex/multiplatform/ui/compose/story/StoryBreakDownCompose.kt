/*
 * Renders a story's coverage breakdown: a heading with an info icon, a dismissible help card, an
 * optional segmented tab row (bias, factuality, ownership) and the detail composable for whichever
 * tab is selected. Two pieces of local state drive it: showInfo, seeded from app preferences,
 * toggles the help card, and selectedTab, seeded from breakDown.selected, picks the detail section
 * drawn at the bottom. Tab taps first report the interaction through trackBreakdownInteraction. A
 * tab gated by a disabled feature flag then calls onSubscriptionRequired instead of changing
 * selectedTab. Source actions, height changes and story selection are not handled here; they pass
 * down to the part composables.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.StoryBreakdown

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_button
import obdebex.ground_multiplatform.generated.resources.factuality_button
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.ic_m_lock_medium
import obdebex.ground_multiplatform.generated.resources.ownership_button
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Only breakDown, onSourceAction and onSubscriptionRequired are required. With a null environment
 * both feature-flag checks compare null to true and come out false, so factuality and ownership
 * render as locked, and the help card starts visible because the preference read falls back to
 * true. Null optional callbacks are invoked with ?. and so are silently skipped.
 */
@Composable
fun StoryBreakDownCompose(
    breakDown: StoryBreakdown,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    onStorySelected: ((String) -> Unit)? = null,
    onRatingsClicked: ((String) -> Unit)? = null,
    onHeightChanged: ((Int, Dp) -> Unit)? = null,
    onSourceAction: (SourceAction) -> Unit,
    onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit
) {
    // Plain remember, not rememberSaveable, so the card's visibility is re-read from the
    // tooltip_breakdown preference whenever this composable leaves and re-enters composition. The
    // local flag alone drives the card; hideOrShowTooltip is called alongside it with the same
    // key.
    var showInfo by remember {
        mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_breakdown", true) ?: true)
    }
    // rememberSaveable keeps the chosen tab across recreation. The initializer runs only once, so
    // a later breakDown with a different selected value does not move the tab. The value is
    // compared against the literals bias, factuality and ownership throughout.
    val selectedTab = rememberSaveable { mutableStateOf(breakDown.selected) }

    // Font from compose resources is a composable call, so both families are built inside the
    // composition. kraftig is the heavier face, used for the heading and the bold lead-in spans;
    // buch is used for the body text.
    val kraftig = FontFamily(Font(Res.font.sohne_kraftig))
    val buch = FontFamily(Font(Res.font.sohne_buch))
    val theme = MaterialTheme.colorScheme

    // wrapContentHeight lets the column grow with whichever detail section is selected. The 20dp
    // top padding separates it from content above.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Heading row: the title and the info icon are spaced 10dp apart and vertically centred
        // against each other.
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement
                .spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Breakdown",
                style = TextStyle(
                    color = theme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = kraftig
                ))

            // ContentScale.None draws the icon at its intrinsic size inside the 24dp tap target,
            // tinted to match the heading colour.
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        // Reopens the help card locally and passes true under the same preference
                        // key that seeds showInfo. Tapping while the card is already open just
                        // repeats both steps.
                        showInfo = true
                        environment?.hideOrShowTooltip("tooltip_breakdown", true)
                    },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(theme.onBackground)
            )
        }
        // The help card's background is applied between two paddings. The outer 12dp keeps the
        // rounded primaryContainer box inset from the screen edges, and the inner padding spaces
        // the text from the box edge.
        if (showInfo) {
            Row(
                horizontalArrangement = Arrangement
                    .spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .fillMaxWidth()
                    .background(
                        color = theme.primaryContainer,
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            ) {
                // weight(1f) gives the text column all width left after the close icon, so long
                // paragraphs wrap instead of pushing the icon out of the row.
                Column(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Styles are applied by fixed character offsets into the literal text, with
                    // end exclusive. Editing the sentence shifts every offset after the edit, so
                    // the ranges must be recounted with it.
                    val biasValue = buildAnnotatedString {
                        append("Bias: See which sides of the spectrum are reporting most on this story. Click on the source logos to open their article. Learn More.")
                        // Range 0 to 5 covers the five characters "Bias:", colon included, and
                        // sets them in the heavier family as a lead-in.
                        addStyle(
                            style = SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = kraftig
                            ),
                            start = 0,
                            end = 5
                        )
                        // Offset 121 is where "Learn" starts: the 121 characters before it run
                        // through "article. ". The ten characters of "Learn More" end at 131,
                        // leaving the final period plain.
                        addStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline,
                            ),
                            start = 121,
                            end = 131
                        )
                    }
                    // The clickable modifier sits on the whole Text, so a tap anywhere in the
                    // paragraph, not only on the underlined words, sends the b_ratings key to
                    // onRatingsClicked.
                    Text(
                        biasValue,
                        modifier = Modifier.clickable {
                            onRatingsClicked?.invoke("b_ratings")
                        },
                        style = TextStyle(
                            color = theme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = buch
                        )
                    )


                    // The factuality paragraph appears only when the breakdown carries factuality
                    // data. The bias paragraph above is shown unconditionally.
                    breakDown.factuality?.let {
                        val factuality = buildAnnotatedString {
                            append("Factuality: Uncover whether this story is being reported on by highly-rated news sources and explore their coverage below. Tapping on the source will open its article. Learn More.")
                            // Range 0 to 10 is "Factuality" without its colon. Unlike the bias
                            // lead-in, the colon stays in the body font.
                            addStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = kraftig
                                ),
                                start = 0,
                                end = 10
                            )
                            // "Learn" begins at offset 168, right after "article. ", and the ten
                            // characters of "Learn More" end at 178, leaving the closing period
                            // plain.
                            addStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline,
                                ),
                                start = 168,
                                end = 178
                            )
                        }
                        // As with bias, a tap anywhere in this paragraph sends the key f_ratings.
                        Text(
                            factuality,
                            modifier = Modifier.clickable {
                                onRatingsClicked?.invoke("f_ratings")
                            },
                            style = TextStyle(
                                color = theme.onPrimaryContainer,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = buch
                            )
                        )
                    }
                    // The ownership paragraph depends only on ownership being non-null. The
                    // feature flag and the emptiness of its list do not affect it, unlike the
                    // ownership tab below.
                    breakDown.ownership?.let {
                        val ownership = buildAnnotatedString {
                            append("Ownership: Follow the money and discover new perspectives based on the ownership of a news outlet. Tap on the chart to uncover coverage in a specific category. Learn More.")
                            // Range 0 to 9 is exactly "Ownership", again leaving the colon
                            // unstyled.
                            addStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = kraftig
                                ),
                                start = 0,
                                end = 9
                            )
                            // "Learn" begins at offset 160, right after "category. ", and "Learn
                            // More" is ten characters long, ending at 170.
                            addStyle(
                                style = SpanStyle(
                                    textDecoration = TextDecoration.Underline,
                                ),
                                start = 160,
                                end = 170
                            )
                        }
                        // A tap anywhere on this paragraph sends the key o_ratings.
                        Text(
                            ownership,
                            modifier = Modifier.clickable {
                                onRatingsClicked?.invoke("o_ratings")
                            },
                            style = TextStyle(
                                color = theme.onPrimaryContainer,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(480),
                                fontFamily = buch
                            )
                        )
                    }
                }
                // The close icon is the last child of the card row. It stays at its natural size
                // beside the weighted text column, top-aligned with the first line.
                Image(
                    painter = painterResource(Res.drawable.ic_m_close_small),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        // Mirror of the info icon: hides the card locally and passes false under
                        // the same key.
                        showInfo = false
                        environment?.hideOrShowTooltip("tooltip_breakdown", false)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(theme.onPrimaryContainer)
                )
            }
        }
        // The tab row is drawn only when showSwitch is set. The detail section further down still
        // renders from selectedTab either way, so a breakdown without the switch shows only its
        // initially selected part.
        if (breakDown.showSwitch) {
            // The comparison with true turns a null environment, null appFeatures or disabled flag
            // into false, which renders the ownership tab as locked.
            val isOwnershipUnlocked =
                environment?.appFeatures?.isFeatureEnabled("ownershipData") == true

            // Locked ownership tab is shown whenever ownership exists; unlocked only when it has data
            val showOwnership =
                if (isOwnershipUnlocked) !breakDown.ownership?.list.isNullOrEmpty() else breakDown.ownership != null

            // The fixed 30dp height bounds the buttons and the VerticalDividers between them, so
            // the dividers span exactly the button height.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                    .height(30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every visible tab uses weight 0.5f, so visible tabs split the row equally: two
                // tabs get half each, three get a third each, minus the 1dp dividers. The bias tab
                // rounds only its left corners, forming the left end of the segmented control.
                if (breakDown.bias != null) {
                    Button(
                        modifier = Modifier
                            .weight(0.5f)
                            .height(30.dp),
                        onClick = {
                            trackBreakdownInteraction(logger, "EvRoom-Coverage", "Bias")
                            selectedTab.value = "bias"
                        },
                        shape =
                            RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 0.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 8.dp
                            ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor("bias" == selectedTab.value)
                        ), contentPadding = PaddingValues(0.dp, 0.dp),
                        content = {
                            val label = stringResource(Res.string.bias_button)
                            Text(
                                text = label, style = TextStyle(
                                    color = getButtonTextColor("bias" == selectedTab.value),
                                    fontSize = 14.sp,
                                    fontFamily = getButtonFont("bias" == selectedTab.value)
                                )
                            )
                        })
                }
                // The divider is emitted together with the factuality tab, so it separates
                // factuality from bias only when factuality exists.
                if (breakDown.factuality != null) {
                    VerticalDivider(
                        thickness = 1.dp,
                        color = theme.outlineVariant
                    )
                    // This flag is computed here rather than up front because only the factuality
                    // tab and its lock styling use it.
                    val isFactualityUnlocked =
                        environment?.appFeatures?.isFeatureEnabled("factualityData") == true

                    Button(
                        modifier = Modifier
                            .weight(0.5f)
                            .height(30.dp),
                        onClick = {
                            trackBreakdownInteraction(logger, "EvRoom-Coverage", "Factuality")
                            if (!isFactualityUnlocked) {
                                // When locked, the tap is still reported to
                                // trackBreakdownInteraction, then onSubscriptionRequired is called
                                // and selectedTab keeps its previous value.
                                onSubscriptionRequired(SubscriptionRequiredSource.Factuality())
                            } else {
                                selectedTab.value = "factuality"
                            }
                        },
                        shape =
                            if (showOwnership) RoundedCornerShape(0.dp) else RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 8.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 0.dp
                            ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor("factuality" == selectedTab.value)
                        ), contentPadding = PaddingValues(0.dp, 0.dp),
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The lock glyph and a 4dp gap precede the label only while the
                                // feature is locked. The unlocked label stays flush at the start
                                // of its Row.
                                if (!isFactualityUnlocked) {
                                    Image(
                                        painter = painterResource(Res.drawable.ic_m_lock_medium),
                                        contentDescription = "image description",
                                        modifier = Modifier.width(18.dp).height(18.dp),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(theme.outlineVariant)
                                    )
                                    Spacer(Modifier.width(4.dp))
                                }
                                val label = stringResource(Res.string.factuality_button)
                                // A locked label is always drawn in outlineVariant, matching the
                                // lock tint. The selection-based text colour applies only once
                                // unlocked, while the font still follows the selection either way.
                                Text(
                                    text = label,
                                    style = TextStyle(
                                        fontSize = 14.sp,
                                        color = if (!isFactualityUnlocked) theme.outlineVariant else getButtonTextColor(
                                            "factuality" == selectedTab.value
                                        ),
                                        fontFamily = getButtonFont("factuality" == selectedTab.value)
                                    )
                                )
                            }
                        })
                }

                // Uses the precomputed showOwnership rather than a null check, so the divider and
                // tab follow the flag-dependent rule above.
                if (showOwnership) {
                    VerticalDivider(
                        thickness = 1.dp,
                        color = theme.outlineVariant
                    )
                    // Same weight and height as the other tabs, and always the right end of the
                    // control, hence the fixed rounded right corners.
                    Button(
                        modifier = Modifier
                            .weight(0.5f)
                            .height(30.dp),
                        onClick = {
                            trackBreakdownInteraction(logger, "EvRoom-Coverage", "Ownership")
                            if (!isOwnershipUnlocked) {
                                // Locked ownership behaves like locked factuality: the tap is
                                // reported, the subscription callback fires, and selectedTab is
                                // left unchanged.
                                onSubscriptionRequired(SubscriptionRequiredSource.Ownership())
                            } else {
                                selectedTab.value = "ownership"
                            }
                        },
                        shape =
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 8.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 0.dp
                            ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor("ownership" == selectedTab.value)
                        ), contentPadding = PaddingValues(0.dp, 0.dp),
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Same lock prefix as the factuality tab, though this Row aligns
                                // its children to the top rather than centring them vertically.
                                if (!isOwnershipUnlocked) {
                                    Image(
                                        painter = painterResource(Res.drawable.ic_m_lock_medium),
                                        contentDescription = "image description",
                                        modifier = Modifier.width(18.dp).height(18.dp),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(theme.outlineVariant)
                                    )
                                    Spacer(Modifier.width(4.dp))
                                }
                                Text(
                                    text = stringResource(Res.string.ownership_button),
                                    style = TextStyle(
                                        fontSize = 14.sp,
                                        color = if (!isOwnershipUnlocked) theme.outlineVariant else getButtonTextColor(
                                            "ownership" == selectedTab.value
                                        ),
                                        fontFamily = getButtonFont("ownership" == selectedTab.value)
                                    )
                                )
                            }
                        })
                }
            }
        }

        // Read once so the three comparisons below see the same value. Any other string, such as
        // an unrecognised breakDown.selected, renders no detail section at all.
        val selectedValue = selectedTab.value
        if (selectedValue == "factuality") {
            // If the selected tab's data is null, the ?.let draws nothing, so the divider below
            // follows the tab row directly.
            breakDown.factuality?.let {
                // The factuality part receives the environment and the height callback, along with
                // onSourceAction.
                StoryBreakdownFactualityPartCompose(it, environment, onSourceAction, onHeightChanged)
            }
        } else if (selectedValue == "ownership") {
            breakDown.ownership?.let {
                // The ownership part gets no environment, only the source-action and height
                // callbacks. Its list may be empty here, since this branch checks only for null.
                StoryBreakdownOwnershipPartCompose(it, onSourceAction, onHeightChanged)
            }
        } else if (selectedValue == "bias") {
            breakDown.bias?.let {
                // The bias part gets the blindspot flag, the bias data, the environment and
                // onSourceAction, but not onHeightChanged. Its trailing lambda is the
                // story-selection hook.
                StoryBreakdownBiasPartCompose(
                    breakDown.isBlindspot,
                    it,
                    environment,
                    onSourceAction,
                ) {
                    // Forwards this breakdown's storyId rather than any value from the bias part,
                    // and does nothing when onStorySelected is null.
                    onStorySelected?.invoke(breakDown.storyId)
                }
            }
        }

        // An 8dp band in primaryContainer closes the breakdown. The 25dp top padding spaces it
        // from whichever section was drawn last.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 25.dp),
            thickness = 8.dp, color = theme.primaryContainer
        )
    }
}
