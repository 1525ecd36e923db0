/*
 * Renders a story's perspective section: a title with an info icon, a tooltip the user can
 * dismiss, an optional row of tabs, and a horizontal pager with one card per category. The
 * selectedTab state decides which builder turns the item's source lists into pages. Each builder
 * returns a fixed-order list of categories, and fills any category with no matching source with a
 * MissingSource placeholder. The pager shows a Source as a perspective card and a MissingSource as
 * a missing-source card. Tab clicks change selectedTab, which rebuilds the pages, and then scroll
 * the pager. The factuality tab only works for users with premium access; other users get a
 * subscription dialog instead.
 */
package com.rennomex.event.compose

import com.rennomex.multiplatform.ui.viewmodel.hasPremiumStoryRoomAccess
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.event.R as AppResources
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.domain.MissingSource
import com.rennomex.event.model.StoryPerspectiveUiItem
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.DotsIndicator
import com.rennomex.multiplatform.ui.compose.utils.getButtonColor
import com.rennomex.multiplatform.ui.compose.utils.getButtonFont
import com.rennomex.multiplatform.ui.compose.utils.getButtonTextColor
import com.rennomex.multiplatform.ui.compose.utils.displayedPage
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.utils.StringProvider
import kotlinx.coroutines.launch
import vc.ucic.domain.Source

/**
 * Every parameter except item may be null. Without environment, the tooltip starts visible and the
 * factuality tab is treated as locked. Without actions, the locked tab does nothing, and without
 * provider, placeholder text is empty.
 */
@Composable
fun StoryPerspectiveCompose(
    item: StoryPerspectiveUiItem,
    logger: MultiplatformLogger? = null,
    environment: MultiplatformEnvironment? = null,
    provider: StringProvider? = null,
    actions: EventActions? = null,
) {
    // Gives the tab click handlers a scope to call the suspending scrollToPage from.
    val scope = rememberCoroutineScope()
    // Reads the saved visibility flag only when this composable first enters composition. It falls
    // back to true when there is no environment, no preferences or no stored value.
    var showTooltip by remember {
        mutableStateOf(environment?.appPreferences?.getBoolean("tooltip_perspective", true) ?: true)
    }
    // Because remember has no key, a later change to item.selected does not reset the tab. Only
    // the tab clicks below change it. Any value other than "acrossTheSpectrum" or "acrossTheGlobe"
    // selects the factuality pages.
    var selectedTab by remember { mutableStateOf(item.selected) }

    Column(
        modifier =
            Modifier
                .padding(top = 20.dp),
    ) {
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Perspective",
                style =
                    TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(Font(AppResources.font.universal_sans_680)),
                    ),
            )

            // Tapping the info icon brings back a dismissed tooltip.
            Image(
                painter = painterResource(AppResources.drawable.ic_info_small),
                contentDescription = "info icon",
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable {
                            // The local flag makes the tooltip show in this composition straight
                            // away. The environment call gets the same key that the preference was
                            // read from.
                            showTooltip = true
                            environment?.hideOrShowTooltip("tooltip_perspective", true)
                        },
                contentScale = ContentScale.None,
                colorFilter =
                    ColorFilter.tint(
                        color = MaterialTheme.colorScheme.onBackground,
                    ),
            )
        }

        // The box shows whether or not any source list has entries. If all three lists are null or
        // empty, it contains only the close icon.
        if (showTooltip) {
            Row(
                modifier =
                    Modifier
                        .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                        .fillMaxWidth()
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(12.dp),
                        ).padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) lets the text column take the remaining width, which keeps the close
                // icon pinned at the end of the row.
                Column(
                    modifier = Modifier.padding(end = 8.dp).weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each explanation line appears only for a category that has sources. These
                    // are the same checks that decide which tabs exist.
                    if (!item.spectrumSources.isNullOrEmpty()) {
                        Text(
                            buildAnnotatedString {
                                append("Bias: Compare how reporting differs between left, center, and right-rated publications.")
                                // The span makes the label prefix bolder than the 480-weight base
                                // style. The range 0 to 5 covers exactly the five characters of
                                // "Bias:".
                                addStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily =
                                            FontFamily(
                                                Font(
                                                    AppResources.font.universal_sans_680,
                                                ),
                                            ),
                                    ),
                                    start = 0,
                                    end = 5,
                                )
                            },
                            style =
                                TextStyle(
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily =
                                        FontFamily(
                                            Font(
                                                AppResources.font.universal_sans_480,
                                            ),
                                        ),
                                ),
                        )
                    }

                    // Shown only when locality sources exist.
                    if (!item.globeSources.isNullOrEmpty()) {
                        Text(
                            buildAnnotatedString {
                                append("Locality: Discover how sources are reporting on this story from a local, national, or international perspective.")
                                // The range 0 to 9 covers "Locality:", which is eight letters plus
                                // the colon. If the wording changes, this end index must change
                                // with it.
                                addStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily =
                                            FontFamily(
                                                Font(
                                                    AppResources.font.universal_sans_680,
                                                ),
                                            ),
                                    ),
                                    start = 0,
                                    end = 9,
                                )
                            },
                            style =
                                TextStyle(
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily =
                                        FontFamily(
                                            Font(
                                                AppResources.font.universal_sans_480,
                                            ),
                                        ),
                                ),
                        )
                    }

                    // Shown only when factuality sources exist.
                    if (!item.factualitySources.isNullOrEmpty()) {
                        Text(
                            buildAnnotatedString {
                                append("Factuality: Compare how reporting differs between high, mixed, and low factuality publications.")
                                // The range 0 to 11 covers "Factuality:", which is ten letters
                                // plus the colon.
                                addStyle(
                                    SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily =
                                            FontFamily(
                                                Font(
                                                    AppResources.font.universal_sans_680,
                                                ),
                                            ),
                                    ),
                                    start = 0,
                                    end = 11,
                                )
                            },
                            style =
                                TextStyle(
                                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily =
                                        FontFamily(
                                            Font(
                                                AppResources.font.universal_sans_480,
                                            ),
                                        ),
                                ),
                        )
                    }
                }

                // Closing the tooltip hides it locally and tells the environment with false under
                // the same key.
                Image(
                    painter = painterResource(AppResources.drawable.ic_close_small),
                    contentDescription = "image description",
                    modifier =
                        Modifier.clickable {
                            showTooltip = false
                            environment?.hideOrShowTooltip("tooltip_perspective", false)
                        },
                    contentScale = ContentScale.None,
                    colorFilter =
                        ColorFilter.tint(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                        ),
                )
            }
        }

        // The pages are rebuilt only when selectedTab changes. If a new item arrives while the tab
        // stays the same, the old pages remain until the tab changes. The bias builder always
        // returns 3 pages, locality 3 and factuality 5.
        val pages =
            remember(selectedTab) {
                when (selectedTab) {
                    "acrossTheSpectrum" -> buildBiasPages(item.spectrumSources ?: emptyList(), stringProvider = provider)
                    "acrossTheGlobe" -> buildLocationPages(item.globeSources ?: emptyList(), stringProvider = provider)
                    else -> buildFactualityPages(item.factualitySources ?: emptyList(), stringProvider = provider)
                }
            }

        // On the spectrum tab the pager starts on the center page, which is always index 1 for
        // bias pages. Other tabs start at 0. The pager state remembers its page after it is
        // created, so this initial value does not move the pager later; the tab handlers scroll it
        // explicitly instead.
        val initialPage = if (selectedTab == "acrossTheSpectrum") pages.getIndexForCenterBias() else 0
        // The page-count lambda reads the current size of pages, so the pager follows the list
        // whenever a tab switch rebuilds it.
        val pagerState =
            rememberPagerState(
                initialPage = initialPage,
                pageCount = { pages.size },
            )

        // Tabs appear only when spectrum sources exist and at least one other category does too.
        // With a single category there is no row, and selectedTab keeps whatever item.selected
        // gave it.
        if (!item.spectrumSources.isNullOrEmpty() &&
            (
                !item.globeSources.isNullOrEmpty() ||
                    !item.factualitySources.isNullOrEmpty()
            )
        ) {
            Row(
                modifier =
                    Modifier
                        .padding(start = 12.dp, top = 16.dp, end = 12.dp)
                        .height(30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Each of the up to three tabs gets weight 0.33 so they share the row width
                // equally.
                Button(
                    modifier =
                        Modifier
                            .weight(0.33f)
                            .height(30.dp),
                    onClick = {
                        selectedTab = "acrossTheSpectrum"
                        scope.launch {
                            // Index 1 is the center page of the bias list. Every page list has at
                            // least 3 entries, so index 1 is also valid if the scroll runs before
                            // the new pages are in place.
                            pagerState.scrollToPage(1)
                        }
                    },
                    shape = RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = getButtonColor(selectedTab == "acrossTheSpectrum"),
                        ),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = stringResource(AppResources.string.bias_button),
                        style =
                            TextStyle(
                                color = getButtonTextColor(selectedTab == "acrossTheSpectrum"),
                                fontSize = 14.sp,
                                fontFamily = getButtonFont(selectedTab == "acrossTheSpectrum"),
                            ),
                    )
                }

                // Separates the bias and locality tabs.
                VerticalDivider(
                    thickness = 1.dp,
                    color = MaterialTheme.colorScheme.outlineVariant,
                )

                // Locality always starts at its first page, "Local".
                Button(
                    modifier =
                        Modifier
                            .weight(0.33f)
                            .height(30.dp),
                    onClick = {
                        selectedTab = "acrossTheGlobe"
                        scope.launch {
                            pagerState.scrollToPage(0)
                        }
                    },
                    shape =
                        if (item.factualitySources.isNullOrEmpty()) {
                            RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                        } else {
                            RoundedCornerShape(0.dp)
                        },
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = getButtonColor(selectedTab == "acrossTheGlobe"),
                        ),
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                ) {
                    Text(
                        text = stringResource(AppResources.string.locality_button),
                        style =
                            TextStyle(
                                color = getButtonTextColor(selectedTab == "acrossTheGlobe"),
                                fontSize = 14.sp,
                                fontFamily = getButtonFont(selectedTab == "acrossTheGlobe"),
                            ),
                    )
                }

                // The factuality tab appears only when factuality sources are non-empty, the same
                // rule its tooltip line uses.
                if (!item.factualitySources.isNullOrEmpty()) {
                    // Read on every recomposition of this block. A missing environment or
                    // preferences object counts as not premium.
                    val isPremiumUser = environment?.appPreferences?.hasPremiumStoryRoomAccess() == true
                    VerticalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.outlineVariant,
                    )

                    // For users without access, a click opens the subscription dialog and leaves
                    // selectedTab and the pager unchanged. For users with access, it switches to
                    // factuality and scrolls to the "Very High" page at index 0.
                    Button(
                        modifier =
                            Modifier
                                .weight(
                                    0.33f,
                                ).height(30.dp),
                        onClick = {
                            if (!isPremiumUser) {
                                actions?.openSubscriptionDialogFromFactuality()
                            } else {
                                selectedTab = "acrossTheFactuality"
                                scope.launch {
                                    pagerState.scrollToPage(0)
                                }
                            }
                        },
                        shape = RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = getButtonColor(selectedTab == "acrossTheFactuality"),
                            ),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                    ) {
                        // For locked users the label gets a lock icon and a 4.dp gap before the
                        // text.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            if (!isPremiumUser) {
                                Image(
                                    painter = painterResource(AppResources.drawable.ic_lock_medium),
                                    contentDescription = "image description",
                                    modifier = Modifier.width(18.dp).height(18.dp),
                                    contentScale = ContentScale.None,
                                    colorFilter =
                                        ColorFilter
                                            .tint(
                                                color =
                                                    MaterialTheme.colorScheme.outlineVariant,
                                            ),
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }

                            // For locked users the text color is the muted outline color whatever
                            // the selection. Otherwise it follows the same selected or unselected
                            // rule as the other tabs.
                            Text(
                                text = stringResource(AppResources.string.factuality_button),
                                style =
                                    TextStyle(
                                        color =
                                            if (!isPremiumUser) {
                                                MaterialTheme.colorScheme.outlineVariant
                                            } else {
                                                getButtonTextColor(
                                                    selectedTab == "acrossTheFactuality",
                                                )
                                            },
                                        fontSize = 14.sp,
                                        fontFamily = getButtonFont(selectedTab == "acrossTheFactuality"),
                                    ),
                            )
                        }
                    }
                }
            }
        }
        // Swiping is turned on only when there is more than one page.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 0.dp),
            pageSpacing = 4.dp,
            userScrollEnabled = pages.size > 1,
        ) { page ->
            when (val uiItem = pages[page]) {
                is Source -> {
                    // The selected tab name is passed through as the section, so the card knows
                    // which perspective it belongs to. Page items that are neither Source nor
                    // MissingSource render nothing, because this when has no else branch.
                    SourcePerspectiveCardCompose(
                        source = uiItem,
                        section = selectedTab,
                        logger = logger,
                        environment = environment,
                        eventActions = actions,
                    )
                }

                is MissingSource -> {
                    // The placeholder card receives the tab name as its header.
                    SourceMissingCardCompose(
                        missingSource = uiItem,
                        perspectiveHeader = selectedTab,
                    )
                }
            }
        }

        // Leaves space between the pager and the dots indicator.
        Spacer(modifier = Modifier.height(12.dp))

        // The dots appear only for more than one page. Their count matches the page list, and the
        // highlighted dot follows the pager state.
        if (pages.size > 1) {
            DotsIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                count = pages.size,
                selectedIndex = pagerState.displayedPage,
                selectedColor = MaterialTheme.colorScheme.onSurface,
                unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The thick divider closes off the section from whatever follows it.
        HorizontalDivider(modifier = Modifier.padding(top = 25.dp), thickness = 8.dp, color = MaterialTheme.colorScheme.primaryContainer)
    }
}

/**
 * Returns the first page whose bias label maps to the center side or whose MissingSource title is
 * "From the Center". If none matches, it returns 0 so the pager starts on a valid page.
 */
@Composable
private fun List<Any>.getIndexForCenterBias(): Int {
    // A MissingSource is matched by its title, and a Source by its bias label mapped to a side.
    // Any other element maps to "", which never matches.
    val centerIndex =
        this.indexOfFirst { item ->
            val biasLabel =
                when (item) {
                    is MissingSource -> item.title
                    is Source -> mapBiasToSide(item.biasLabel)
                    else -> ""
                }
            // On a bias page list the placeholder titles are exactly the side names, so this finds
            // the center page whether or not a center source exists.
            biasLabel == "From the Center"
        }
    return if (centerIndex != -1) centerIndex else 0
}

/**
 * Always returns exactly three entries, in the order left, center, right. An empty input gives
 * three placeholders.
 */
private fun buildBiasPages(
    spectrumSources: List<Source>,
    stringProvider: StringProvider?,
): MutableList<Any> {
    // These labels must match what mapBiasToSide returns, because they are compared with its
    // output.
    val desiredOrder =
        listOf("From the Left", "From the Center", "From the Right")
    val ordered = mutableListOf<Any>()

    // Only the first source on each side is used. Any further sources that map to the same side
    // get no page.
    desiredOrder.forEach { label ->
        val match =
            spectrumSources.firstOrNull { mapBiasToSide(it.biasLabel) == label }
        // A placeholder's text is the no_story_for string with the side label as its argument.
        // Without a provider the text is "".
        val item =
            match ?: MissingSource(
                title = label,
                text = stringProvider?.getString(AppResources.string.no_story_for, label) ?: "",
            )

        ordered.add(item)
    }

    return ordered
}

/**
 * Always returns three entries: Local, National, International. The parameter is named
 * spectrumSources even though it holds the globe sources passed in above.
 */
private fun buildLocationPages(
    spectrumSources: List<Source>,
    stringProvider: StringProvider?,
): MutableList<Any> {
    val desiredOrder =
        listOf("Local", "National", "International")
    val ordered = mutableListOf<Any>()

    desiredOrder.forEach { label ->
        val match =
            spectrumSources.firstOrNull {
                // A source with an empty location label counts as Local. For example, a source
                // whose locationLabel is "" fills the Local page if it comes first.
                it.locationLabel == label ||
                    (label == "Local" && it.locationLabel.isEmpty())
            }
        // Labels that match none of the three names never fill a page. Without a match, the
        // category gets a placeholder titled with the label.
        val item =
            match ?: MissingSource(
                title = label,
                text = stringProvider?.getString(AppResources.string.no_story_for, label) ?: "",
            )

        ordered.add(item)
    }

    return ordered
}

/**
 * Always returns five entries, from "Very High" down to "Very Low" factuality.
 */
private fun buildFactualityPages(
    spectrumSources: List<Source>,
    stringProvider: StringProvider?,
): MutableList<Any> {
    val desiredOrder =
        listOf(
            "Very High Factuality",
            "High Factuality",
            "Mixed Factuality",
            "Low Factuality",
            "Very Low Factuality",
        )
    val ordered = mutableListOf<Any>()

    // The match must equal the full label exactly, including the " Factuality" suffix. Only the
    // first matching source per level is used.
    desiredOrder.forEach { label ->
        val match =
            spectrumSources.firstOrNull {
                it.factualityLabel == label
            }
        // The placeholder title cuts the label at "Factuality". For "Very High Factuality",
        // indexOf returns 10, which gives "Very High " with its trailing space. The text still
        // uses the full label.
        val item =
            match ?: MissingSource(
                title = label.substring(0, label.indexOf("Factuality")),
                text = stringProvider?.getString(AppResources.string.no_story_for, label) ?: "",
            )

        ordered.add(item)
    }

    return ordered
}

/**
 * Any label not listed here, including an empty or unknown one, maps to center. Such a source can
 * fill the center page in buildBiasPages.
 */
private fun mapBiasToSide(biasLabel: String): String =
    when (biasLabel) {
        "Far Left", "Left", "Lean Left" -> "From the Left"
        "Far Right", "Right", "Lean Right" -> "From the Right"
        else -> "From the Center"
    }

/**
 * The two preview annotations render in light and dark mode.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    backgroundColor = 0x000000,
)
/**
 * Renders only the empty theme wrapper; no perspective content appears in the preview.
 */
fun StoryPerspectiveComposePreview() {
    GroundKmpAppTheme { }
}
