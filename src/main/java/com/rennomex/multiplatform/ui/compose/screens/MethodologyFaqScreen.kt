/*
 * Renders a methodology FAQ screen that shows a loading screen, an error message with a retry
 * button, or a list of collapsible sections, depending on which UiStateBiasInfo case arrives. In
 * the content case, each entry of MethodologyFaqSection becomes one lazy-list row whose header
 * opens and closes its body. The ids of the open sections are kept in saveable state keyed by the
 * requested section id, so that section starts expanded and the list starts scrolled to it. Open
 * sections that have a matching label show a dashed-underlined link, which calls one of three
 * optional about callbacks with a URL from Configuration and a localized title. Data flows from
 * MethodologyFaqScreen to MethodologyFaqContent, then MethodologyFaqSectionItem, then
 * MethodologyFaqLearnMore.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.bias.MethodologyFaqTopBar
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.UiStateBiasInfo
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_title
import obdebex.ground_multiplatform.generated.resources.coverage_v1_collapsed
import obdebex.ground_multiplatform.generated.resources.coverage_v1_expanded
import obdebex.ground_multiplatform.generated.resources.factuality_ratings
import obdebex.ground_multiplatform.generated.resources.factuality_title
import obdebex.ground_multiplatform.generated.resources.generic_error
import obdebex.ground_multiplatform.generated.resources.ic_m_profile_chevron_right
import obdebex.ground_multiplatform.generated.resources.learn_more
import obdebex.ground_multiplatform.generated.resources.media_bias_ratings
import obdebex.ground_multiplatform.generated.resources.ownership_categories
import obdebex.ground_multiplatform.generated.resources.ownership_title
import obdebex.ground_multiplatform.generated.resources.retry
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Hosts the FAQ in a Scaffold with a collapsing top bar. Each about callback is nullable, and a
 * null callback makes the matching link do nothing when clicked, because it is called with a safe
 * call.
 */
@Composable
internal fun MethodologyFaqScreen(
    info: UiStateBiasInfo,
    onBiasAboutClick: ((url: String, title: String) -> Unit)?,
    onFactualityAboutClick: ((url: String, title: String) -> Unit)?,
    onOwnershipAboutClick: ((url: String, title: String) -> Unit)?,
    onRetry: () -> Unit,
    onBackClick: () -> Unit,
) {
    val topAppBarState = rememberTopAppBarState()
    // With exit-until-collapsed behavior, the bar shrinks while the content scrolls up and expands
    // again only once the content has scrolled back to its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)

    // The nestedScroll modifier forwards scroll deltas from the LazyColumn below to the top bar's
    // scroll behavior. Without it, the bar would never collapse.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { MethodologyFaqTopBar(scrollBehavior, onBackClick) },
        containerColor = MaterialTheme.groundColors.backgrounds_page_primary,
    ) { padding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .consumeWindowInsets(padding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each state fills the whole area under the top bar, so only one of the content,
            // loading and error views is present at a time.
            when (info) {
                is UiStateBiasInfo.Content -> {
                    MethodologyFaqContent(
                        sectionId = info.section,
                        configuration = info.configuration,
                        onBiasAboutClick = onBiasAboutClick,
                        onFactualityAboutClick = onFactualityAboutClick,
                        onOwnershipAboutClick = onOwnershipAboutClick,
                    )
                }

                is UiStateBiasInfo.Loading -> {
                    LoadingScreen()
                }

                is UiStateBiasInfo.Error -> {
                    // The error message and the retry button are centered in the padded area.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .padding(24.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(Res.string.generic_error),
                            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
                            style = MaterialTheme.groundTypography.sectionTitleMd,
                        )
                        // Retry only calls onRetry. This screen changes what it shows only when
                        // the caller passes a new info value.
                        Button(
                            onClick = onRetry,
                            modifier = Modifier.padding(top = 16.dp),
                        ) {
                            Text(text = stringResource(Res.string.retry))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out every FAQ section in enum order and owns the set of expanded section ids. It also maps
 * each section's learn-more click to the matching about callback and Configuration URL.
 */
@Composable
private fun MethodologyFaqContent(
    sectionId: String?,
    configuration: Configuration,
    onBiasAboutClick: ((url: String, title: String) -> Unit)?,
    onFactualityAboutClick: ((url: String, title: String) -> Unit)?,
    onOwnershipAboutClick: ((url: String, title: String) -> Unit)?,
) {
    // When fromId yields null, no section starts expanded and the list starts at its first item.
    val initialSection = MethodologyFaqSection.fromId(sectionId)
    // Keying rememberSaveable on sectionId keeps the user's open and closed choices across
    // recreation. When a different sectionId arrives, the choices reset so that only the newly
    // requested section is open.
    var expandedIds by
        rememberSaveable(sectionId) {
            mutableStateOf(listOfNotNull(initialSection?.id))
        }
    // The ordinal equals the item index because the items are emitted in entries order. This
    // initial index is applied only when the list state is first created.
    val listState =
        rememberLazyListState(
            initialFirstVisibleItemIndex = initialSection?.ordinal ?: 0,
        )
    // These titles are resolved during composition because stringResource is composable and cannot
    // be called inside the click lambda below.
    val biasTitle = stringResource(Res.string.bias_title)
    val factualityTitle = stringResource(Res.string.factuality_title)
    val ownershipTitle = stringResource(Res.string.ownership_title)
    // The color is read here because MaterialTheme is composable and the drawBehind block is not.
    val dividerColor = MaterialTheme.groundColors.strokes_opaque_stroke_min
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
    ) {
        val sections = MethodologyFaqSection.entries
        // Using section.id as the key keeps each row's identity stable. The ids must be unique
        // across entries, because LazyColumn rejects duplicate keys.
        itemsIndexed(
            sections,
            key = { _, section -> section.id },
        ) { index, section ->
            val isExpanded = section.id in expandedIds
            // The last row gets extra bottom padding in MethodologyFaqSectionItem and has no
            // divider below it.
            val isLast = index == MethodologyFaqSection.entries.lastIndex
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .drawBehind {
                            // Divider under every section except the last one
                            if (index < MethodologyFaqSection.entries.lastIndex) {
                                // The line is centered half a stroke above the bottom edge so that
                                // the whole stroke stays inside the row. For example, with a 2px
                                // stroke on a 100px row, y is 99 and the line covers 98 to 100.
                                val strokeWidth = 1.dp.toPx()
                                val y = size.height - strokeWidth / 2
                                drawLine(
                                    color = dividerColor,
                                    start = Offset(0f, y),
                                    end = Offset(size.width, y),
                                    strokeWidth = strokeWidth,
                                )
                            }
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                // Toggling replaces the list with a new one instead of mutating it, so the state
                // write triggers recomposition. An id is added only when it is absent, so the list
                // never holds duplicates.
                MethodologyFaqSectionItem(
                    section = section,
                    expanded = isExpanded,
                    isLast = isLast,
                    onToggle = {
                        expandedIds =
                            if (isExpanded) {
                                expandedIds - section.id
                            } else {
                                expandedIds + section.id
                            }
                    },
                    onLearnMoreClick = {
                        when (section) {
                            // Both bias sections open the same bias URL. Any section not named
                            // here ignores the click, which matches the sections that get no link
                            // label in MethodologyFaqSectionItem.
                            MethodologyFaqSection.BIAS,
                            MethodologyFaqSection.BIAS_RATINGS,
                            -> onBiasAboutClick?.invoke(configuration.biasAbout, biasTitle)

                            MethodologyFaqSection.FACTUALITY_RATINGS ->
                                onFactualityAboutClick?.invoke(configuration.factualityAbout, factualityTitle)

                            MethodologyFaqSection.OWNERSHIP_RATINGS ->
                                onOwnershipAboutClick?.invoke(configuration.ownershipAbout, ownershipTitle)

                            else -> Unit
                        }
                    },
                )
            }
        }
    }
}

/**
 * Draws one section: a tappable header with a title and a rotating chevron, then the animated body
 * with an optional learn-more link.
 */
@Composable
private fun MethodologyFaqSectionItem(
    section: MethodologyFaqSection,
    expanded: Boolean,
    isLast: Boolean,
    onToggle: () -> Unit,
    onLearnMoreClick: () -> Unit,
) {
    val title = stringResource(section.title)
    // Accessibility services announce this label as the header's state, so it flips between the
    // expanded and collapsed strings.
    val stateLabel =
        stringResource(
            if (expanded) {
                Res.string.coverage_v1_expanded
            } else {
                Res.string.coverage_v1_collapsed
            },
        )
    // The chevron turns clockwise from 0 to 90 degrees over 200 ms, so the right-pointing icon
    // points down while the section is open.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) 90f else 0f,
        animationSpec = tween(durationMillis = 200),
    )
    // Closed headers get 24dp above and below, or 72dp below on the last row. Open headers get
    // 16dp and 8dp, and the body adds 48dp at the bottom, or 72dp on the last row. The last row
    // therefore always ends 72dp from the bottom.
    val headerTopPadding = if (expanded) 16.dp else 24.dp
    val headerBottomPadding = if (expanded) 8.dp else if (isLast) 72.dp else 24.dp

    Column(modifier = Modifier.fillMaxWidth()) {
        // The clickable and semantics modifiers come before the padding, so the padded area also
        // responds to taps. The 28dp minimum height matches the chevron circle.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        role = Role.Button,
                        onClick = onToggle,
                    ).semantics { stateDescription = stateLabel }
                    .padding(horizontal = 16.dp)
                    .padding(top = headerTopPadding, bottom = headerBottomPadding)
                    .heightIn(min = 28.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier =
                    Modifier
                        .weight(1f)
                        .semantics { heading() },
                color = MaterialTheme.groundColors.typography_titles_titles_normal,
                style = MaterialTheme.groundTypography.sectionTitleLg.withoutFontPadding(),
            )
            // Aligning the circle to the top keeps it next to the first line when the title wraps
            // onto several lines.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.Top)
                        .size(28.dp)
                        .background(
                            color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
                            shape = CircleShape,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has no content description because the header row already exposes the
                // title as a heading and the state label.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_profile_chevron_right),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(16.dp)
                            .rotate(arrowRotation),
                    tint = MaterialTheme.groundColors.typography_titles_titles_normal,
                )
            }
        }
        // The body expands and fades in and out over 200 ms, the same duration as the chevron
        // rotation.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(durationMillis = 200)) + fadeIn(animationSpec = tween(durationMillis = 200)),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 200)) + fadeOut(animationSpec = tween(durationMillis = 200)),
        ) {
            Column(
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = if (isLast) 72.dp else 48.dp,
                    ),
            ) {
                // The body uses a tight 1.1em line height and a 0.79 alpha on the high text color.
                // The link below uses the same alpha color.
                Text(
                    text = stringResource(section.body),
                    color = MaterialTheme.groundColors.typography_normal_text_normal_high.copy(alpha = 0.79f),
                    style = MaterialTheme.groundTypography.bodyNormal.copy(lineHeight = 1.1.em).withoutFontPadding(),
                )
                // A null label means the section has no link, so neither the spacer nor the link
                // is drawn.
                val learnMoreLabelRes =
                    when (section) {
                        MethodologyFaqSection.BIAS,
                        MethodologyFaqSection.BIAS_RATINGS,
                        -> Res.string.media_bias_ratings
                        MethodologyFaqSection.FACTUALITY_RATINGS -> Res.string.factuality_ratings
                        MethodologyFaqSection.OWNERSHIP_RATINGS -> Res.string.ownership_categories
                        else -> null
                    }
                if (learnMoreLabelRes != null) {
                    Spacer(
                        modifier = Modifier.height(17.6.dp),
                    )

                    MethodologyFaqLearnMore(
                        text = stringResource(learnMoreLabelRes),
                        onLearnMoreClick = onLearnMoreClick,
                    )
                }
            }
        }
    }
}

/**
 * Shows the learn_more label followed by the section-specific text. Only the part after the label
 * and its space is clickable, and that part gets a dashed underline drawn by hand.
 */
@Composable
private fun MethodologyFaqLearnMore(
    text: String,
    onLearnMoreClick: () -> Unit,
) {
    val learnMoreLabel = stringResource(Res.string.learn_more)
    val prefix = "$learnMoreLabel "
    val inactiveColor = MaterialTheme.groundColors.typography_normal_text_normal_high.copy(alpha = 0.79f)
    val methodologyStyle = MaterialTheme.groundTypography.bodyNormalLink.toSpanStyle()
    val annotated =
        buildAnnotatedString {
            append(prefix)
            append(text)
            // The link runs from the end of the prefix to the builder's current length, which is
            // the end of the text. For example, a 10-character label gives an 11-character prefix,
            // so the link starts at offset 11.
            addLink(
                clickable =
                    LinkAnnotation.Clickable(
                        tag = "methodology",
                        styles =
                            TextLinkStyles(
                                style =
                                    methodologyStyle.copy(
                                        color = inactiveColor,
                                        textDecoration = TextDecoration.None,
                                    ),
                            ),
                        linkInteractionListener =
                            remember(onLearnMoreClick) {
                                // Remembering the listener on onLearnMoreClick keeps the same
                                // instance until the callback itself changes.
                                LinkInteractionListener {
                                    onLearnMoreClick()
                                }
                            },
                    ),
                start = prefix.length,
                end = length,
            )
        }
    // The layout result is read only inside drawBehind, so each new result triggers a redraw
    // rather than a recomposition. Drawing is skipped while the result is still null.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = annotated,
        modifier =
            Modifier
                .fillMaxWidth()
                .drawBehind {
                    // Dashed underline below the link part of every line it spans
                    val layout = textLayoutResult ?: return@drawBehind
                    val strokeWidth = 1.dp.toPx()
                    // These are the first and last lines holding link characters. The last line
                    // comes from the final character's offset, not from the text length.
                    val firstLine = layout.getLineForOffset(prefix.length)
                    val lastLine = layout.getLineForOffset(annotated.lastIndex)
                    for (lineIndex in firstLine..lastLine) {
                        // Each line's range is clipped to the link range, and the line end
                        // excludes trailing whitespace. For example, a line covering offsets 0 to
                        // 20 with a prefix length of 11 is underlined from offset 11.
                        val lineStart = maxOf(prefix.length, layout.getLineStart(lineIndex))
                        val lineEnd = minOf(annotated.length, layout.getLineEnd(lineIndex, true))
                        // This skips lines with no link characters left after clipping, such as a
                        // line that ends exactly where the prefix ends.
                        if (lineStart >= lineEnd) continue
                        // The extent comes from the first and last character boxes. Taking the
                        // minimum of the left edges and the maximum of the right edges gives the
                        // correct span even when right-to-left text puts the first character on
                        // the right.
                        val startBox = layout.getBoundingBox(lineStart)
                        val endBox = layout.getBoundingBox(lineEnd - 1)
                        // The line sits one stroke width above the bottom of the text line, inside
                        // the line's bounds.
                        val y = layout.getLineBottom(lineIndex) - strokeWidth
                        // Each dash is as long as the stroke is thick, with a 2dp gap between
                        // dashes. The round cap adds half a stroke at each end of every dash.
                        drawLine(
                            color = inactiveColor,
                            start = Offset(minOf(startBox.left, endBox.left), y),
                            end = Offset(maxOf(startBox.right, endBox.right), y),
                            strokeWidth = strokeWidth,
                            cap = StrokeCap.Round,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(strokeWidth, 2.dp.toPx())),
                        )
                    }
                },
        color = inactiveColor,
        onTextLayout = { textLayoutResult = it },
        style = MaterialTheme.groundTypography.bodyNormal.withoutFontPadding(),
    )
}
