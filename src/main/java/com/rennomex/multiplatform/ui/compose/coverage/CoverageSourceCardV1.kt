/*
 * Renders one coverage entry as a rounded, clickable card made of a header row (source identity,
 * optional label, feed icon), a body (optional subtitle, title, optional thumbnail) and a row of
 * tags, with a more-actions button laid over the bottom-end corner. CoverageSourceCardV1 computes
 * whether the item is a primary source once and passes it down, because that flag changes the
 * border, the click target, the source icon and which tags appear. The tag row shows either the
 * item's own chips or colored bias, factuality and ownership tags, each built by its own
 * composable on top of one shared tag shape. No state is kept; every value is read from the
 * CoverageItemUi on each composition.
 */
package com.rennomex.multiplatform.ui.compose.coverage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.repository.storycoverage.CoverageItemType
import com.rennomex.multiplatform.repository.storycoverage.CoverageOwnership
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceBias
import com.rennomex.multiplatform.repository.storycoverage.CoverageSourceFactuality
import com.rennomex.multiplatform.ui.compose.utils.fixedOwnershipLabelColors
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.md_theme_owner_telecom_color
import com.rennomex.multiplatform.ui.viewmodel.CoverageItemUi
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_article
import obdebex.ground_multiplatform.generated.resources.coverage_v1_conglomerate
import obdebex.ground_multiplatform.generated.resources.coverage_v1_corporation
import obdebex.ground_multiplatform.generated.resources.coverage_v1_government
import obdebex.ground_multiplatform.generated.resources.coverage_v1_high
import obdebex.ground_multiplatform.generated.resources.coverage_v1_independent
import obdebex.ground_multiplatform.generated.resources.coverage_v1_individual
import obdebex.ground_multiplatform.generated.resources.coverage_v1_low
import obdebex.ground_multiplatform.generated.resources.coverage_v1_mixed
import obdebex.ground_multiplatform.generated.resources.coverage_v1_more_actions
import obdebex.ground_multiplatform.generated.resources.coverage_v1_other
import obdebex.ground_multiplatform.generated.resources.coverage_v1_private_equity
import obdebex.ground_multiplatform.generated.resources.coverage_v1_telecom
import obdebex.ground_multiplatform.generated.resources.coverage_v1_very_high
import obdebex.ground_multiplatform.generated.resources.coverage_v1_very_low
import obdebex.ground_multiplatform.generated.resources.ic_m_news_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_open_feed
import obdebex.ground_multiplatform.generated.resources.ic_m_play_alt_media
import obdebex.ground_multiplatform.generated.resources.ic_m_podcast
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_locked_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_more_android_v1
import obdebex.ground_multiplatform.generated.resources.paywall
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_balanced
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_leans_left
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_leans_right
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_left
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_bias_right
import obdebex.ground_multiplatform.generated.resources.publisher_analysis_factuality_tag
import obdebex.ground_multiplatform.generated.resources.source_screen_open_publisher_profile
import kotlin.math.abs
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Used both to clip the card and to shape its border, so the border follows the same 12dp corners
 * as the background.
 */
val cardShape: RoundedCornerShape = RoundedCornerShape(12.dp)

val tagShape: RoundedCornerShape = RoundedCornerShape(2.dp)

/**
 * Applied as both the horizontal and the vertical gap in the tag FlowRow, so wrapped rows are
 * spaced like tags within a row.
 */
val tagSpacing: Dp = 6.dp

val headerSpacing: Dp = 12.dp

val identitySpacing: Dp = 6.dp

/**
 * Sizes the more-actions icon here; the other icons in this card set their sizes inline.
 */
val iconSize: Dp = 16.dp

/**
 * Builds a fixed ARTICLE-type item whose bias, factuality and ownership are all known values, so a
 * card built from it takes the analysis-tag branch of CoverageSourceTagsV1 instead of showing
 * chips.
 */
internal fun createPreviewItem(): CoverageItemUi {
    return CoverageItemUi(
        CoverageItemType.ARTICLE,
        "coverage-source-card-preview",
        "https://example.com/coverage-source-card-preview",
        "https://picsum.photos/seed/coverage-source-card/192/128",
        false,
        192.0,
        128.0,
        "How the latest court decision could reshape environmental policy",
        null,
        "The ruling establishes a new standard for how federal agencies interpret environmental protections.",
        "Recommended",
        "Jornal Expresso",
        null,
        "jornal-expresso",
        null,
        false,
        true,
        CoverageSourceBias.CENTER,
        CoverageSourceFactuality.HIGH,
        persistentListOf(CoverageOwnership.CORPORATION),
        true,
        persistentListOf(),
        "jornal-expresso-profile",
    )
}

/**
 * Clicks are routed by item type: a primary source reports the whole item through onItemClick, any
 * other type reports its URL through onUrlClick; the more-actions button and the publisher
 * identity have their own callbacks.
 */
@Composable
internal fun CoverageSourceCardV1(
    ui: CoverageItemUi,
    onUrlClick: (sourceId: String?, url: String?) -> Unit,
    onMoreActionsClick: (item: CoverageItemUi) -> Unit,
    onPublisherClick: (publisherId: String) -> Unit,
    onItemClick: (item: CoverageItemUi) -> Unit,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = true,
    moreActionsIcon: DrawableResource = Res.drawable.ic_m_utility_more_android_v1,
) {
    // This flag is passed to the header and tag composables, so one type check controls border,
    // click routing, source icon and tag choice.
    val isPrimary = ui.type == CoverageItemType.PRIMARY_SOURCE
    val openArticleDescription = stringResource(Res.string.coverage_v1_article, ui.title)
    // A null or blank source name falls back to the title, so the more-actions description always
    // names something; the identity row itself still shows an empty name in that case.
    val sourceName = ui.sourceName?.takeIf { it.isNotBlank() } ?: ui.title
    Box(
        modifier = modifier.fillMaxWidth().clip(cardShape)
            .background(color = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg)
            .then(run {
                // The outline is drawn only when both are true, so a primary card with
                // isHighlighted set to false looks like any other card.
                if (isPrimary && isHighlighted) {
                    Modifier.border(1.dp, MaterialTheme.groundColors.strokes_opaque_stroke_max, cardShape)
                } else {
                    Modifier
                }
            })
            .clickable(onClick = fun() {
                if (isPrimary) {
                    onItemClick(ui)
                } else {
                    // Only ARTICLE items pass their sourceId; every other non-primary type passes
                    // null together with the URL.
                    onUrlClick(if (ui.type == CoverageItemType.ARTICLE) ui.sourceId else null, ui.url)
                }
            }, onClickLabel = openArticleDescription, role = Role.Button),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 16dp padding sits inside the clipped background, so content never touches the
        // rounded edge.
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
                CoverageSourceHeaderV1(ui = ui, isPrimary = isPrimary, onPublisherClick = onPublisherClick)
                CoverageSourceBodyV1(ui = ui)
            }
            CoverageSourceTagsV1(ui = ui, isPrimary = isPrimary)
        }
        // The button is a sibling of the content column inside the Box, so it overlaps the card's
        // bottom-end corner instead of taking a row of its own; its 48dp touch area is larger than
        // the 16dp icon it draws.
        IconButton(onClick = fun() {
            onMoreActionsClick(ui)
        }, modifier = Modifier.align(Alignment.BottomEnd).size(48.dp)) {
            Icon(
                painter = painterResource(moreActionsIcon),
                contentDescription = stringResource(Res.string.coverage_v1_more_actions, sourceName),
                modifier = Modifier.size(iconSize),
                tint = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
            )
        }
    }
}

@Composable
private fun CoverageSourceHeaderV1(ui: CoverageItemUi, isPrimary: Boolean, onPublisherClick: (publisherId: String) -> Unit) {
    // The minimum height keeps the header at least as tall as the 16dp source icon even when the
    // name is empty.
    Row(modifier = Modifier.fillMaxWidth().heightIn(min = 16.dp), horizontalArrangement = Arrangement.spacedBy(headerSpacing), verticalAlignment = Alignment.CenterVertically) {
        // Taking all remaining width pushes the label and feed icon to the end of the row.
        CoverageSourceIdentityV1(ui = ui, isPrimary = isPrimary, onPublisherClick = onPublisherClick, modifier = Modifier.weight(1.0f))
        ui.label?.takeIf { it.isNotBlank() }?.let {
            // The label is capped at 100dp and one line, so a long label is ellipsized instead of
            // squeezing the source name.
            Text(text = it, modifier = Modifier.widthIn(max = 100.dp), color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.groundTypography.labelXs)
            Unit
        }
        Icon(painter = painterResource(Res.drawable.ic_m_open_feed), contentDescription = null, modifier = Modifier.size(12.dp), tint = MaterialTheme.groundColors.typography_labels_label_tertiary_normal)
    }
}

@Composable
private fun CoverageSourceIconV1(ui: CoverageItemUi, isPrimary: Boolean, modifier: Modifier = Modifier) {
    // Primary sources always show the news icon, ignoring any sourceIcon URL the item has.
    if (isPrimary) {
        Icon(painter = painterResource(Res.drawable.ic_m_news_v1), contentDescription = null, modifier = modifier.size(16.dp), tint = MaterialTheme.groundColors.typography_labels_label_primary_normal)
    } else {
        // A remote icon is loaded only for a non-null, non-blank URL; it is clipped to a circle
        // with a thin translucent ring.
        if (ui.sourceIcon?.isNotBlank() == true) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(ui.sourceIcon).build(),
                contentDescription = null,
                imageLoader = SingletonImageLoader.get(LocalContext.current),
                modifier = modifier.size(16.dp).border(1.dp, MaterialTheme.groundColors.strokes_tranlucent_stroke_translucent_min, CircleShape).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            // A non-null subtitle selects the podcast icon even when the subtitle is blank,
            // although the body hides a blank subtitle.
            val showPodcastIcon = ui.type == CoverageItemType.ALTERNATIVE_MEDIA || ui.subtitle != null
            Icon(painter = painterResource(if (showPodcastIcon) Res.drawable.ic_m_podcast else Res.drawable.ic_m_open_feed), contentDescription = null, modifier = modifier.size(16.dp), tint = MaterialTheme.groundColors.typography_labels_label_primary_normal)
        }
    }
}

/**
 * The icon and name form one inner row that acts as the publisher link, with the optional paywall
 * tag placed after it outside the clickable area.
 */
@Composable
private fun CoverageSourceIdentityV1(ui: CoverageItemUi, isPrimary: Boolean, onPublisherClick: (publisherId: String) -> Unit, modifier: Modifier = Modifier) {
    val publisherModifier = run {
        val publisherId = ui.publisherId
        // The publisher link exists only for non-primary items with a non-blank publisherId;
        // otherwise the identity is plain, non-clickable content.
        if (!isPrimary && publisherId != null && publisherId.isNotBlank()) {
            // A null source name gives an empty argument to the accessibility label rather than
            // skipping it.
            val openPublisherDescription = stringResource(Res.string.source_screen_open_publisher_profile, ui.sourceName ?: "")
            Modifier.clickable(onClick = fun() {
                // ui.publisherId is known non-null here: the modifier is only built after
                // it was checked as non-null and non-blank.
                onPublisherClick(ui.publisherId)
            }, onClickLabel = openPublisherDescription, role = Role.Button)
        } else {
            Modifier
        }
    }
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(identitySpacing), verticalAlignment = Alignment.CenterVertically) {
        // With fill set to false the inner row takes only the width its content needs, so the
        // paywall tag sits right after a short name, while a long name is limited to the remaining
        // space.
        Row(modifier = Modifier.weight(1.0f, fill = false).then(publisherModifier), horizontalArrangement = Arrangement.spacedBy(identitySpacing), verticalAlignment = Alignment.CenterVertically) {
            CoverageSourceIconV1(ui = ui, isPrimary = isPrimary)
            // The name's own weight lets it shrink and ellipsize to one line before the icon or
            // the paywall tag lose space.
            Text(text = ui.sourceName ?: "", modifier = Modifier.weight(1.0f, fill = false), color = MaterialTheme.groundColors.typography_labels_label_secondary_normal, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.groundTypography.labelSm)
        }
        if (ui.sourcePaywall) {
            CoveragePaywallTagV1()
        }
    }
}

@Composable
private fun CoveragePaywallTagV1(modifier: Modifier = Modifier) {
    val groundColors = MaterialTheme.groundColors
    // Use a stronger tint on dark card backgrounds so the tag stays readable.
    val contentColor = if (groundColors.backgrounds_cards_card_normal_bg.luminance() < 0.5f) {
        groundColors.typography_labels_label_primary_normal
    } else {
        groundColors.typography_labels_label_tertiary_normal
    }
    // The start padding is smaller than the end padding to balance the lock icon against the text.
    Row(modifier = modifier.heightIn(min = 16.dp).clip(tagShape).background(color = groundColors.fills_normal_fill_normal_min).padding(start = 4.dp, end = 6.dp), horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(Res.drawable.ic_m_utility_locked_v1), contentDescription = null, modifier = Modifier.size(10.dp), tint = contentColor)
        Text(text = stringResource(Res.string.paywall), color = contentColor, maxLines = 1, style = MaterialTheme.groundTypography.labelXs.withoutFontPadding())
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CoverageSourceTagsV1(ui: CoverageItemUi, isPrimary: Boolean) {
    // The 40dp end padding leaves room in every tag row for the more-actions button that overlaps
    // the card's bottom-end corner.
    FlowRow(modifier = Modifier.fillMaxWidth().heightIn(min = 16.dp).padding(end = 40.dp), horizontalArrangement = Arrangement.spacedBy(tagSpacing), verticalArrangement = Arrangement.spacedBy(tagSpacing)) {
        // A null value and UNKNOWN both count as absent for bias and factuality.
        val hasBias = ui.sourceBias?.let { it != CoverageSourceBias.UNKNOWN } ?: false
        val hasFactuality = ui.sourceFactuality?.let { it != CoverageSourceFactuality.UNKNOWN } ?: false
        val hasOwnership = ui.sourceOwnership.any { it != CoverageOwnership.UNKNOWN }
        // Chips appear for every primary source, and for other sources only when none of bias,
        // factuality or ownership is known; once any of them is known, chips are not shown. For
        // example, a non-primary item with bias CENTER, factuality HIGH and ownership CORPORATION
        // shows a balanced tag, a factuality tag and a corporation tag.
        if (isPrimary || !hasBias && !hasFactuality && !hasOwnership) {
            for (chip in ui.chips) {
                // Primary chips use a strong fill with inverted text; other chips use the
                // secondary button color with normal text.
                if (isPrimary) {
                    CoverageSourceTagV1(text = chip, background = MaterialTheme.groundColors.fills_normal_fill_normal_max, foreground = MaterialTheme.groundColors.typography_labels_label_primary_invert)
                } else {
                    CoverageSourceTagV1(text = chip, background = MaterialTheme.groundColors.buttons_secondary_secondary_default, foreground = MaterialTheme.groundColors.typography_labels_label_primary_normal)
                }
            }
        } else {
            ui.sourceBias?.takeIf { it != CoverageSourceBias.UNKNOWN }?.let {
                CoverageBiasTagV1(it)
                Unit
            }
            ui.sourceFactuality?.takeIf { it != CoverageSourceFactuality.UNKNOWN }?.let {
                CoverageFactualityTagV1(it)
                Unit
            }
            // Duplicate ownership values are shown once and UNKNOWN entries are dropped, so a list
            // such as CORPORATION, CORPORATION, UNKNOWN yields one tag.
            for (ownership in ui.sourceOwnership.distinct().filter { it != CoverageOwnership.UNKNOWN }) {
                CoverageOwnershipTagV1(ownership)
            }
        }
    }
}

@Composable
private fun CoverageBiasTagV1(bias: CoverageSourceBias) {
    // FAR_LEFT and LEFT share one label and one color, as do FAR_RIGHT and RIGHT, so the tag has
    // five visible grades; UNKNOWN maps to balanced even though the tag row filters it out before
    // calling.
    val result = when (bias) {
        CoverageSourceBias.FAR_LEFT, CoverageSourceBias.LEFT -> Res.string.publisher_analysis_bias_left
        CoverageSourceBias.LEAN_LEFT -> Res.string.publisher_analysis_bias_leans_left
        CoverageSourceBias.LEAN_RIGHT -> Res.string.publisher_analysis_bias_leans_right
        CoverageSourceBias.FAR_RIGHT, CoverageSourceBias.RIGHT -> Res.string.publisher_analysis_bias_right
        CoverageSourceBias.CENTER, CoverageSourceBias.UNKNOWN -> Res.string.publisher_analysis_bias_balanced
    }
    val text = stringResource(result)
    val background = when (bias) {
        CoverageSourceBias.FAR_LEFT, CoverageSourceBias.LEFT -> MaterialTheme.groundColors.analysis_bias_bias_left
        CoverageSourceBias.LEAN_LEFT -> MaterialTheme.groundColors.analysis_bias_bias_left_a33
        CoverageSourceBias.LEAN_RIGHT -> MaterialTheme.groundColors.analysis_bias_bias_right_a33
        CoverageSourceBias.FAR_RIGHT, CoverageSourceBias.RIGHT -> MaterialTheme.groundColors.analysis_bias_bias_right
        CoverageSourceBias.CENTER, CoverageSourceBias.UNKNOWN -> MaterialTheme.groundColors.fills_normal_fill_normal_min
    }
    // The four outer grades sit on full-strength bias colors and get inverted text; the leaning
    // and balanced grades keep normal text on their lighter fills.
    val strongBias = bias in setOf(CoverageSourceBias.FAR_LEFT, CoverageSourceBias.LEFT, CoverageSourceBias.FAR_RIGHT, CoverageSourceBias.RIGHT)
    val foreground = if (strongBias) {
        MaterialTheme.groundColors.typography_labels_label_primary_invert
    } else {
        MaterialTheme.groundColors.typography_labels_label_primary_normal
    }
    CoverageSourceTagV1(text, background, foreground)
}

@Composable
private fun CoverageFactualityTagV1(factuality: CoverageSourceFactuality) {
    val resolvedFactuality = when (factuality) {
        CoverageSourceFactuality.VERY_LOW -> Res.string.coverage_v1_very_low
        CoverageSourceFactuality.LOW -> Res.string.coverage_v1_low
        CoverageSourceFactuality.MIXED -> Res.string.coverage_v1_mixed
        CoverageSourceFactuality.HIGH -> Res.string.coverage_v1_high
        CoverageSourceFactuality.VERY_HIGH -> Res.string.coverage_v1_very_high
        // UNKNOWN leaves the composable before any text or tag is emitted, so an unknown
        // factuality draws nothing.
        CoverageSourceFactuality.UNKNOWN -> return
    }
    val background = when (factuality) {
        CoverageSourceFactuality.VERY_LOW -> MaterialTheme.groundColors.analysis_factuality_factuality_very_low
        CoverageSourceFactuality.LOW -> MaterialTheme.groundColors.analysis_factuality_factuality_low
        CoverageSourceFactuality.MIXED -> MaterialTheme.groundColors.analysis_factuality_factuality_mixed
        CoverageSourceFactuality.HIGH -> MaterialTheme.groundColors.analysis_factuality_factuality_high
        CoverageSourceFactuality.VERY_HIGH -> MaterialTheme.groundColors.analysis_factuality_factuality_very_high
        CoverageSourceFactuality.UNKNOWN -> return
    }
    // The grade word is resolved first and then inserted into the factuality tag string.
    val text = stringResource(Res.string.publisher_analysis_factuality_tag, stringResource(resolvedFactuality))
    // Only LOW and VERY_LOW use normal text; MIXED, HIGH and VERY_HIGH use inverted text on their
    // fills.
    val foreground = if (factuality == CoverageSourceFactuality.LOW || factuality == CoverageSourceFactuality.VERY_LOW) {
        MaterialTheme.groundColors.typography_labels_label_primary_normal
    } else {
        MaterialTheme.groundColors.typography_labels_label_primary_invert
    }
    CoverageSourceTagV1(text, background, foreground)
}

@Composable
private fun CoverageOwnershipTagV1(ownership: CoverageOwnership) {
    // Colors from fixedOwnershipLabelColors take precedence over both the theme background and the
    // light/dark foreground rule whenever the result is non-null.
    val colors = fixedOwnershipLabelColors(ownership.apiValue)
    val (label, defaultBackground) = when (ownership) {
        CoverageOwnership.CORPORATION -> Res.string.coverage_v1_corporation to MaterialTheme.groundColors.analysis_independence_corporation
        CoverageOwnership.GOVERNMENT -> Res.string.coverage_v1_government to MaterialTheme.groundColors.analysis_independence_government
        CoverageOwnership.INDEPENDENT -> Res.string.coverage_v1_independent to MaterialTheme.groundColors.analysis_independence_independent
        CoverageOwnership.INDIVIDUAL -> Res.string.coverage_v1_individual to MaterialTheme.groundColors.analysis_independence_individual
        CoverageOwnership.MEDIA_CONGLOMERATE -> Res.string.coverage_v1_conglomerate to MaterialTheme.groundColors.analysis_independence_media_conglomerate
        CoverageOwnership.PRIVATE_EQUITY -> Res.string.coverage_v1_private_equity to MaterialTheme.groundColors.analysis_independence_private_equity
        // TELECOM takes its default background from a standalone theme constant rather than from
        // groundColors.
        CoverageOwnership.TELECOM -> Res.string.coverage_v1_telecom to md_theme_owner_telecom_color
        CoverageOwnership.OTHER -> Res.string.coverage_v1_other to MaterialTheme.groundColors.analysis_independence_other
        CoverageOwnership.UNKNOWN -> return
    }
    // These four types get normal text on their default backgrounds; the other four get inverted
    // text. For example, INDIVIDUAL with no fixed colors gets the individual background with
    // inverted text.
    val lightBackground = ownership in setOf(CoverageOwnership.CORPORATION, CoverageOwnership.GOVERNMENT, CoverageOwnership.INDEPENDENT, CoverageOwnership.PRIVATE_EQUITY)
    val text = stringResource(label)
    val background = colors?.background ?: defaultBackground
    val foreground = if (colors != null) {
        colors.foreground
    } else if (lightBackground) {
        MaterialTheme.groundColors.typography_labels_label_primary_normal
    } else {
        MaterialTheme.groundColors.typography_labels_label_primary_invert
    }
    CoverageSourceTagV1(text, background, foreground)
}

@Composable
private fun CoverageSourceTagV1(text: String, background: Color, foreground: Color, minWidth: Int = 56) {
    // A blank string draws no tag at all, so a missing translation or an empty chip leaves no
    // empty colored box.
    if (text.isBlank()) return
    // The extra 1dp of bottom padding sits together with the font-padding-free text style to
    // position the text vertically within the 16dp tag.
    Box(modifier = Modifier.heightIn(min = 16.dp).widthIn(min = minWidth.dp).clip(tagShape).background(color = background).padding(start = 8.dp, end = 8.dp, bottom = 1.dp), contentAlignment = Alignment.Center) {
        Text(text = text, color = foreground, style = MaterialTheme.groundTypography.labelXs.withoutFontPadding())
    }
}

@Composable
private fun CoverageSourceBodyV1(ui: CoverageItemUi) {
    // A blank URL or a placeholder flag both remove the thumbnail, and with it the body's 64dp
    // minimum height.
    val mediaUrl = ui.mediaUrl?.takeUnless { it.isBlank() || ui.mediaIsPlaceholder }
    Row(modifier = Modifier.fillMaxWidth().then(run {
        if (mediaUrl != null) {
            Modifier.heightIn(min = 64.dp)
        } else {
            Modifier
        }
    }), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
        // The text column takes all width not used by the thumbnail, so the title wraps up to
        // three lines beside it.
        Column(modifier = Modifier.weight(1.0f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            ui.subtitle?.takeIf { it.isNotBlank() }?.let {
                Text(text = it, color = MaterialTheme.groundColors.typography_normal_text_normal_medium, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.groundTypography.bodySubtextBold.withoutFontPadding())
            }
            Text(text = ui.title, color = MaterialTheme.groundColors.typography_titles_titles_normal, overflow = TextOverflow.Ellipsis, maxLines = 3, style = MaterialTheme.groundTypography.sectionTitleSm.withoutFontPadding())
        }
        if (mediaUrl != null) {
            // Media whose width and height differ by at most 2 is shown as a square thumbnail.
            val squareMedia = ui.mediaWidth != null && ui.mediaHeight != null && abs(ui.mediaWidth - ui.mediaHeight) <= 2.0
            val mediaWidth = if (squareMedia) 64.dp else 96.dp
            // The height is fixed at 64dp whatever the width, and the crop scale fills the frame.
            Box(modifier = Modifier.width(mediaWidth).height(64.dp).clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.Center) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).data(mediaUrl).build(),
                    contentDescription = null,
                    imageLoader = SingletonImageLoader.get(LocalContext.current),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The play overlay uses the same rule as the podcast icon, so it is also shown
                // when the subtitle is non-null but blank.
                if (ui.type == CoverageItemType.ALTERNATIVE_MEDIA || ui.subtitle != null) {
                    Box(modifier = Modifier.size(36.dp).clip(CircleShape).background(color = MaterialTheme.groundColors.fills_overlays_fill_overlay), contentAlignment = Alignment.Center) {
                        Icon(painter = painterResource(Res.drawable.ic_m_play_alt_media), contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.groundColors.typography_normal_invert_text_invert_max)
                    }
                }
            }
        }
    }
}
