/*
 * Renders a story's perspective section: a header with an info icon, a dismissible explanatory
 * tooltip, a row of tab buttons for bias, locality and factuality, and a horizontal pager of
 * source cards with a dot indicator. The selected tab key picks which builder turns the item's
 * source lists into a fixed-order list of Source and MissingSource entries, with a MissingSource
 * in every slot no source matches. The pager's page count follows that list, each tab button sets
 * the key and then scrolls the pager, and the bias tab starts on the center entry. Tab and tooltip
 * state live in remembered MutableState objects read and written through the Any extension
 * helpers.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.domain.source.SourceAction
import com.rennomex.multiplatform.ui.domain.story.MissingSource
import com.rennomex.multiplatform.ui.domain.story.StoryPerspectiveUiItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_button
import obdebex.ground_multiplatform.generated.resources.factuality_button
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.ic_m_info_small
import obdebex.ground_multiplatform.generated.resources.ic_m_lock_medium
import obdebex.ground_multiplatform.generated.resources.locality_button
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Reads the current tab key through an unchecked cast to MutableState<String>, so the receiver
 * must be the selectedTab state created in StoryPerspectiveCompose. Reading .value during
 * composition subscribes that composition to later changes.
 */
private fun Any.getSelectedTab(): String {
    return (this as MutableState<String>).value
}

/**
 * Writes the tab key through the same unchecked cast; assigning .value schedules recomposition of
 * every reader, such as the item list, the button colours and the pager cards.
 */
private fun Any.setSelectedTab(value: String) {
    (this as MutableState<String>).value = value
}

/**
 * Tooltip counterpart of getSelectedTab, for the Boolean state that holds tooltip visibility.
 */
private fun Any.getTooltipShown(): Boolean {
    return (this as MutableState<Boolean>).value
}

/**
 * Sets tooltip visibility; the tooltip block recomposes when this value changes.
 */
private fun Any.setTooltipShown(value: Boolean) {
    (this as MutableState<Boolean>).value = value
}


/**
 * Maps a fine-grained bias label onto one of the three group names used by buildSpectrumItems and
 * getIndexForCenterBias. Matching is exact and case-sensitive, and any label outside the six
 * listed, including an empty string, falls into "From the Center"; for example "Lean Right" gives
 * "From the Right" while "lean right" gives "From the Center".
 */
fun biasLabelToGroup(biasLabel: String): String {
    return when (biasLabel) {
        "Far Right", "Right", "Lean Right" -> "From the Right"
        "Far Left", "Left", "Lean Left" -> "From the Left"
        else -> "From the Center"
    }
}

/**
 * Finds the page where the pager should start on the bias tab: the first one in the "From the
 * Center" group. A Source is tested by its biasLabel's group and a MissingSource by its title.
 * When nothing matches, the first page (0) is used.
 */
@Composable
fun getIndexForCenterBias(spectrumItems: List<Any>): Int {
    // indexOfFirst yields -1 for an empty list or when nothing matches, which the return below
    // turns into page 0.
    val index = spectrumItems.indexOfFirst { item ->
        val biasLabel = when(item) {
            is Source -> {
                // Sources are compared by group, so an unrecognised bias label also counts as
                // center here because biasLabelToGroup sends it there.
                biasLabelToGroup(item.biasLabel)
            }
            is MissingSource -> {
                // In a list from buildSpectrumItems a placeholder's title is the group name
                // itself, so an empty center slot still matches and the pager opens on it.
                item.title
            }
            else -> ""
        }

        biasLabel == "From the Center"
    }
    // For a list from buildSpectrumItems, whose slots are left, center and right in that order,
    // this returns 1.
    return if (index != -1) index else 0
}

/**
 * Callbacks may be null; onSubscriptionRequired is invoked with a safe call, so a locked
 * factuality tap then has no effect, and the other callbacks are passed unchanged to
 * SourcePerspectiveCardCompose.
 */
@OptIn(ExperimentalFoundationApi::class)
@ExperimentalFoundationApi
@Composable
fun StoryPerspectiveCompose(
    item: StoryPerspectiveUiItem,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    onSourceAction: ((SourceAction) -> Unit)? = null,
    onSourceOpen: ((Source, Map<String, Any>) -> Unit)? = null,
    onSubscriptionRequired: ((SubscriptionRequiredSource) -> Unit)? = null,
) {
    // Coroutine scope bound to this composition, needed because the tab buttons call the
    // suspending scrollToPage from plain click handlers.
    val coroutineScope = rememberCoroutineScope()
    // Initial visibility comes from the "tooltip_perspective" preference, falling back to true
    // when environment or its preferences are null. remember has no key, so the preference is read
    // only when this state is first created.
    val isTooltipShown = remember { mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_perspective", true) ?: true) }
    // Seeded from item.selected only on first composition; with no key on remember, a new item
    // with a different selected value does not reset the tab while this composable stays in place.
    val selectedTab = remember { mutableStateOf(item.selected) }

    // Shows the tooltip through the local state and reports the same key with true to environment;
    // the local write alone is what redraws the tooltip.
    fun onInfoIconClick() {
        isTooltipShown.setTooltipShown(true)
        environment?.hideOrShowTooltip("tooltip_perspective", true)
    }

    // Mirror of onInfoIconClick, hiding the tooltip and reporting false for the same key.
    fun onCloseTooltipClick() {
        isTooltipShown.setTooltipShown(false)
        environment?.hideOrShowTooltip("tooltip_perspective", false)
    }

    // COLUMN Top ------------------------------------------------------------------------
    Column(
        modifier = Modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // ROW title -------------------------------------------------------------------------
        Row(
            Modifier.padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header uses a literal string, while the tab labels below come from string
            // resources.
            Text(
                text = "Perspective",
                style = TextStyle(
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    fontWeight = FontWeight(680),
                    color = MaterialTheme.colorScheme.onBackground,
                )
            )

            // This icon is the way to bring the tooltip back after it has been closed.
            Image(
                painter = painterResource(Res.drawable.ic_m_info_small),
                contentDescription = "info icon",
                contentScale = ContentScale.None,
                modifier = Modifier
                    .size(24.dp)
                    .clickable {
                        onInfoIconClick()
                    },
                 colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        // --------------------------------------------------------------------------- ROW title

        if (isTooltipShown.getTooltipShown()) {
            // The background sits between two paddings, so the outer 12.dp sides and 8.dp top stay
            // outside the rounded box and the inner padding spaces the text inside it.
            Row (
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                    .fillMaxWidth()
                    .background(
                        shape = RoundedCornerShape(12.dp),
                        color = MaterialTheme.colorScheme.primaryContainer
                    )
                    .padding(start = 16.dp, end = 12.dp, top = 12.dp, bottom = 12.dp)
                ,
            ) {
                // weight(1f) gives the text column all the width the close icon leaves, keeping
                // the icon at the end edge.
                Column (
                    modifier = Modifier.padding(end = 8.dp).weight(1f),
                    verticalArrangement  = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The bias explanation appears only when the spectrum list is non-null and
                    // non-empty.
                    if (item.spectrumSources?.isNotEmpty() == true) {
                        Text(
                            text = buildAnnotatedString{
                                append("Bias: Compare how reporting differs between left, center, and right-rated publications.")
                                // end = 5 covers exactly "Bias:", four letters plus the colon, so
                                // only the lead-in gets sohne_kraftig while the rest keeps the
                                // sohne_buch base style.
                                addStyle(
                                    style = SpanStyle( // Highlight part of the text
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                    ),
                                    start = 0,
                                    end = 5,
                                )
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                            )
                        )
                    }

                    // The locality explanation likewise needs a non-empty globe list.
                    if (item.globeSources?.isNotEmpty() == true) {
                        Text(
                            text = buildAnnotatedString{
                                append("Locality: Discover how sources are reporting on this story from a local, national, or international perspective.")
                                // end = 9 spans "Locality:", eight letters plus the colon.
                                addStyle(
                                    style = SpanStyle( // Highlight part of the text
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                    ),
                                    start = 0,
                                    end = 9,
                                )
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                            )
                        )
                    }

                    // This checks only for null, so an empty factuality list still shows this
                    // explanation even though the factuality tab button below stays hidden.
                    if (item.factualitySources != null) {
                        Text(
                            text = buildAnnotatedString{
                                append("Factuality: Compare how reporting differs between high, mixed, and low factuality publications.")
                                // end = 11 spans "Factuality:", ten letters plus the colon.
                                addStyle(
                                    style = SpanStyle( // Highlight part of the text
                                        fontSize = 14.sp,
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
                                    ),
                                    start = 0,
                                    end = 11,
                                )
                            },
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                fontWeight = FontWeight(480),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                            )
                        )
                    }
                }

                // IMAGE close button ---------------------------------------------------
                Image(
                    painter = painterResource(Res.drawable.ic_m_close_small),
                    contentDescription = "image description",
                    contentScale = ContentScale.None,
                    modifier = Modifier
                        .clickable {
                            onCloseTooltipClick()
                        },
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer),
                )
                // --------------------------------------------------- IMAGE close button
            }
        }


        // Reading the tab here makes the list, start page and pager below follow tab changes.
        val selected = selectedTab.getSelectedTab()

        // Keyed on the tab, so the list is rebuilt only when the tab changes; new source lists on
        // item with the same tab keep the old list. "acrossTheSpectrum" maps to bias,
        // "acrossTheGlobe" to locality, and any other value, including "acrossTheFactuality" or an
        // unexpected item.selected, to factuality. Null lists become empty, which still yields
        // full placeholder lists of 3, 3 or 5 entries.
        val spectrumItems = remember(selected) {
            when (selected) {
                "acrossTheSpectrum" -> buildSpectrumItems(item.spectrumSources ?: emptyList())
                "acrossTheGlobe" -> buildLocalityItems(item.globeSources ?: emptyList())
                else -> buildFactualityItems(item.factualitySources ?: emptyList())
            }
        }

        // Only the bias tab starts on the center entry; the other tabs start at page 0, the Local
        // or Very High slot.
        val centerIndex = if (selectedTab.getSelectedTab() == "acrossTheSpectrum") {
            getIndexForCenterBias(spectrumItems)
        } else 0

        // The pageCount lambda re-reads spectrumItems, so the count follows the current list, 3
        // for bias or locality and 5 for factuality. initialPage applies only when the pager state
        // is first created, so after a tab switch the position comes from the scrollToPage calls
        // in the buttons.
        val pagerState = rememberPagerState(pageCount = {
            spectrumItems.size
        }, initialPage = centerIndex, initialPageOffsetFraction = 0f)

        // ROW Buttons ----------------------------------------------------
        if (!item.spectrumSources.isNullOrEmpty() && !(item.globeSources.isNullOrEmpty() && item.factualitySources.isNullOrEmpty())) {
            // The tab row appears only when there is bias content and at least one other list to
            // switch to; with spectrum sources but empty globe and factuality lists there is no
            // row, and the pager keeps whatever tab item.selected chose.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 16.dp)
                    .height(30.dp)) {

                // BUTTON 1 --------------------------------------------------------
                Button(
                    onClick = {
                        selectedTab.setSelectedTab("acrossTheSpectrum")
                        coroutineScope.launch {
                            // Page 1 is the center slot of the left, center, right list from
                            // buildSpectrumItems, the same page centerIndex picks on first
                            // composition.
                            pagerState.scrollToPage(1)
                        }
                    },
                    modifier = Modifier
                        .weight(0.33f)
                        .height(30.dp),

                    shape = RoundedCornerShape(
                        topStart = 8.dp,
                        bottomStart = 8.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(selectedTab.getSelectedTab() == "acrossTheSpectrum"),
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // Font and text colour come from the same selected test as the container
                    // colour, so the three stay in step.
                    Text(
                        text = stringResource(Res.string.bias_button),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = getButtonFont(selectedTab.getSelectedTab() == "acrossTheSpectrum"),
                            color = getButtonTextColor(selectedTab.getSelectedTab() == "acrossTheSpectrum")
                        )
                    )

                }
                // ------------------------------------------------------ BUTTON 1

                // DIVIDER 1 -----------------------------------------------------------------------------------
                VerticalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
                // ----------------------------------------------------------------------------------- DIVIDER 1

                // BUTTON 2 --------------------------------------------------------
                Button(
                    onClick = {
                        selectedTab.setSelectedTab("acrossTheGlobe")
                        coroutineScope.launch {
                            // Page 0 is the Local slot. This button is square when the factuality
                            // button follows it and rounded on its right end when it is the last
                            // tab.
                            pagerState.scrollToPage(0)
                        }
                    },
                    modifier = Modifier
                        .weight(0.33f)
                        .height(30.dp),

                    shape = if (!item.factualitySources.isNullOrEmpty()) RoundedCornerShape(0.dp) else RoundedCornerShape(
                        topStart = 0.dp,
                        bottomStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = getButtonColor(selectedTab.getSelectedTab() == "acrossTheGlobe"),
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(
                        text = stringResource(Res.string.locality_button),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = getButtonFont(selectedTab.getSelectedTab() == "acrossTheGlobe"),
                            color = getButtonTextColor(selectedTab.getSelectedTab() == "acrossTheGlobe")
                        )
                    )

                }
                // ------------------------------------------------------ BUTTON 2

                if (!item.factualitySources.isNullOrEmpty()) {
                    // Read on each composition; a missing environment or feature set counts as
                    // disabled, which locks the factuality tab.
                    val isFactualityEnabled = environment?.appFeatures?.isFeatureEnabled("factualityData") ?: false

                    // DIVIDER 2 -----------------------------------------------------------------------------------
                    VerticalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.outlineVariant)
                    // ----------------------------------------------------------------------------------- DIVIDER 2

                    // BUTTON 3 --------------------------------------------------------
                    Button(
                        onClick = {
                            if (!isFactualityEnabled) {
                                // While locked, a tap leaves the tab and pager unchanged and only
                                // reports a Factuality subscription request.
                                onSubscriptionRequired?.invoke(SubscriptionRequiredSource.Factuality())
                            } else {
                                // This key reaches the factuality builder through the else branch
                                // of the tab mapping above.
                                selectedTab.setSelectedTab("acrossTheFactuality")
                                coroutineScope.launch {
                                    // Page 0 is the "Very High Factuality" slot.
                                    pagerState.scrollToPage(0)
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(0.33f)
                            .height(30.dp),

                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            bottomStart = 0.dp,
                            topEnd = 8.dp,
                            bottomEnd = 8.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = getButtonColor(selectedTab.getSelectedTab() == "acrossTheFactuality"),
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        Row (
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The lock icon and its 4.dp gap precede the label only while the
                            // feature is disabled.
                            if (!isFactualityEnabled) {
                                Image(
                                    painter = painterResource(Res.drawable.ic_m_lock_medium),
                                    contentDescription = "image description",
                                    contentScale = ContentScale.None,
                                    modifier = Modifier
                                        .width(18.dp)
                                        .height(18.dp),
                                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.outlineVariant),
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            Text(
                                text = stringResource(Res.string.factuality_button),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontFamily = getButtonFont(selectedTab.getSelectedTab() == "acrossTheFactuality"),
                                    color = if (!isFactualityEnabled) {
                                        // When locked the label takes outlineVariant, like the
                                        // lock tint, whatever the selection, so it looks disabled
                                        // even if item.selected opened this tab.
                                        MaterialTheme.colorScheme.outlineVariant
                                    } else {
                                        getButtonTextColor(selectedTab.getSelectedTab() == "acrossTheFactuality")
                                    }
                                )
                            )
                        }
                    }
                    // ------------------------------------------------------ BUTTON 3
                }

            }
        }
        // ----------------------------------------------------- ROW Buttons

        // HORIZONTAL_PAGER Bottom ---------------------------------------------------------
        HorizontalPager(
            pagerState,
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = 12.dp,
                end = 12.dp,
                top = 16.dp,
            ),
            pageSpacing = 4.dp,
            userScrollEnabled = spectrumItems.size > 1
        ) { page ->
            when (val data = spectrumItems[page]) {
                is Source -> {
                    // Each card receives the current tab key along with the logger, environment
                    // and callbacks unchanged.
                    SourcePerspectiveCardCompose(
                        data,
                        selectedTab.getSelectedTab(),
                        logger = logger,
                        environment = environment,
                        onAction = onSourceAction,
                        onFullCoverage = onSourceOpen,
                        onSubscription = onSubscriptionRequired,
                    )
                }

                is MissingSource -> {
                    // Placeholder card for an empty slot, also given the tab key. Entries of any
                    // other type draw an empty page, since this when has no else branch.
                    SourceMissingCardCompose(data, selectedTab.getSelectedTab())
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        // ----------------------------------------------------------------- HORIZONTAL_PAGER Bottom

        // DOTS_INDICATOR ------------------------------------------------
        if (spectrumItems.size > 1) {
            // Drawn under the same size > 1 test that enables swiping, with the highlighted dot
            // taken from pagerState.displayedPage.
            DotsIndicator(
                Modifier.align(Alignment.CenterHorizontally),
                spectrumItems.size,
                pagerState.displayedPage,
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // ------------------------------------------------ DOTS_INDICATOR

        // HORIZONTAL_DIVIDER 1 --------------------------------------------------------------
        HorizontalDivider(
            modifier = Modifier.padding(top = 25.dp),
            thickness = 8.dp,
            color = MaterialTheme.colorScheme.primaryContainer
        )
        // -------------------------------------------------------- HORIZONTAL_DIVIDER 1
    }
    // ----------------------------------------------------------------------------- COLUMN Top
}

/**
 * Builds five factuality slots in fixed order from Very High to Very Low. For each label the first
 * source whose factualityLabel matches exactly fills the slot, later duplicates and sources with
 * other labels are left out, and an empty slot gets a MissingSource, so even empty input gives
 * five entries.
 */
fun buildFactualityItems(sources: List<Source>): List<Any> {
    val factualitySources = mutableListOf<Any>()
    // order of the list should always be this order
    val factualityOrder = listOf(
        "Very High Factuality",
        "High Factuality",
        "Mixed Factuality",
        "Low Factuality",
        "Very Low Factuality",
    )
    // find the source for each factuality; if it doesn't exist add a MissingSource
    factualityOrder.forEach { factuality ->
        val source = sources.find { it.factualityLabel == factuality }
            ?: MissingSource(factuality.substring(0,factuality.indexOf("Factuality")), // Remove "Factuality"
                "There is currently no $factuality news source available")
        // The placeholder title is the text before "Factuality": for "Very High Factuality"
        // indexOf returns 10, giving "Very High " with its trailing space, while the message keeps
        // the full label.
        factualitySources.add(source)
    }
    return factualitySources
}

/**
 * Builds three locality slots, Local, National and International. A source with an empty
 * locationLabel counts as Local, and find takes the first source that is either, so for [A with
 * "", B with "Local"] the Local slot gets A and B is dropped; an empty label never fills National
 * or International.
 */
fun buildLocalityItems(sources: List<Source>): List<Any> {
    val localitySources = mutableListOf<Any>()
    // order of the list should always be this order
    val localityOrder = listOf(
        "Local",
        "National",
        "International",
    )
    // find the source for each locality; if it doesn't exist add a MissingSource
    localityOrder.forEach { locality ->
        val source = sources.find { it.locationLabel == locality || (locality == "Local" && it.locationLabel.isEmpty())}
            ?: MissingSource(locality, "There is currently no $locality news source available")
        // Each pass adds one entry, a source or a placeholder, so the result keeps the order
        // above.
        localitySources.add(source)
    }
    return localitySources
}

/**
 * Builds left, center and right slots by grouping each source's bias label with biasLabelToGroup.
 * For sources [A "Lean Left", B "Left", C "Right"] the result is [A, MissingSource("From the
 * Center", ...), C], and B is dropped because A matched first. Placeholder titles equal the group
 * names, which getIndexForCenterBias matches.
 */
fun buildSpectrumItems(sources: List<Source>): List<Any> {
    val spectrumSources = mutableListOf<Any>()
    // order of the list should always be this order
    val spectrumOrder = listOf(
        "From the Left",
        "From the Center",
        "From the Right"
    )
    // find the source for each Spectrum; if it doesn't exist add a MissingSource
    spectrumOrder.forEach { spectrumLabel ->
        val source = sources.find { biasLabelToGroup(it.biasLabel) == spectrumLabel }
            ?: MissingSource(spectrumLabel, "There is currently no $spectrumLabel news source available")
        spectrumSources.add(source)
    }
    return spectrumSources
}
