/*
 * Renders a publisher's analysis block with bias, factuality and ownership sections. A flag on the
 * module picks either the legacy layout, which hands each section to the interest composables, or
 * the updated layout built here. The updated layout keeps no expansion state of its own: it reads
 * module.expandedSections, and tapping a header only reports the section through
 * onSectionSelected, so the caller must supply a new module before anything opens or closes. Each
 * section draws a 48dp header with summary tags and, when expanded, source rows followed by
 * learn-more links. Small helpers near the end map rating codes and category strings to labels and
 * colors.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding
import com.rennomex.multiplatform.ui.compose.interest.InterestBiasCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestFactualityCompose
import com.rennomex.multiplatform.ui.compose.interest.InterestOwnershipCompose
import com.rennomex.multiplatform.ui.compose.utils.fixedOwnershipLabelColors
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestBias
import com.rennomex.multiplatform.ui.domain.InterestFactuality
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.interest.InterestBiasList
import com.rennomex.multiplatform.ui.domain.interest.InterestFactualityList
import com.rennomex.multiplatform.ui.domain.interest.InterestOwnershipList
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisLinks
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisModule
import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherAnalysisSection
import com.rennomex.multiplatform.ui.domain.utils.getSimpleFactualityFromCode
import com.rennomex.multiplatform.ui.extensions.getSafeColor
import com.rennomex.multiplatform.ui.views.ItemType

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_ratings
import obdebex.ground_multiplatform.generated.resources.collapse_image
import obdebex.ground_multiplatform.generated.resources.expand_image
import obdebex.ground_multiplatform.generated.resources.factuality_ratings
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import obdebex.ground_multiplatform.generated.resources.ownership_ratings
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_average_bias
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_average_factuality
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_balanced
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_input_action
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_input_prefix
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_leans_left
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_leans_right
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_left
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_right
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_factuality_tag
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_learn_more_prefix
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_locked
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_more_categories
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_ownership

import kotlinx.collections.immutable.toPersistentSet

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import unnamed.PublisherBiasColors

/**
 * Used by PublisherAnalysisLinkText as both the underline stroke width and the length of each
 * dash.
 */
private val dashLength = 1.dp
/**
 * Space between underline dashes; it forms the second interval of the dash path effect, after
 * dashLength.
 */
private val dashGap = 2.dp

/**
 * Entry point that routes on module.useUpdatedUi. Only the legacy path receives environment. Both
 * paths get the same callbacks, so a caller can switch layouts without changing its wiring.
 */
@Composable
fun PublisherAnalysisModuleCompose(
    module: PublisherAnalysisModule,
    onSectionSelected: (PublisherAnalysisSection) -> Unit,
    onLinkClick: (url: String, title: String) -> Unit,
    onBiasInputClick: () -> Unit,
    environment: MultiplatformEnvironment?,
    modifier: Modifier = Modifier,
) {
    if (module.useUpdatedUi) {
        PublisherAnalysisModuleV1Compose(
            module = module,
            onSectionSelected = onSectionSelected,
            onLinkClick = onLinkClick,
            onBiasInputClick = onBiasInputClick,
            modifier = modifier,
        )
    } else {
        PublisherAnalysisModuleLegacyCompose(
            module = module,
            onSectionSelected = onSectionSelected,
            onLinkClick = onLinkClick,
            onBiasInputClick = onBiasInputClick,
            environment = environment,
            modifier = modifier,
        )
    }
}

/**
 * Stacks the three legacy interest composables in bias, factuality, ownership order, skipping any
 * section whose data is null. Each learn-more click passes that section's URL from module.links
 * and the matching localized ratings title to onLinkClick.
 */
@Composable
private fun PublisherAnalysisModuleLegacyCompose(
    module: PublisherAnalysisModule,
    onSectionSelected: (PublisherAnalysisSection) -> Unit,
    onLinkClick: (url: String, title: String) -> Unit,
    onBiasInputClick: () -> Unit,
    environment: MultiplatformEnvironment?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is resolved outside the click lambda because stringResource is composable and
        // cannot be called from the callback.
        module.bias?.let { data ->
            val ratingTitle = stringResource(Res.string.bias_ratings)
            InterestBiasCompose(
                list = data,
                environment = environment,
                onLearnMoreClick = {
                    onLinkClick(module.links.bias, ratingTitle)
                },
                onBiasRatingsClick = onBiasInputClick,
            )
        }
        module.factuality?.let { data ->
            val ratingTitle = stringResource(Res.string.factuality_ratings)
            InterestFactualityCompose(
                list = data,
                onLearnMore = {
                    onLinkClick(module.links.factuality, ratingTitle)
                },
            )
        }
        module.ownership?.let { data ->
            val ratingTitle = stringResource(Res.string.ownership_ratings)
            InterestOwnershipCompose(
                list = data,
                onLearnMoreClick = {
                    onLinkClick(module.links.ownership, ratingTitle)
                },
            )
        }
    }
}

/**
 * Updated layout. For each non-null section it computes expanded from module.expandedSections and
 * draws a header. The content below the header is shown only when the section is expanded and, for
 * factuality and ownership, also unlocked. The bias section always shows its content when
 * expanded, and bias.locked only changes the bias-input link inside it. A divider and spacer close
 * the block.
 */
@Composable
private fun PublisherAnalysisModuleV1Compose(
    module: PublisherAnalysisModule,
    onSectionSelected: (PublisherAnalysisSection) -> Unit,
    onLinkClick: (url: String, title: String) -> Unit,
    onBiasInputClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bias colors are built once per composition and shared by the header tag and every source
    // row tag, so both use the same palette.
    val biasColors = publisherBiasColors()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        module.bias?.let { bias ->
            val section = PublisherAnalysisSection.BIAS
            val averageBias = stringResource(Res.string.publisher_analysis_average_bias)
            // Expansion is only read here. Toggling depends on the caller updating
            // expandedSections after onSectionSelected fires.
            val expanded = module.expandedSections.contains(section)

            // The bias header is never drawn as locked, so it always shows the chevron and its
            // rating tag.
            PublisherAnalysisHeader(
                leadingTitle = averageBias,
                expanded = expanded,
                locked = false,
                onClick = {
                    onSectionSelected(section)
                },
                trailingContent = {
                    val biasRating = bias.biasRating ?: ""
                    PublisherAnalysisTag(
                        text = publisherBiasLabel(biasRating),
                        backgroundColor = biasColors.backgroundColor(biasRating),
                        textColor = biasColors.textColor(biasRating),
                    )
                },
            )

            // The content title is resolved only while expanded, and the same string serves as the
            // link text and as the title passed to onLinkClick.
            if (expanded) {
                val title = stringResource(Res.string.bias_ratings)
                BiasSectionContent(
                    data = bias,
                    biasColors = biasColors,
                    biasLinkText = title,
                    onLearnMoreClick = {
                        onLinkClick(module.links.bias, title)
                    },
                    onBiasInputClick = onBiasInputClick,
                    sectionLocked = bias.locked,
                )
            }
        }
        module.factuality?.let { factuality ->
            val section = PublisherAnalysisSection.FACTUALITY
            val averageFactuality = stringResource(Res.string.publisher_analysis_average_factuality)
            val expanded = module.expandedSections.contains(section)

            PublisherAnalysisHeader(
                leadingTitle = averageFactuality,
                expanded = expanded,
                locked = factuality.locked,
                onClick = {
                    onSectionSelected(section)
                },
                trailingContent = {
                    if (!factuality.locked) {
                        // A null or blank rating draws no tag. FactualityTag also returns early
                        // when the simplified label is blank.
                        factuality.factualityRating?.takeIf { it.isNotBlank() }?.let { rating ->
                            FactualityTag(rating)
                        }
                    }
                },
            )

            // A locked factuality section never shows content, even when it is listed in
            // expandedSections. The header then shows a lock icon instead of a chevron.
            if (expanded && !factuality.locked) {
                val sectionTitle = stringResource(Res.string.factuality_ratings)
                FactualitySectionContent(
                    data = factuality,
                    factualityLinkText = sectionTitle,
                    onLearnMoreClick = {
                        onLinkClick(module.links.factuality, sectionTitle)
                    },
                )
            }
        }
        module.ownership?.let { ownership ->
            val section = PublisherAnalysisSection.OWNERSHIP
            val ownershipHeaderTitle = stringResource(Res.string.publisher_analysis_ownership)
            val expanded = module.expandedSections.contains(section)

            PublisherAnalysisHeader(
                leadingTitle = ownershipHeaderTitle,
                expanded = expanded,
                locked = ownership.locked,
                onClick = {
                    onSectionSelected(section)
                },
                trailingContent = {
                    if (!ownership.locked) {
                        // A null ownership item list is treated as empty, which produces no
                        // summary tags.
                        OwnershipSummary(ownership.items.orEmpty())
                    }
                },
            )

            if (expanded && !ownership.locked) {
                val ownershipSectionTitle = stringResource(Res.string.ownership_ratings)
                OwnershipSectionContent(
                    data = ownership,
                    ownershipLinkText = ownershipSectionTitle,
                    onLearnMoreClick = {
                        onLinkClick(module.links.ownership, ownershipSectionTitle)
                    },
                )
            }
        }

        // This mirrors the condition used to show OwnershipSectionContent above. The trailing "==
        // true" turns a missing ownership section (null) into false.
        val ownershipExpanded = module.ownership?.let {
            !it.locked && module.expandedSections.contains(PublisherAnalysisSection.OWNERSHIP)
        } == true

        HorizontalDivider(
            color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
        )
        // The expanded ownership section already ends with its own bottom spacing.
        if (!ownershipExpanded) {
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Fixed 48dp header row. The title is on the left, a weight spacer pushes the trailing tags and
 * the icon to the right edge, and a divider is overlaid on the top edge of the box. When locked,
 * the title and icon use the low-emphasis color and the chevron becomes a lock icon.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PublisherAnalysisHeader(
    leadingTitle: String,
    expanded: Boolean,
    locked: Boolean,
    onClick: () -> Unit,
    trailingContent: @Composable () -> Unit,
) {
    // The Box lets the divider overlap the top of the row without adding height, so the row's
    // clickable area stays exactly 48dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = leadingTitle,
                color = if (locked) {
                    MaterialTheme.groundColors.typography_normal_text_normal_low
                } else {
                    MaterialTheme.groundColors.typography_labels_label_primary_normal
                },
                style = MaterialTheme.groundTypography.labelLg,
            )
            // The weight spacer takes all remaining width, so the tags and icon stay right-aligned
            // whatever the title length.
            Spacer(Modifier.weight(1f))
            // The FlowRow is capped at 164dp, so the trailing tags wrap onto new lines instead of
            // pushing into the title. Spacing aligned to End keeps the wrapped tags flush right.
            FlowRow(
                modifier = Modifier.widthIn(max = 164.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                trailingContent()
            }
            Icon(
                painter = painterResource(
                    if (locked) {
                        Res.drawable.ic_m_utility_locked_v1
                    } else {
                        Res.drawable.ic_m_profile_chevron_right
                    }
                ),
                contentDescription = if (locked) {
                    // The locked description is built by formatting the section title into the
                    // locked string. Unlocked icons instead announce collapse or expand, depending
                    // on the current state.
                    stringResource(Res.string.publisher_analysis_locked, leadingTitle)
                } else {
                    stringResource(
                        if (expanded) {
                            Res.string.collapse_image
                        } else {
                            Res.string.expand_image
                        }
                    )
                },
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp)
                    .rotate(
                        degrees = if (!locked && expanded) 90f else 0f,
                    ),
                tint = if (locked) {
                    MaterialTheme.groundColors.typography_normal_text_normal_low
                } else {
                    MaterialTheme.groundColors.typography_labels_label_primary_normal
                },
            )
        }
        HorizontalDivider(
            modifier = Modifier.align(Alignment.TopCenter),
            color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
        )
    }
}

/**
 * Draws one row per source with its bias tag, then the learn-more link and the bias-input link.
 * sectionLocked is passed as biasInputLocked, which selects the locked two-row link layout in
 * PublisherAnalysisLinks.
 */
@Composable
private fun BiasSectionContent(
    data: InterestBiasList,
    biasColors: PublisherBiasColors,
    biasLinkText: String,
    onLearnMoreClick: () -> Unit,
    onBiasInputClick: () -> Unit,
    sectionLocked: Boolean,
) {
    // Each source's own biasCode feeds the label and both colors. For example, "leanLeft" gives
    // the leans-left label, and any unmapped code gives the balanced label.
    data.items.forEach { sourceBias ->
        PublisherAnalysisSourceRow(
            title = sourceBias.name,
            titleColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            endSpacing = 24.dp,
        ) {
            PublisherAnalysisTag(
                text = publisherBiasLabel(sourceBias.biasCode),
                backgroundColor = biasColors.backgroundColor(sourceBias.biasCode),
                textColor = biasColors.textColor(sourceBias.biasCode),
            )
        }
    }
    PublisherAnalysisLinks(
        learnMoreText = biasLinkText,
        onLearnMoreClick = onLearnMoreClick,
        showBiasInput = true,
        onBiasInputClick = onBiasInputClick,
        biasInputLocked = sectionLocked,
    )
}

/**
 * Same structure as the bias content but without the bias-input link. A null item list skips the
 * source rows and still shows the learn-more link.
 */
@Composable
private fun FactualitySectionContent(
    data: InterestFactualityList,
    factualityLinkText: String,
    onLearnMoreClick: () -> Unit,
) {
    data.items?.forEach { sourceFactuality ->
        PublisherAnalysisSourceRow(
            title = sourceFactuality.name,
            titleColor = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
            endSpacing = 24.dp,
        ) {
            FactualityTag(sourceFactuality.factuality)
        }
    }
    PublisherAnalysisLinks(
        learnMoreText = factualityLinkText,
        onLearnMoreClick = onLearnMoreClick,
    )
}

/**
 * Groups the owners by category and draws one row per category, with its tag on the left and the
 * owner names on the right. The rows are followed by a full-width learn-more link row and a
 * trailing 24dp spacer, which the parent relies on to skip its own spacer.
 */
@Composable
private fun OwnershipSectionContent(
    data: InterestOwnershipList,
    ownershipLinkText: String,
    onLearnMoreClick: () -> Unit,
) {
    // The grouping is remembered per item list, so it is only redone when data.items changes.
    // groupBy keeps categories in order of first appearance.
    val ownersByCategory = remember(data.items) {
        data.items.orEmpty().groupBy { it.category }
    }
    // A divider is drawn before every group except the first, so separators fall only between
    // categories.
    ownersByCategory.entries.forEachIndexed { index, (category, owners) ->
        if (index > 0) {
            HorizontalDivider(
                color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The tag color for a category comes from its first owner, so differing colors among
            // later owners in the same group are ignored.
            OwnershipTag(category, owners.firstOrNull()?.color ?: "")
            Spacer(Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 24.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The owner names of one category are stacked as separate lines in a fixed 138dp
                // end-aligned column. For example, two owners under "Corporation" give a two-line
                // block beside a single tag.
                Text(
                    text = owners.joinToString("\n") { it.text },
                    modifier = Modifier.width(138.dp),
                    color = MaterialTheme.groundColors.typography_labels_label_secondary_normal,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.groundTypography.labelLg.withoutFontPadding(),
                )
            }
        }
    }
    PublisherAnalysisLinkRow(
        title = stringResource(Res.string.publisher_analysis_learn_more_prefix),
        linkText = "$ownershipLinkText.",
        onClick = onLearnMoreClick,
    )
    Spacer(Modifier.height(24.dp))
}

/**
 * A 48dp single-line row whose title takes the free width and ellipsizes. The trailing content
 * sits after a 16dp gap, and a divider is overlaid on the top edge, so consecutive rows are
 * separated without extra height.
 */
@Composable
private fun PublisherAnalysisSourceRow(
    title: String,
    titleColor: Color,
    endSpacing: Dp = 0.dp,
    trailingContent: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.groundTypography.labelLg,
            )
            Spacer(Modifier.width(16.dp))
            trailingContent()
            // The end spacer is added only for positive values. With the default of 0dp the
            // trailing content reaches the row's end.
            if (endSpacing > 0.dp) {
                Spacer(Modifier.width(endSpacing))
            }
        }
        HorizontalDivider(
            modifier = Modifier.align(Alignment.TopCenter),
            color = MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min,
        )
    }
}

/**
 * Chooses between two link layouts. When the bias input is both shown and locked, it uses two
 * full-width tappable rows, the second carrying a lock icon and a locked state description. In
 * every other case it uses a column of plain clickable link texts, with the bias-input text added
 * only when showBiasInput is true.
 */
@Composable
private fun PublisherAnalysisLinks(
    learnMoreText: String,
    onLearnMoreClick: () -> Unit,
    showBiasInput: Boolean = false,
    onBiasInputClick: () -> Unit = {},
    biasInputLocked: Boolean = false,
) {
    if (showBiasInput && biasInputLocked) {
        // This single string is used as the visible link text and also formatted into the locked
        // state description, so screen readers hear the same action name in both.
        val biasInputActionContentDescription = stringResource(
            Res.string.publisher_analysis_bias_input_action
        )

        Column(
            modifier = Modifier.padding(bottom = 48.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PublisherAnalysisLinkRow(
                title = stringResource(Res.string.publisher_analysis_learn_more_prefix),
                linkText = "$learnMoreText.",
                onClick = onLearnMoreClick,
            )
            PublisherAnalysisLinkRow(
                title = stringResource(Res.string.publisher_analysis_bias_input_prefix),
                linkText = biasInputActionContentDescription,
                onClick = onBiasInputClick,
                stateDescription = stringResource(
                    Res.string.publisher_analysis_locked,
                    biasInputActionContentDescription,
                ),
            )
        }
    } else {
        // With the bias input shown, the spacing grows to 11dp and the column keeps a 46dp minimum
        // height. With learn-more alone, the spacing is 8dp and there is no minimum height.
        Column(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 48.dp)
                .heightIn(min = if (showBiasInput) 46.dp else 0.dp),
            verticalArrangement = Arrangement.spacedBy(if (showBiasInput) 11.dp else 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            PublisherAnalysisLinkText(
                prefix = stringResource(Res.string.publisher_analysis_learn_more_prefix),
                linkText = "$learnMoreText.",
                modifier = Modifier.clickable(onClick = onLearnMoreClick),
            )
            if (showBiasInput) {
                PublisherAnalysisLinkText(
                    prefix = stringResource(Res.string.publisher_analysis_bias_input_prefix),
                    linkText = stringResource(Res.string.publisher_analysis_bias_input_action),
                    modifier = Modifier.clickable(onClick = onBiasInputClick),
                )
            }
        }
    }
}

/**
 * A link line laid out as a button. It has at least 48dp of height, 13dp vertical padding, and a
 * trailing 16dp slot that holds either a lock icon or an empty spacer of the same size.
 */
@Composable
private fun PublisherAnalysisLinkRow(
    title: String,
    linkText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    stateDescription: String? = null,
) {
    Row(
        modifier = (stateDescription?.let {
            modifier.semantics {
                this.stateDescription = it
            }
        } ?: modifier)
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            )
            .padding(vertical = 13.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        PublisherAnalysisLinkText(
            prefix = title,
            linkText = linkText,
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(16.dp))
        // The empty 16dp spacer matches the icon's size, so the text wraps at the same width
        // whether or not the row is locked.
        if (stateDescription == null) {
            Spacer(Modifier.size(16.dp))
        } else {
            Icon(
                painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.groundColors.typography_normal_text_normal_low,
            )
        }
    }
}

/**
 * Draws the prefix followed by the link text, with the link text in the link span style. All of it
 * uses the secondary label color. The dashed underline is drawn from the most recent text layout,
 * which is stored in state.
 */
@Composable
private fun PublisherAnalysisLinkText(
    prefix: String,
    linkText: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // The link's character range in the combined string runs from linkStart to linkEnd. For
    // example, a 10-character prefix and a 6-character link give the range 10 to 16.
    val linkStart = prefix.length
    val linkEnd = linkStart + linkText.length
    val linkStyle = MaterialTheme.groundTypography.bodySubtextLink.toSpanStyle()
    val linkColor = MaterialTheme.groundColors.typography_labels_label_secondary_normal
    // The layout holder is reset to null whenever the prefix or link text changes. Until the new
    // text has been laid out, no underline is drawn, which avoids using offsets from the old text.
    val layoutResult = remember(prefix, linkText) {
        mutableStateOf<TextLayoutResult?>(null)
    }

    Text(
        text = buildAnnotatedString {
            append(prefix)
            withStyle(linkStyle) {
                append(linkText)
            }
        },
        // Draws a dashed underline under the link part, line by line.
        modifier = modifier.drawBehind {
            // drawBehind reads this state during drawing, so the update in onTextLayout causes the
            // underline to be redrawn. An empty link (start equal to end) draws nothing.
            val layout = layoutResult.value ?: return@drawBehind
            if (linkStart >= linkEnd) return@drawBehind

            val strokeWidth = dashLength.toPx()
            val gap = dashGap.toPx()
            val firstLine = layout.getLineForOffset(linkStart)
            // linkEnd - 1 is the link's last character. Using linkEnd itself could point at the
            // next line when the link ends exactly at a line break.
            val lastLine = layout.getLineForOffset(linkEnd - 1)

            for (line in firstLine..lastLine) {
                val segmentStart = maxOf(linkStart, layout.getLineStart(line))
                // visibleEnd = true leaves out trailing whitespace, so the underline stops at the
                // last visible character of a wrapped line.
                val segmentEnd = minOf(linkEnd, layout.getLineEnd(line, visibleEnd = true))
                if (segmentStart >= segmentEnd) continue

                // The line is placed one stroke width above the line's bottom, so it sits just
                // under the glyphs and stays inside the text's bounds.
                val y = layout.getLineBottom(line) - strokeWidth
                drawLine(
                    color = linkColor,
                    start = Offset(
                        x = layout.getHorizontalPosition(segmentStart, usePrimaryDirection = true),
                        y = y,
                    ),
                    end = Offset(
                        x = layout.getHorizontalPosition(segmentEnd, usePrimaryDirection = true),
                        y = y,
                    ),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.dashPathEffect(
                        intervals = floatArrayOf(strokeWidth, gap),
                    ),
                )
            }
        },
        color = linkColor,
        maxLines = maxLines,
        overflow = overflow,
        style = MaterialTheme.groundTypography.bodySubtext,
        onTextLayout = { layoutResult.value = it },
    )
}

/**
 * Shows nothing when the simplified label for the code is blank. The colors are chosen from the
 * raw code, not the simplified label.
 */
@Composable
private fun FactualityTag(factuality: String) {
    val simpleFactuality = getSimpleFactualityFromCode(factuality)
    if (simpleFactuality.isBlank()) return

    val backgroundColor = factualityColor(factuality)
    PublisherAnalysisTag(
        text = stringResource(Res.string.publisher_analysis_factuality_tag, simpleFactuality),
        backgroundColor = backgroundColor,
        textColor = factualityTextColor(factuality),
    )
}

/**
 * Shows at most two distinct category tags, followed by a counter tag for the rest. In the sample
 * module below, five owners with five distinct categories show "Corporation" and "Government" plus
 * a counter formatted with 3.
 */
@Composable
private fun OwnershipSummary(items: List<Ownership>) {
    // distinctBy keeps the first owner of each category, so that owner's color is the one used for
    // the tag.
    val uniqueCategories = items.distinctBy { it.category }
    val visibleCategories = uniqueCategories.take(2)
    visibleCategories.forEach { ownership ->
        OwnershipTag(ownership.category, ownership.color)
    }
    val hiddenCount = uniqueCategories.size - visibleCategories.size
    if (hiddenCount > 0) {
        PublisherAnalysisTag(
            text = stringResource(Res.string.publisher_analysis_more_categories, hiddenCount),
            backgroundColor = MaterialTheme.groundColors.fills_normal_fill_normal_min,
            textColor = MaterialTheme.groundColors.typography_labels_label_primary_normal,
            minWidth = 24.dp,
        )
    }
}

/**
 * Background precedence: fixed label colors when fixedOwnershipLabelColors returns a value, then
 * the theme color for one of seven exact, case-sensitive category names, then the color string
 * carried by the data. Text color follows the same pattern, using the fixed foreground or else
 * ownershipTextColor.
 */
@Composable
private fun OwnershipTag(category: String, color: String) {
    val fixedColors = fixedOwnershipLabelColors(category)
    val backgroundColor = fixedColors?.background ?: when (category) {
        "Government" -> MaterialTheme.groundColors.analysis_independence_government
        "Other" -> MaterialTheme.groundColors.analysis_independence_other
        "Media Conglomerate" -> MaterialTheme.groundColors.analysis_independence_media_conglomerate
        "Corporation" -> MaterialTheme.groundColors.analysis_independence_corporation
        "Independent" -> MaterialTheme.groundColors.analysis_independence_independent
        "Private Equity" -> MaterialTheme.groundColors.analysis_independence_private_equity
        "Individual" -> MaterialTheme.groundColors.analysis_independence_individual
        // Unknown categories use the color sent with the data.
        else -> Color(getSafeColor(color))
    }
    // A category without fixed colors that also falls outside the four names in
    // ownershipTextColor, such as "Telecom" in the sample, gets the inverted text color.
    val textColor = fixedColors?.foreground ?: ownershipTextColor(category)
    PublisherAnalysisTag(
        text = category,
        backgroundColor = backgroundColor,
        textColor = textColor,
    )
}

/**
 * The shared pill for all tags. It has at least 16dp of height, the given minimum width, 2dp
 * rounded corners, 8dp side padding and a single line of semi-bold extra-small text.
 */
@Composable
private fun PublisherAnalysisTag(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    minWidth: Dp = 56.dp,
) {
    // A blank text draws nothing at all, not even an empty pill, so callers can pass labels that
    // may resolve to blank.
    if (text.isBlank()) return

    Box(
        modifier = Modifier
            .heightIn(min = 16.dp)
            .widthIn(min = minWidth)
            .background(backgroundColor, RoundedCornerShape(2.dp))
            .padding(start = 8.dp, end = 8.dp, bottom = 1.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = textColor,
            maxLines = 1,
            style = MaterialTheme.groundTypography.labelXs.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Builds the bias palette from the current theme on each call. It passes seven colors by position:
 * left, left at a33, neutral fill, right at a33, right, primary text and inverted text.
 */
@Composable
private fun publisherBiasColors(): PublisherBiasColors = PublisherBiasColors(
    MaterialTheme.groundColors.analysis_bias_bias_left,
    MaterialTheme.groundColors.analysis_bias_bias_left_a33,
    MaterialTheme.groundColors.fills_normal_fill_normal_min,
    MaterialTheme.groundColors.analysis_bias_bias_right_a33,
    MaterialTheme.groundColors.analysis_bias_bias_right,
    MaterialTheme.groundColors.typography_labels_label_primary_normal,
    MaterialTheme.groundColors.typography_labels_label_primary_invert,
)

/**
 * Exact, case-sensitive match on the code. "farLeft" shares the left label with "left", and
 * "farRight" shares the right label with "right". Null, an empty string and any other code,
 * including "center" as used in the sample, fall back to the balanced label.
 */
@Composable
private fun publisherBiasLabel(biasCode: String?): String {
    val resource = when (biasCode) {
        "farLeft", "left" -> Res.string.publisher_analysis_bias_left
        "right", "farRight" -> Res.string.publisher_analysis_bias_right
        "leanRight" -> Res.string.publisher_analysis_bias_leans_right
        "leanLeft" -> Res.string.publisher_analysis_bias_leans_left
        else -> Res.string.publisher_analysis_bias_balanced
    }
    return stringResource(resource)
}

/**
 * The code is lowercased, and spaces and underscores are removed before matching, so "Very High",
 * "very_high" and "veryHigh" all become "veryhigh". Any unmatched value, including blank, gets the
 * mixed color.
 */
@Composable
private fun factualityColor(factuality: String): Color =
    when (factuality.lowercase().replace(" ", "").replace("_", "")) {
        "veryhigh" -> MaterialTheme.groundColors.analysis_factuality_factuality_very_high
        "low" -> MaterialTheme.groundColors.analysis_factuality_factuality_low
        "high" -> MaterialTheme.groundColors.analysis_factuality_factuality_high
        "verylow" -> MaterialTheme.groundColors.analysis_factuality_factuality_very_low
        else -> MaterialTheme.groundColors.analysis_factuality_factuality_mixed
    }

@Composable
private fun factualityTextColor(factuality: String): Color {
    val normalized = factuality.lowercase().replace(" ", "").replace("_", "")
    return if (normalized == "verylow" || normalized == "low") {
        MaterialTheme.groundColors.typography_labels_label_primary_normal
    } else {
        MaterialTheme.groundColors.typography_labels_label_primary_invert
    }
}

/**
 * Exact, case-sensitive match. Four named categories get the primary text color, and all others,
 * including unknown categories colored from the data, get the inverted color.
 */
@Composable
private fun ownershipTextColor(category: String): Color =
    when (category) {
        "Government", "Corporation", "Independent", "Private Equity" ->
            MaterialTheme.groundColors.typography_labels_label_primary_normal

        else -> MaterialTheme.groundColors.typography_labels_label_primary_invert
    }

/**
 * Builds a complete module with one bias source, one factuality source and five owners in five
 * distinct categories, including one ("Telecom") outside the mapped names. biasInputLocked sets
 * bias.locked, which only affects the bias-input links, and the given expanded sections are
 * converted to a persistent set. The links are empty strings and useUpdatedUi is true, so the
 * updated layout is chosen.
 */
private fun createPublisherAnalysisModule(
    expandedSections: Set<PublisherAnalysisSection> = emptySet(),
    biasInputLocked: Boolean = false,
) = PublisherAnalysisModule(
    bias = InterestBiasList(
        type = ItemType.INTEREST_BIAS_LIST,
        sourceId = "1",
        interestId = "1",
        sourceName = "BBC News",
        biasRating = "center",
        originalRating = null,
        yourRating = null,
        items = listOf(
            InterestBias(
                id = "1",
                biasCode = "center",
                bias = "Center",
                name = "AllSides",
                icon = null,
                url = "",
            ),
        ),
        locked = biasInputLocked,
    ),
    factuality = InterestFactualityList(
        type = ItemType.INTEREST_FACTUALITY_LIST,
        sourceId = "1",
        sourceName = "BBC News",
        factualityRating = "veryHigh",
        items = listOf(
            InterestFactuality(
                id = "1",
                factuality = "veryHigh",
                name = "Ad Fontes Media",
                icon = null,
                url = "",
            ),
        ),
    ),
    ownership = InterestOwnershipList(
        type = ItemType.INTEREST_OWNERSHIP_LIST,
        sourceId = "1",
        sourceName = "BBC News",
        items = listOf(
            Ownership(
                text = "BBC Group",
                category = "Corporation",
                color = "#FFB53F",
            ),
            Ownership(
                text = "United Kingdom",
                category = "Government",
                color = "#BC975C",
            ),
            Ownership(
                text = "Independent Trust",
                category = "Independent",
                color = "#F38653",
            ),
            Ownership(
                text = "Telecom Group",
                category = "Telecom",
                color = "#79684F",
            ),
            Ownership(
                text = "BBC Studios",
                category = "Media Conglomerate",
                color = "#7E6AB6",
            ),
        ),
    ),
    links = PublisherAnalysisLinks(
        bias = "",
        factuality = "",
        ownership = "",
    ),
    useUpdatedUi = true,
    expandedSections = expandedSections.toPersistentSet(),
)
