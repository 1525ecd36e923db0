/*
 * Builds the full-coverage section of a story screen in three layers. The route composable
 * collects the view model's UI state and effect stream, picks what to show from that state, and
 * hands loaded content to the menu host. The menu host keeps track of the source whose overflow
 * sheet is open and turns card clicks into that selection. The stateless section lays out
 * dividers, the header, an optional filter row with its description, either the loader or up to
 * six cards, and the view-all button. It passes every user action back up through callbacks.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.repository.storycoverage.CoverageFilterId
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.coverage.CoverageFilterRowV1
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceCardV1
import com.rennomex.multiplatform.ui.compose.coverage.CoverageSourceOverflowMenuV1
import com.rennomex.multiplatform.ui.viewmodel.CoverageFilterUi
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageUiState
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_compare_sources
import obdebex.ground_multiplatform.generated.resources.full_coverage_v1_no_sources
import obdebex.ground_multiplatform.generated.resources.full_coverage_v1_see_all
import obdebex.ground_multiplatform.generated.resources.full_coverage_v1_view_all_sources
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow_forward

import kotlinx.collections.immutable.PersistentList

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Renders the section header with the see-all link, the filter chip row,
 * and up to 6 source preview cards, followed by the "View all N sources" button.
 */
@Composable
fun StoryFullCoverageSectionV1(
    filters: PersistentList<CoverageFilterUi>,
    selectedFilterId: CoverageFilterId?,
    coverage: PersistentList<CoverageItemUi>,
    totalSourceCount: Long,
    coverageLoading: Boolean,
    onFilterSelected: (CoverageFilterUi) -> Unit,
    onSeeAllClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onSourceLinkClick: (String, String) -> Unit,
    onOpenSource: (url: String) -> Unit,
    onSourceMenuClick: (CoverageItemUi) -> Unit,
    onSourceCardClick: (CoverageItemUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null when no filter id is selected or when no filter in the list matches it; both cases
    // leave the description empty below.
    val selectedFilter = filters.firstOrNull { it.id == selectedFilterId }
    // A selected filter that does not apply shows the no-sources text instead of its description.
    val isUnsupportedFilter = selectedFilter?.applicable == false

    // Clamped into the Int range used by the plural resource.
    val clampedTotalSourceCount = totalSourceCount.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()

    // Side padding sits on each row rather than on the column itself.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top hairline divider.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
        )

        // 22dp from divider to section header.
        Spacer(Modifier.height(22.dp))
        // Receives the raw Long count, not the clamped one, because the header only uses it as a
        // format argument.
        FullCoverageHeaderV1(
            totalSourceCount = totalSourceCount,
            onClick = onSeeAllClick,
            modifier = Modifier.padding(horizontal = 16.dp),
        )

        // With no filters, the chip row, its spacing and the description line are all omitted, so
        // the header is followed directly by the 24dp gap.
        if (filters.isNotEmpty()) {
            // 8dp header → tab strip.
            Spacer(Modifier.height(8.dp))
            // Arguments are passed positionally, so their order must match CoverageFilterRowV1's
            // parameter order.
            CoverageFilterRowV1(
                filters,
                selectedFilterId,
                onFilterSelected,
                contentPadding = PaddingValues(horizontal = 16.dp),
            )

            // 18dp tab strip → description.
            Spacer(Modifier.height(18.dp))

            // An inapplicable selected filter shows the no-sources string even if it carries a
            // description. An applicable one shows its own description, and an empty string is
            // used when nothing is selected.
            val descriptionText = if (isUnsupportedFilter) {
                stringResource(Res.string.full_coverage_v1_no_sources)
            } else {
                selectedFilter?.description.orEmpty()
            }
            // Drawn even for an empty string, which keeps the gaps around it in place.
            Text(
                text = descriptionText,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.groundColors.typography_normal_text_normal_high,
                style = MaterialTheme.groundTypography.bodySubtextBold.withoutFontPadding(),
            )
        }

        // 24dp description → card stack.
        Spacer(Modifier.height(24.dp))

        // Loading wins over content: while coverageLoading is true, the cards are hidden even if
        // coverage already holds items. With neither loading nor items, this area draws nothing.
        if (coverageLoading) {
            // Gets a fresh Modifier so the section's own modifier is not applied a second time
            // inside the column.
            FullCoverageLoadingV1(modifier = Modifier)
        } else if (coverage.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the first six items become cards; the rest are reached through the view-all
                // button. The link lambda drops a click unless both the source id and the url are
                // non-null, since onSourceLinkClick takes non-null strings.
                coverage.take(6).forEach { item ->
                    CoverageSourceCardV1(
                        item,
                        { sourceId, url -> if (sourceId != null && url != null) onSourceLinkClick(sourceId, url) },
                        onSourceCardClick,
                        onOpenSource,
                        onSourceMenuClick,
                    )
                }
            }
        }

        // 24dp stack → CTA, only when cards or the loader are shown.
        if (coverage.isNotEmpty() || coverageLoading) {
            Spacer(Modifier.height(24.dp))
        }

        // Always shown, including while loading or with no sources, and only forwards the click to
        // onUpgradeClick.
        Button(
            onClick = onUpgradeClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp) // Aligns with header
                .height(48.dp),
            shape = buttonShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.groundColors.fills_normal_fill_normal_max,
                contentColor = MaterialTheme.groundColors.typography_labels_label_primary_invert,
            ),
            contentPadding = PaddingValues(horizontal = 24.dp),
        ) {
            // Uses the clamped Int: a total of 3,000,000,000 becomes Int.MAX_VALUE, and a negative
            // total becomes 0.
            ViewAllSourcesLabel(count = clampedTotalSourceCount)
        }

        // 32dp above the bottom divider.
        Spacer(Modifier.height(32.dp))

        // Bottom hairline mirrors the top one.
        HorizontalDivider(
            thickness = 1.dp,
            color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
        )
    }
}

/**
 * Connects a StoryFullCoverageViewModel to the section. State decides which composable appears,
 * filter selection goes back to model.selectFilter, and both effects and PRO requests end in
 * onRequiredTier.
 */
@Composable
fun StoryFullCoverageSectionV1Route(
    model: StoryFullCoverageViewModel,
    onSeeAllClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onSourceLinkClick: (String, String) -> Unit,
    onOpenSource: (url: String) -> Unit,
    onSourceMenuClick: (CoverageItemUi) -> Unit,
    onRequiredTier: (StoryRoomRequiredTier) -> Unit,
    onShareClick: (CoverageItemUi) -> Unit,
    onReportIssueClick: (CoverageItemUi) -> Unit,
    onToggleHideSourceClick: (CoverageItemUi) -> Unit,
    onToggleBalanceRatingClick: (CoverageItemUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomposes this route whenever the view model publishes a new UI state.
    val uiState by model.uiState.collectAsState()
    // Wrapping the callback lets the long-running effect collector call the latest lambda passed
    // in, without restarting collection on each recomposition.
    val onRequiredTierState = rememberUpdatedState(onRequiredTier)

    // Keyed on the model only: collection starts when the route enters composition, is cancelled
    // when it leaves, and restarts if a different model is passed.
    LaunchedEffect(model) {
        model.effects.collect(
            StoryFullCoverageEffectCollector(onRequiredTier = onRequiredTierState),
        )
    }

    // Each branch yields Unit, so the when serves as the function's value; the Error branch draws
    // nothing at all.
    return when (val state = uiState) {
        // The initial loading state shows the same spinner as the in-section loader, but with the
        // caller's modifier.
        StoryFullCoverageUiState.Loading -> FullCoverageLoadingV1(modifier = modifier)
        is StoryFullCoverageUiState.Error -> Unit
        is StoryFullCoverageUiState.Content -> {
            // A coverage error in otherwise loaded content also hides the whole section, returning
            // early so nothing is composed.
            if (state.coverageError != null) return
            // onRequestProTier calls onRequiredTier directly with PRO, rather than going through
            // the remembered state used by the effect collector.
            StoryFullCoverageSectionWithMenuV1(
                filters = state.filters,
                selectedFilterId = state.selectedFilterId,
                coverage = state.coverage,
                totalSourceCount = state.totalSourceCount,
                coverageLoading = state.coverageLoading,
                hideSourcesUnlocked = state.hideSourcesUnlocked,
                editBiasRatingUnlocked = state.editBiasRatingUnlocked,
                onFilterSelected = { ui -> model.selectFilter(ui.id) },
                onSeeAllClick = onSeeAllClick,
                onUpgradeClick = onUpgradeClick,
                onSourceLinkClick = onSourceLinkClick,
                onOpenSource = onOpenSource,
                onSourceMenuClick = onSourceMenuClick,
                onRequestProTier = { onRequiredTier(StoryRoomRequiredTier.PRO) },
                onShareClick = onShareClick,
                onReportIssueClick = onReportIssueClick,
                onToggleHideSourceClick = onToggleHideSourceClick,
                onToggleBalanceRatingClick = onToggleBalanceRatingClick,
                modifier = modifier,
            )
        }
    }
}

/** Hosts the source card overflow sheet. */
@Composable
fun StoryFullCoverageSectionWithMenuV1(
    filters: PersistentList<CoverageFilterUi>,
    selectedFilterId: CoverageFilterId?,
    coverage: PersistentList<CoverageItemUi>,
    totalSourceCount: Long,
    coverageLoading: Boolean,
    hideSourcesUnlocked: Boolean,
    editBiasRatingUnlocked: Boolean,
    onFilterSelected: (CoverageFilterUi) -> Unit,
    onSeeAllClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onSourceLinkClick: (String, String) -> Unit,
    onOpenSource: (url: String) -> Unit,
    onSourceMenuClick: (CoverageItemUi) -> Unit,
    onRequestProTier: () -> Unit,
    onShareClick: (CoverageItemUi) -> Unit,
    onReportIssueClick: (CoverageItemUi) -> Unit,
    onToggleHideSourceClick: (CoverageItemUi) -> Unit,
    onToggleBalanceRatingClick: (CoverageItemUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the item whose overflow sheet is open; null means no sheet is shown. The value
    // survives recomposition but not leaving composition.
    var selectedSourceMenuItem by remember { mutableStateOf<CoverageItemUi?>(null) }
    // Created once here and shared by every sheet shown; because the partial state is skipped, the
    // sheet opens straight to full height.
    val sourceMenuSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Card clicks are intercepted to open the sheet, while onSourceMenuClick is forwarded
    // unchanged.
    StoryFullCoverageSectionV1(
        filters = filters,
        selectedFilterId = selectedFilterId,
        coverage = coverage,
        totalSourceCount = totalSourceCount,
        coverageLoading = coverageLoading,
        onFilterSelected = onFilterSelected,
        onSeeAllClick = onSeeAllClick,
        onUpgradeClick = onUpgradeClick,
        onSourceLinkClick = onSourceLinkClick,
        onOpenSource = onOpenSource,
        onSourceMenuClick = onSourceMenuClick,
        onSourceCardClick = { item -> selectedSourceMenuItem = item },
        modifier = modifier,
    )

    // The sheet exists only while an item is selected; its dismiss lambda clears the selection,
    // which removes the sheet from composition. Arguments are positional, so their order must
    // match CoverageSourceOverflowMenuV1.
    selectedSourceMenuItem?.let { item ->
        CoverageSourceOverflowMenuV1(
            item,
            sourceMenuSheetState,
            hideSourcesUnlocked,
            editBiasRatingUnlocked,
            { selectedSourceMenuItem = null },
            onShareClick,
            onOpenSource,
            onReportIssueClick,
            onToggleHideSourceClick,
            onToggleBalanceRatingClick,
            onRequestProTier,
        )
    }
}

/**
 * Lays out the section title beside a pill that triggers onClick; the title fills the remaining
 * width and is cut with an ellipsis on one line.
 */
@Composable
private fun FullCoverageHeaderV1(
    totalSourceCount: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(Res.string.coverage_v1_compare_sources),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.groundColors.typography_titles_titles_normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.groundTypography.sectionTitleLg,
        )

        // The clickable area spans the full 48dp height while the visible pill is only 28dp, so
        // taps just above or below the pill still register. A 1000dp corner radius exceeds half of
        // either height, which gives fully rounded ends and a matching ripple.
        Box(
            modifier = Modifier
                .height(48.dp)
                .clip(RoundedCornerShape(1000.dp))
                .clickable(role = Role.Button, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            // The pill fill is drawn after clipping and before padding, so the background also
            // covers the 12dp side insets.
            Row(
                modifier = Modifier
                    .height(28.dp)
                    .clip(RoundedCornerShape(1000.dp))
                    .background(MaterialTheme.groundColors.fills_normal_fill_normal_max)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The Long count is passed as the string's format argument.
                Text(
                    text = stringResource(Res.string.full_coverage_v1_see_all, totalSourceCount),
                    color = MaterialTheme.groundColors.typography_labels_label_primary_invert,
                    maxLines = 1,
                    style = MaterialTheme.groundTypography.labelSm,
                )
                // Decorative only; the label text carries the meaning for accessibility.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_arrow_forward),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = MaterialTheme.groundColors.typography_labels_label_primary_invert,
                )
            }
        }
    }
}

/**
 * A fixed 48dp box centring a 24dp spinner with a 2dp stroke. It is used both for the whole-route
 * loading state and for the card area.
 */
@Composable
private fun FullCoverageLoadingV1(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
            strokeWidth = 2.dp,
        )
    }
}

/**
 * The RowScope receiver limits calls to row content, such as the Button's content lambda; no row
 * modifiers are used inside.
 */
@Composable
private fun RowScope.ViewAllSourcesLabel(count: Int) {
    // The count selects the plural form and is also the format argument.
    Text(
        text = pluralStringResource(
            Res.plurals.full_coverage_v1_view_all_sources,
            count,
            count,
        ),
        style = MaterialTheme.groundTypography.labelMd,
    )
}

/** Corner shape of the view-all button. */
private val buttonShape = RoundedCornerShape(12.dp)
