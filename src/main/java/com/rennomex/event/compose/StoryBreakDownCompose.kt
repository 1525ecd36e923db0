/*
 * Renders a story's "Breakdown" section. It has a header with an info icon, a dismissible
 * explanatory tooltip, an optional row of tab buttons, the content for the selected tab, and a
 * thick closing divider. Two pieces of Compose state drive the screen: a Boolean for tooltip
 * visibility and a String naming the selected tab ("bias", "factuality" or "ownership"). The
 * private helpers at the bottom are the only code that changes this state after it is created. The
 * factuality and ownership tabs are gated by premium checks, so a non-premium tap opens a
 * subscription dialog instead of switching tabs. The "Learn More" paragraphs report which ratings
 * page to open through onRatingsClick, using a short key.
 */
package com.rennomex.event.compose

import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.analysis.domain.BiasPercentage
import com.rennomex.multiplatform.ui.viewmodel.hasPremiumStoryRoomAccess
import com.rennomex.multiplatform.ui.core.getSubscription
import com.rennomex.multiplatform.ui.subscription.SubscriptionStatus
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.event.R
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.model.BiasPart
import com.rennomex.event.model.FactualityPart
import com.rennomex.event.model.OwnershipPart
import com.rennomex.event.model.StoryBreakdownUiItem
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

/**
 * Every collaborator is optional, so the preview can call this with only the item. The environment
 * is reached through safe calls with fallbacks, onRatingsClick is invoked with a safe call, and
 * actions, roomActions and onItemSized are passed straight to the part composables.
 */
@Composable
fun StoryBreakDownCompose(
    item: StoryBreakdownUiItem,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    actions: EventActions? = null,
    roomActions: EventRoomActions? = null,
    onRatingsClick: ((String) -> Unit)? = null,
    onItemSized: ((viewId: Int, height: Dp) -> Unit)? = null
) {
    // Visibility starts from the "tooltip_breakdown" preference. It falls back to true when the
    // environment or its preferences are null. This uses plain remember rather than
    // rememberSaveable, so after activity recreation the value is read again from preferences
    // instead of being restored.
    val isTooltipShown = remember {
        mutableStateOf(
            environment?.appPreferences?.getBoolean(
                "tooltip_breakdown", true
            ) ?: true
        )
    }
    // rememberSaveable keeps the chosen tab across configuration changes. It has no key, so a
    // later item with a different `selected` value does not reset a tab the user already picked.
    // Only "bias", "factuality" and "ownership" match the when below; any other value shows no tab
    // content.
    val selectedTab = rememberSaveable {
        mutableStateOf(item.selected)
    }

    Column(
        modifier = Modifier.wrapContentHeight().padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(
                10.dp, Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Breakdown",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                    fontWeight = FontWeight(680)
                )
            )

            // The info icon is always shown, so the user can bring back a tooltip that was
            // dismissed. showTooltip sets the state and writes the preference in one step.
            Image(
                painter = painterResource(
                    R.drawable.ic_info_small
                ),
                contentDescription = "info icon",
                modifier = Modifier.size(24.dp).clickable {
                    showTooltip(environment, isTooltipShown)
                },
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }

        // Tooltip
        if (isTooltipShown.value) {
            // Modifier order matters here. The first padding comes before background, so it is an
            // outer 12dp margin outside the coloured rounded box. The padding after background is
            // inner spacing between the box edge and the text.
            Row(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 8.dp,
                    end = 12.dp
                ).fillMaxWidth().background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(12.dp)
                ).padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 12.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp, Alignment.End
                ),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives this column all the width left after the close icon. Long
                // paragraphs therefore wrap instead of pushing the icon out of the row.
                Column(
                    modifier = Modifier.padding(end = 8.dp).weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = buildAnnotatedString {
                            append("Bias: See which sides of the spectrum are reporting most on this story. Click on the source logos to open their article. Learn More.")
                            // The range 0..5 covers "Bias:", including the colon. The factuality
                            // and ownership headings below stop before their colons.
                            addStyle(
                                style = SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.universal_sans_680))
                                ),
                                start = 0,
                                end = 5
                            )
                            // The range 121..131 lands exactly on "Learn More" in the bias
                            // sentence; any change to that wording shifts this index.
                            addStyle(
                                style = SpanStyle(textDecoration = TextDecoration.Underline),
                                start = 121,
                                end = 131
                            )
                        },
                        modifier = Modifier.clickable {
                            // The click target is the whole paragraph, not just the underlined
                            // words. A tap anywhere on it sends "b_ratings".
                            openBiasRatings(onRatingsClick)
                        },
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                            fontWeight = FontWeight(480)
                        )
                    )

                    // The factuality paragraph appears only when the item has a factuality part,
                    // matching the presence of the factuality tab.
                    if (item.factuality != null) {
                        Text(
                            text = buildAnnotatedString {
                                append("Factuality: Uncover whether this story is being reported on by highly-rated news sources and explore their coverage below. Tapping on the source will open its article. Learn More.")
                                addStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.universal_sans_680))
                                    ),
                                    start = 0,
                                    end = 10
                                )
                                // 168..178 must land on "Learn More" in the factuality sentence
                                // above and 0..10 on "Factuality", so any wording change shifts
                                // these indices.
                                addStyle(
                                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = 168,
                                    end = 178
                                )
                            },
                            modifier = Modifier.clickable {
                                openFactualityRatings(onRatingsClick)
                            },
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                fontWeight = FontWeight(480)
                            )
                        )
                    }

                    // This checks only that ownership is non-null. An ownership part with an empty
                    // list still gets its paragraph, even though its tab button below also needs a
                    // non-empty list.
                    if (item.ownership != null) {
                        Text(
                            text = buildAnnotatedString {
                                append("Ownership: Follow the money and discover new perspectives based on the ownership of a news outlet. Tap on the chart to uncover coverage in a specific category. Learn More.")
                                // The range 0..9 covers "Ownership" without the colon.
                                addStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(R.font.universal_sans_680))
                                    ),
                                    start = 0,
                                    end = 9
                                )
                                // The range 160..170 lands on "Learn More" in the ownership
                                // sentence. Rewording the sentence moves it.
                                addStyle(
                                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                                    start = 160,
                                    end = 170
                                )
                            },
                            modifier = Modifier.clickable {
                                openOwnershipRatings(onRatingsClick)
                            },
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                fontWeight = FontWeight(480)
                            )
                        )
                    }
                }

                // Closing hides the tooltip for this composition and also calls hideOrShowTooltip
                // with hasSeenTooltip = false for the same preference key.
                Image(
                    painter = painterResource(
                        R.drawable.ic_close_small
                    ),
                    contentDescription = "image description",
                    modifier = Modifier.clickable {
                        dismissTooltip(environment, isTooltipShown)
                    },
                    contentScale = ContentScale.None,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )
            }
        }

        // Tabs
        if (item.showSwitch) {
            // The segmented tab row is drawn only when showSwitch is set. Each segment appears
            // only if its part exists. Every button has weight 0.5f, so the 1dp dividers take
            // their fixed width first and the buttons share the rest equally. Two buttons get half
            // each; three get a third each.
            Row(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 16.dp,
                    end = 12.dp,
                    bottom = 0.dp
                ).height(30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (item.bias != null) {
                    // The bias tab has no premium gate. It is always the leftmost segment, so only
                    // its start corners are rounded.
                    Button(
                        onClick = { onBiasClicked(logger, selectedTab) },
                        modifier = Modifier.weight(0.5f).height(30.dp),
                        shape = RoundedCornerShape(
                            topStart = 8.dp, bottomStart = 8.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor(selectedTab.value == "bias")
                        ),
                        contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
                        content = {
                            Text(
                                text = stringResource(
                                    R.string.bias_button
                                ),
                                style = TextStyle(
                                    color = getButtonTextColor(selectedTab.value == "bias"),
                                    fontSize = 14.sp,
                                    fontFamily = getButtonFont(selectedTab.value == "bias")
                                )
                            )
                        }
                    )
                }

                if (item.factuality != null) {
                    VerticalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    // Premium access for factuality is read from preferences on every
                    // recomposition through hasPremiumStoryRoomAccess. It is false when there is
                    // no environment.
                    val isPremiumUser = environment?.appPreferences?.hasPremiumStoryRoomAccess() ?: false
                    // The shape is square when an ownership part exists, so this button sits as
                    // the middle segment. Otherwise it rounds its end corners as the last segment.
                    Button(onClick = {
                        onFactualityClicked(
                            logger = logger,
                            isPremiumUser = isPremiumUser,
                            actions = actions,
                            selectedTabState = selectedTab
                        )
                    },
                        modifier = Modifier.weight(0.5f).height(30.dp),
                        shape = if (item.ownership != null) RoundedCornerShape(0.dp) else RoundedCornerShape(
                            topEnd = 8.dp, bottomEnd = 8.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor(selectedTab.value == "factuality")
                        ),
                        contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // A non-premium user sees a lock icon before the label. The label
                                // is then greyed with outlineVariant, whatever the selection
                                // state.
                                if (!isPremiumUser) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_lock_medium),
                                        contentDescription = "image description",
                                        modifier = Modifier.width(18.dp).height(18.dp),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                }
                                Text(
                                    text = stringResource(
                                        R.string.factuality_button
                                    ),
                                    style = TextStyle(
                                        color = if (!isPremiumUser) {
                                            MaterialTheme.colorScheme.outlineVariant
                                        } else {
                                            getButtonTextColor(selectedTab.value == "factuality")
                                        },
                                        fontSize = 14.sp,
                                        fontFamily = getButtonFont(
                                            selectedTab.value == "factuality"
                                        )
                                    )
                                )
                            }
                        })
                }

                // The ownership tab needs a non-null ownership part with a non-empty list. A null
                // list or an empty one hides both this divider and the button.
                if (item.ownership?.list?.isNotEmpty() == true) {
                    VerticalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant
                    )
                    // Ownership uses a different premium test than factuality: the user's
                    // subscription must equal SubscriptionStatus.VANTAGE. Any other status, or a
                    // null environment, counts as non-premium.
                    val isPremiumUser = environment?.appPreferences?.user?.getSubscription() == SubscriptionStatus.VANTAGE
                    Button(onClick = {
                        onOwnershipClicked(
                            logger = logger,
                            isPremiumUser = isPremiumUser,
                            actions = actions,
                            selectedTabState = selectedTab
                        )
                    },
                        modifier = Modifier.weight(0.5f).height(30.dp),
                        shape = RoundedCornerShape(
                            topEnd = 8.dp, bottomEnd = 8.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor(selectedTab.value == "ownership")
                        ),
                        contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The lock icon and grey label follow the same rule as the
                                // factuality tab, using the VANTAGE check above.
                                if (!isPremiumUser) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_lock_medium),
                                        contentDescription = "image description",
                                        modifier = Modifier.width(18.dp).height(18.dp),
                                        contentScale = ContentScale.None,
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant)
                                    )
                                    Spacer(modifier = Modifier.width(4.dp))
                                }
                                Text(
                                    text = stringResource(
                                        R.string.ownership_button
                                    ),
                                    style = TextStyle(
                                        color = if (!isPremiumUser) {
                                            MaterialTheme.colorScheme.outlineVariant
                                        } else {
                                            getButtonTextColor(selectedTab.value == "ownership")
                                        },
                                        fontSize = 14.sp,
                                        fontFamily = getButtonFont(
                                            selectedTab.value == "ownership"
                                        )
                                    )
                                )
                            }
                        })
                }
            }
        }

        // This renders the part for the selected tab. There is no premium check here; gating
        // happens only in the click handlers. If item.selected is already "ownership", that
        // content shows without any tap. A selected tab whose part is null renders nothing.
        when (selectedTab.value) {
            "ownership" -> item.ownership?.let {
                StoryBreakdownOwnershipPartCompose(it, actions, onItemSized)
            }

            "factuality" -> item.factuality?.let {
                StoryBreakdownFactualityPartCompose(it, actions, onItemSized)
            }

            "bias" -> item.bias?.let {
                // The bias part receives the blindspot flag, the environment, both action
                // interfaces and the story id. Unlike the other two parts, it gets no onItemSized
                // callback.
                StoryBreakdownBiasPartCompose(
                    item.isBlindspot,
                    it,
                    environment,
                    null,
                    actions,
                    roomActions,
                    item.storyId
                )
            }
        }

        // A thick 8dp divider in the container colour closes the section and separates it from the
        // next one. It sits 25dp below the tab content.
        HorizontalDivider(
            modifier = Modifier.padding(top = 25.dp), thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer
        )
    }
}

/**
 * Two previews render the section in light mode and in dark mode on a Pixel 7 profile.
 */
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(
    showBackground = true,
    device = "id:pixel_7",
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun StoryBreakDownComposePreview() {
    GroundKmpAppTheme {
        // The sample has only a bias part, and the environment is null. The tooltip therefore
        // falls back to shown with just the bias paragraph, and the tab row holds only the bias
        // button.
        StoryBreakDownCompose(
            StoryBreakdownUiItem(
                type = ItemType.BREAKDOWN,
                storyId = "preview",
                selected = "bias",
                isBlindspot = false,
                bias = BiasPart(
                    biasData = emptyList(),
                    percentage = BiasPercentage(33, 34, 33, 100),
                    blindspotType = "",
                    blindspotProfile = "",
                    blindspotSummary = "Bias shared title",
                    canOpenFullAnalysis = true,
                    left = 33,
                    right = 33,
                    center = 34,
                ),
                factuality = null,
                ownership = null,
                showSwitch = true,
                selectedSort = SortOder.BIAS,
            )
        )
    }
}

/**
 * This sets the in-memory flag first, so the tooltip appears on the next recomposition even if
 * there is no environment to persist through.
 */
private fun showTooltip(
    environment: MultiplatformEnvironment?, isTooltipShown: MutableState<Boolean>
) {
    isTooltipShown.value = true
    environment?.hideOrShowTooltip(
        key = "tooltip_breakdown", hasSeenTooltip = true
    )
}

/**
 * This is the mirror of showTooltip. It clears the flag and passes hasSeenTooltip = false for the
 * same "tooltip_breakdown" key.
 */
private fun dismissTooltip(
    environment: MultiplatformEnvironment?, isTooltipShown: MutableState<Boolean>
) {
    isTooltipShown.value = false
    environment?.hideOrShowTooltip(
        key = "tooltip_breakdown", hasSeenTooltip = false
    )
}

/**
 * Each ratings helper passes a fixed key to the caller: "b_ratings", "f_ratings" or "o_ratings".
 * When onRatingsClick is null, a tap does nothing.
 */
private fun openBiasRatings(
    onRatingsClick: ((String) -> Unit)?
) {
    onRatingsClick?.invoke("b_ratings")
}

private fun openFactualityRatings(
    onRatingsClick: ((String) -> Unit)?
) {
    onRatingsClick?.invoke("f_ratings")
}

private fun openOwnershipRatings(
    onRatingsClick: ((String) -> Unit)?
) {
    onRatingsClick?.invoke("o_ratings")
}

/**
 * This logs the interaction, then selects the bias tab. Bias switching has no premium check.
 */
private fun onBiasClicked(
    logger: MultiplatformLogger?, selectedTabState: MutableState<String>
) {
    trackBreakdownInteraction(logger, "EvRoom-Coverage", "Bias")
    selectedTabState.value = "bias"
}

/**
 * The tap is always logged, even when the user is not premium. A non-premium user gets the
 * subscription dialog and the selected tab stays as it was. With actions null, nothing visible
 * happens.
 */
private fun onFactualityClicked(
    logger: MultiplatformLogger?,
    isPremiumUser: Boolean,
    actions: EventActions?,
    selectedTabState: MutableState<String>
) {
    trackBreakdownInteraction(logger, "EvRoom-Coverage", "Factuality")
    if (!isPremiumUser) {
        actions?.openSubscriptionDialogFromFactuality()
    } else {
        selectedTabState.value = "factuality"
    }
}

/**
 * This follows the same order as onFactualityClicked, but uses the ownership dialog and the
 * "ownership" tab value. isPremiumUser comes from the VANTAGE subscription check.
 */
private fun onOwnershipClicked(
    logger: MultiplatformLogger?,
    isPremiumUser: Boolean,
    actions: EventActions?,
    selectedTabState: MutableState<String>
) {
    trackBreakdownInteraction(logger, "EvRoom-Coverage", "Ownership")
    if (!isPremiumUser) {
        actions?.openSubscriptionDialogFromOwnership()
    } else {
        selectedTabState.value = "ownership"
    }
}
