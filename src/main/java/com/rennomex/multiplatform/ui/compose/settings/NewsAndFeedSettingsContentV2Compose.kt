/*
 * Renders the news-and-feed settings screen as a scrolling list of three summary sections: topics,
 * locations and sources. The entry composable passes every callback into a list-scope builder,
 * which adds one item per section with a separator item between sections. Each section reads
 * fields of NewsAndFeedSettingsContent and wraps its body in SettingsSummarySection, a header with
 * an edit pill or lock icon above the body. Listed values and counts become annotated strings with
 * clickable link spans, and each tap is routed to a tab-selection or toggle callback. The only
 * state held here is the list scroll state and, per emphasized line, the last text layout used to
 * draw dashed underlines.
 */
package com.rennomex.multiplatform.ui.compose.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.design.newsAndFeedTopicSummary
import com.rennomex.multiplatform.ui.design.newsAndFeedTopicSummaryLink
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.NewsAndFeedSettingsContent
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.withoutFontPadding
import obdebex.ground_multiplatform.generated.resources.*
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Fills the available space with a lazy list whose state defaults to a remembered one, so callers
 * can hoist it to observe or restore scroll. All callbacks are passed through unchanged; this
 * composable adds no behaviour of its own.
 */
@Composable
internal fun NewsAndFeedSettingsContentV2Compose(
    content: NewsAndFeedSettingsContent,
    onTopicsTabSelected: (TopicsSettingsTab) -> Unit,
    onLocationsTabSelected: (LocationsSettingsTab) -> Unit,
    onSourcesTabSelected: (SourcesSettingsTab) -> Unit,
    onHidePaywallsToggled: (Boolean) -> Unit,
    onHidePaywallsClick: () -> Unit,
    onAutoTranslateToggled: (Boolean) -> Unit,
    onTranslationLanguageClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
) {
  LazyColumn(
      modifier =
          modifier
              .fillMaxSize(),
      state = state,
  ) {
    // Items are declared in a LazyListScope extension so the section layout stays apart from the
    // list container setup.
    buildNewsAndFeedItems(
        content = content,
        onTopicsTabSelected = onTopicsTabSelected,
        onLocationsTabSelected = onLocationsTabSelected,
        onSourcesTabSelected = onSourcesTabSelected,
        onHidePaywallsToggled = onHidePaywallsToggled,
        onHidePaywallsClick = onHidePaywallsClick,
        onAutoTranslateToggled = onAutoTranslateToggled,
        onTranslationLanguageClick = onTranslationLanguageClick,
    )
  }
}

/**
 * Adds exactly five items in a fixed order: topics, separator, locations, separator, sources. Each
 * section is a single item, so it scrolls and recomposes as one block rather than row by row.
 */
private fun LazyListScope.buildNewsAndFeedItems(
    content: NewsAndFeedSettingsContent,
    onTopicsTabSelected: (TopicsSettingsTab) -> Unit,
    onLocationsTabSelected: (LocationsSettingsTab) -> Unit,
    onSourcesTabSelected: (SourcesSettingsTab) -> Unit,
    onHidePaywallsToggled: (Boolean) -> Unit,
    onHidePaywallsClick: () -> Unit,
    onAutoTranslateToggled: (Boolean) -> Unit,
    onTranslationLanguageClick: () -> Unit,
) {
  item {
    // Receives only the two counts and the flag, not the whole content object.
    TopicsSection(
        hiddenTopicCount = content.hiddenTopicCount,
        followedTopicCount = content.followedTopicCount,
        topicVisibilityEnabled = content.topicVisibilityEnabled,
        onTopicsTabSelected = onTopicsTabSelected,
    )
  }
  // Uses a prebuilt item content held in a shared singleton object; the same pattern recurs before
  // the sources section.
  item(content = ComposableSingletons_NewsAndFeedSettingsContentV2ComposeKt.firstDividerItem)
  item {
    LocationsSection(
        latestHeadlineLocations = content.latestHeadlineLocations,
        usesCurrentLocation = content.usesCurrentLocation,
        localNewsLocations = content.localNewsLocations,
        onLocationsTabSelected = onLocationsTabSelected,
    )
  }
  item(content = ComposableSingletons_NewsAndFeedSettingsContentV2ComposeKt.secondDividerItem)
  item {
    SourcesSection(
        content = content,
        onSourcesTabSelected = onSourcesTabSelected,
        onHidePaywallsToggled = onHidePaywallsToggled,
        onHidePaywallsClick = onHidePaywallsClick,
        onAutoTranslateToggled = onAutoTranslateToggled,
        onTranslationLanguageClick = onTranslationLanguageClick,
    )
  }
}

/**
 * The header's edit action always opens the SUBSCRIBED tab. With topicVisibilityEnabled the body
 * has three outcomes: both counts zero gives one description; otherwise two count lines follow.
 * The followed count (showMore = true) opens SUBSCRIBED and the hidden count opens HIDDEN. For
 * example, followed 9 and hidden 0 gives a linked "9 …" line above a plain no-hidden-topics line.
 * With the flag off, a fixed description shows, plus a hidden-topics link only when
 * hiddenTopicCount is positive. The flag is also passed to withoutFontPadding for the title style.
 */
@Composable
private fun TopicsSection(
    hiddenTopicCount: Int,
    followedTopicCount: Int,
    topicVisibilityEnabled: Boolean,
    onTopicsTabSelected: (TopicsSettingsTab) -> Unit,
) {
  SettingsSummarySection(
      title = stringResource(Res.string.topics_settings_title),
      editDescription = stringResource(Res.string.settings_news_and_feed_edit_topics_accessibility),
      onEditClick = { onTopicsTabSelected(TopicsSettingsTab.SUBSCRIBED) },
      titleStyle =
          MaterialTheme.groundTypography
              .sectionTitleMd
              .withoutFontPadding(topicVisibilityEnabled),
  ) {
    if (topicVisibilityEnabled) {
      // Only when both counts are zero does the single description replace the two count lines;
      // one nonzero count is enough to show both lines.
      if (followedTopicCount == 0 && hiddenTopicCount == 0) {
        SummaryBodyText(
            text = stringResource(Res.string.settings_news_and_feed_topic_visibility_description),
            modifier = Modifier.padding(horizontal = 4.dp),
            style = MaterialTheme.groundTypography.newsAndFeedTopicSummary,
        )
      } else {
        // Both lines are always emitted in this branch, and each decides on its own whether it is
        // a link or plain text.
        Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
          TopicVisibilityCountText(
              count = followedTopicCount,
              showMore = true,
          ) {
            onTopicsTabSelected(TopicsSettingsTab.SUBSCRIBED)
          }
          TopicVisibilityCountText(
              count = hiddenTopicCount,
              showMore = false,
          ) {
            onTopicsTabSelected(TopicsSettingsTab.HIDDEN)
          }
        }
      }
    } else {
      SummaryBodyText(text = stringResource(Res.string.settings_news_and_feed_topics_description))
      // A zero or negative count shows no line at all here, unlike the visibility branch, which
      // shows a "none" text.
      if (hiddenTopicCount > 0) {
        // The count is passed twice to pluralStringResource: once to pick the plural form and once
        // as the format argument.
        EmphasizedBodyText(
            prefix = stringResource(Res.string.settings_news_and_feed_you_have),
            emphasized =
                pluralStringResource(
                    Res.plurals.settings_news_and_feed_hidden_topics,
                    hiddenTopicCount,
                    hiddenTopicCount,
                ),
            onClick = { onTopicsTabSelected(TopicsSettingsTab.HIDDEN) },
        )
      }
    }
  }
}

/**
 * Splits into headline locations and local news, separated by SummaryDivider. The edit action
 * opens BRIEFING, headline links open BRIEFING, and local-news links open LOCAL_NEWS.
 */
@Composable
private fun LocationsSection(
    latestHeadlineLocations: List<String>,
    usesCurrentLocation: Boolean,
    localNewsLocations: List<String>?,
    onLocationsTabSelected: (LocationsSettingsTab) -> Unit,
) {
  // Looked up once and shared by both value lists so they join values the same way.
  val conjunction = stringResource(Res.string.settings_news_and_feed_list_conjunction)
  // Puts the current-location label first when usesCurrentLocation is set, then the loaded places;
  // distinct keeps the first of any duplicates. For example, true with ["A", "A"] gives [label,
  // "A"]. buildList is inline, so the composable stringResource call is allowed inside it.
  val detectedLocalNews =
      buildList {
        if (usesCurrentLocation) {
          add(stringResource(Res.string.settings_news_and_feed_current_location))
        }
        addAll(localNewsLocations ?: emptyList())
      }.distinct()
  SettingsSummarySection(
      title = stringResource(Res.string.settings_news_and_feed_locations),
      editDescription =
          stringResource(Res.string.settings_news_and_feed_edit_locations_accessibility),
      onEditClick = { onLocationsTabSelected(LocationsSettingsTab.BRIEFING) },
  ) {
    if (latestHeadlineLocations.isEmpty()) {
      SummaryBodyText(stringResource(Res.string.settings_news_and_feed_latest_headlines_empty))
    } else {
      SummaryWithValues(
          prefix = stringResource(Res.string.settings_news_and_feed_latest_headlines_prefix),
          values = latestHeadlineLocations,
          conjunction = conjunction,
      ) {
        onLocationsTabSelected(LocationsSettingsTab.BRIEFING)
      }
    }
    SummaryDivider()
    // Null is checked before the merged list. A failed load therefore shows the failure text even
    // when the current-location label would have made the list non-empty.
    if (localNewsLocations == null) {
      SummaryBodyText(stringResource(Res.string.locations_settings_load_failed))
    } else if (detectedLocalNews.isEmpty()) {
      // Reached only when the loaded list is empty and the current location is not used.
      SummaryBodyText(stringResource(Res.string.settings_news_and_feed_local_news_empty))
    } else {
      SummaryWithValues(
          prefix = stringResource(Res.string.settings_news_and_feed_local_news_prefix),
          values = detectedLocalNews,
          conjunction = conjunction,
      ) {
        onLocationsTabSelected(LocationsSettingsTab.LOCAL_NEWS)
      }
    }
  }
}

/**
 * Holds the sources summary with zero bottom padding, then a 48dp gap and the switch and link
 * rows. When sourcesLocked is set, the header shows a lock icon and gets a different accessibility
 * label. The edit action still calls onSourcesTabSelected with HIDDEN either way.
 */
@Composable
private fun SourcesSection(
    content: NewsAndFeedSettingsContent,
    onSourcesTabSelected: (SourcesSettingsTab) -> Unit,
    onHidePaywallsToggled: (Boolean) -> Unit,
    onHidePaywallsClick: () -> Unit,
    onAutoTranslateToggled: (Boolean) -> Unit,
    onTranslationLanguageClick: () -> Unit,
) {
  val conjunction = stringResource(Res.string.settings_news_and_feed_list_conjunction)
  Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
  ) {
    SettingsSummarySection(
        title = stringResource(Res.string.settings_news_and_feed_sources),
        editDescription =
            stringResource(
                if (content.sourcesLocked) {
                  Res.string.settings_unlock_sources_accessibility
                } else {
                  Res.string.settings_news_and_feed_edit_sources_accessibility
                },
            ),
        onEditClick = { onSourcesTabSelected(SourcesSettingsTab.HIDDEN) },
        bottomPadding = 0.dp,
        locked = content.sourcesLocked,
    ) {
      // The empty message appears only when neither list has entries; otherwise each non-empty
      // list gets its own linked line.
      if (content.hiddenSources.isEmpty() && content.editedBiasSources.isEmpty()) {
        SummaryBodyText(stringResource(Res.string.settings_news_and_feed_sources_empty))
      } else {
        if (content.hiddenSources.isNotEmpty()) {
          SummaryWithValues(
              prefix = stringResource(Res.string.settings_news_and_feed_hidden_sources_prefix),
              values = content.hiddenSources,
              conjunction = conjunction,
          ) {
            onSourcesTabSelected(SourcesSettingsTab.HIDDEN)
          }
        }
        // The divider sits between the two lines only when both are present, so a single line
        // never has a stray divider.
        if (content.hiddenSources.isNotEmpty() && content.editedBiasSources.isNotEmpty()) {
          SummaryDivider()
        }
        if (content.editedBiasSources.isNotEmpty()) {
          SummaryWithValues(
              prefix = stringResource(Res.string.settings_news_and_feed_edited_bias_sources_prefix),
              values = content.editedBiasSources,
              conjunction = conjunction,
          ) {
            onSourcesTabSelected(SourcesSettingsTab.EDIT_BIAS)
          }
        }
      }
    }
    Spacer(modifier = Modifier.height(48.dp))
    // The paywall row is drawn only for a non-null item, and its text is replaced by the localized
    // label through copy.
    content.hidePaywallsItem?.let { item ->
      SettingsOptionWithSwitchV1Compose(
          item = item.copy(text = stringResource(Res.string.settings_hide_paywalls)),
          onClick = onHidePaywallsClick,
          onCheckedChange = onHidePaywallsToggled,
      )
    }
    // This divider is drawn whether or not the paywall row above exists.
    PreferenceDivider()
    // Always shown. Its text and description are overwritten with localized strings, and the row
    // click gets an empty lambda, so the switch callback is the only handler that reaches the
    // caller.
    SettingsOptionWithSwitchV1Compose(
        item =
            content.autoTranslateItem.copy(
                text = stringResource(Res.string.settings_news_and_feed_translation),
                description = stringResource(Res.string.settings_auto_translate_subtext),
            ),
        onClick = {},
        onCheckedChange = onAutoTranslateToggled,
    )
    // The language row and its own divider appear only when the item is non-null. The item's
    // description is shown as the current value.
    content.translationLanguageItem?.let { item ->
      PreferenceDivider()
      DisplaySettingsLinkRowCompose(
          text = stringResource(Res.string.settings_translation_language),
          description = item.description,
          onClick = onTranslationLanguageClick,
      )
    }
    // Trailing space at the end of the list.
    Spacer(modifier = Modifier.height(72.dp))
  }
}

/**
 * Inset 16dp on both sides, unlike the full-width section and summary dividers that share its
 * colour.
 */
@Composable
private fun PreferenceDivider() {
  HorizontalDivider(
      modifier = Modifier.padding(horizontal = 16.dp),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
  )
}

/**
 * Full-width divider, internal so other screens can use it.
 */
@Composable
internal fun SectionDivider() {
  HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
}

/**
 * The title is marked as a heading for accessibility, and a weighted spacer pushes the action to
 * the trailing edge. The outer Box carries the click, with Role.Button and editDescription as the
 * click label. The inner pill is 28dp tall. When locked, it is also 28dp wide with no side
 * padding, giving a circle around a 16dp lock icon. When unlocked, it wraps the edit text with
 * 12dp side padding. The 1000dp corner radius exceeds half the height, so the ends are fully
 * rounded.
 */
@Composable
private fun SectionHeader(
    title: String,
    editDescription: String,
    onEditClick: () -> Unit,
    locked: Boolean = false,
    titleStyle: TextStyle = MaterialTheme.groundTypography.sectionTitleMd,
) {
  Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
        text = title,
        modifier = Modifier.semantics { heading() },
        color = MaterialTheme.groundColors.typography_normal_text_normal_max,
        style = titleStyle,
    )
    Spacer(Modifier.weight(1f))
    Box(
        modifier =
            Modifier
                .clickable(
                    onClickLabel = editDescription,
                    role = Role.Button,
                    onClick = onEditClick,
                ),
        contentAlignment = Alignment.Center,
    ) {
      Box(
          modifier =
              Modifier
                  .height(28.dp)
                  .then(if (locked) Modifier.width(28.dp) else Modifier)
                  .background(
                      color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
                      shape = RoundedCornerShape(1000.dp),
                  )
                  .padding(horizontal = if (locked) 0.dp else 12.dp),
          contentAlignment = Alignment.Center,
      ) {
        if (locked) {
          // Repeats editDescription as the icon's content description, so the icon has a spoken
          // label alongside the click label.
          Icon(
              painter = painterResource(Res.drawable.ic_m_utility_locked_v1),
              contentDescription = editDescription,
              modifier = Modifier.size(16.dp),
              tint = MaterialTheme.groundColors.typography_labels_label_primary_normal,
          )
        } else {
          Text(
              text = stringResource(Res.string.settings_edit_action),
              color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
              style = MaterialTheme.groundTypography.utilitySm,
          )
        }
      }
    }
  }
}

/**
 * Adds 16dp padding at the start, top and end, with a caller-chosen bottom padding that defaults
 * to 48dp. A 24dp gap separates the header from the body column, and the body lays out its
 * children from the top.
 */
@Composable
private fun SettingsSummarySection(
    title: String,
    editDescription: String,
    onEditClick: () -> Unit,
    bottomPadding: Dp = 48.dp,
    locked: Boolean = false,
    titleStyle: TextStyle = MaterialTheme.groundTypography.sectionTitleMd,
    content: @Composable () -> Unit,
) {
  Column(
      modifier =
          Modifier
              .fillMaxWidth()
              .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = bottomPadding),
      verticalArrangement = Arrangement.spacedBy(24.dp),
  ) {
    SectionHeader(
        title = title,
        editDescription = editDescription,
        onEditClick = onEditClick,
        locked = locked,
        titleStyle = titleStyle,
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
      content()
    }
  }
}

/**
 * The default modifier adds 14dp vertical padding. Any modifier passed in replaces it entirely:
 * TopicsSection passes horizontal padding only, and the count lines pass a bare Modifier, which
 * removes the padding.
 */
@Composable
private fun SummaryBodyText(
    text: String,
    modifier: Modifier = Modifier.padding(vertical = 14.dp),
    style: TextStyle = MaterialTheme.groundTypography.bodyNormal,
) {
  Text(
      text = text,
      modifier = modifier,
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      style = style,
  )
}

/**
 * Used between the two halves of a section body.
 */
@Composable
private fun SummaryDivider() {
  HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
}

/**
 * Appends a newline to the prefix so the values start on their own line. Every value link calls
 * the same onClick, so a tap on any value opens the same tab. The link style takes bodyNormalLink
 * with the strongest text colour and an underline.
 */
@Composable
private fun SummaryWithValues(
    prefix: String,
    values: List<String>,
    conjunction: String,
    onClick: () -> Unit,
) {
  val linkStyle =
      MaterialTheme.groundTypography.bodyNormalLink.toSpanStyle().copy(
          color = MaterialTheme.groundColors.typography_normal_text_normal_max,
          textDecoration = TextDecoration.Underline,
      )
  Text(
      text = emphasizedValuesText(
          prefix = prefix + "\n",
          values = values,
          conjunction = conjunction,
          emphasizedStyle = linkStyle,
          onClick = onClick,
      ),
      modifier = Modifier.padding(vertical = 14.dp),
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      style = MaterialTheme.groundTypography.bodyNormal,
  )
}

/**
 * A period is appended to the emphasized phrase. With customUnderline, the span carries no text
 * decoration; instead, drawBehind draws dashed lines from the most recent text layout. Otherwise
 * the span gets a normal underline.
 */
@Composable
private fun EmphasizedBodyText(
    prefix: String,
    emphasized: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.padding(vertical = 14.dp),
    customUnderline: Boolean = false,
    textStyle: TextStyle = MaterialTheme.groundTypography.bodyNormal,
    linkStyle: TextStyle = MaterialTheme.groundTypography.bodyNormalLink,
) {
  val emphasizedText = "$emphasized."
  val emphasizedColor = MaterialTheme.groundColors.typography_normal_text_normal_max
  // Keyed on both strings, so a text change clears the stored layout to null until onTextLayout
  // delivers the new one. This keeps underlines from being drawn from a stale layout.
  var textLayoutResult by remember(prefix, emphasizedText) { mutableStateOf<TextLayoutResult?>(null) }
  val linkTextStyle =
      linkStyle.toSpanStyle().copy(
          color = emphasizedColor,
          textDecoration =
              if (customUnderline) {
                TextDecoration.None
              } else {
                TextDecoration.Underline
              },
      )
  Text(
      text =
          emphasizedText(
              prefix = prefix,
              emphasized = emphasizedText,
              emphasizedStyle = linkTextStyle,
              onClick = onClick,
          ),
      modifier =
          modifier.then(
              if (customUnderline) {
                // Reads the layout state inside the draw lambda, so a new layout triggers a
                // redraw. Nothing is drawn before the first layout arrives.
                Modifier.drawBehind {
                  drawUnderlines(
                      prefix = prefix,
                      emphasized = emphasizedText,
                      color = emphasizedColor,
                      textLayoutResult = textLayoutResult,
                  )
                }
              } else {
                Modifier
              },
          ),
      color = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      style = textStyle,
      onTextLayout = { textLayoutResult = it },
  )
}

// Draws a dashed underline below the emphasized part, one segment per text line it spans.
private fun DrawScope.drawUnderlines(
    prefix: String,
    emphasized: String,
    color: Color,
    textLayoutResult: TextLayoutResult?,
) {
  // No layout yet means no lines are drawn.
  val layout = textLayoutResult ?: return
  // The emphasized phrase starts right after the prefix, because emphasizedText appends the prefix
  // first. linkEnd is exclusive.
  val linkStart = prefix.length
  val linkEnd = linkStart + emphasized.length
  val underlineWidth = 1.dp.toPx()
  val firstLine = layout.getLineForOffset(linkStart)
  // Uses the last character's offset to find the last line. The phrase always ends with a period
  // here, so it is never empty.
  val lastLine = layout.getLineForOffset(linkEnd - 1)
  for (line in firstLine..lastLine) {
    val startOffset = maxOf(linkStart, layout.getLineStart(line))
    val endOffset = minOf(linkEnd, layout.getLineEnd(line, visibleEnd = true))
    if (startOffset >= endOffset) continue
    // Raised by one stroke width so the line stays inside the line box.
    val y = layout.getLineBottom(line) - underlineWidth
    drawLine(
        color = color,
        start = Offset(layout.getHorizontalPosition(startOffset, usePrimaryDirection = true), y),
        end = Offset(layout.getHorizontalPosition(endOffset, usePrimaryDirection = true), y),
        strokeWidth = underlineWidth,
        cap = StrokeCap.Round,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(underlineWidth, 2.dp.toPx())),
    )
  }
}

/**
 * A zero count gives plain, non-clickable text chosen by showMore. A nonzero count gives "you
 * have" followed by a plural phrase linked to onClick, using the topic-summary styles and the
 * dashed custom underline. Both cases pass a bare Modifier, so the count lines carry no padding.
 */
@Composable
private fun TopicVisibilityCountText(
    count: Int,
    showMore: Boolean,
    onClick: () -> Unit,
) {
  if (count == 0) {
    SummaryBodyText(
        text =
            stringResource(
                if (showMore) {
                  Res.string.settings_news_and_feed_no_show_more_topics
                } else {
                  Res.string.settings_news_and_feed_no_show_less_topics
                },
            ),
        modifier = Modifier,
        style = MaterialTheme.groundTypography.newsAndFeedTopicSummary,
    )
  } else {
    EmphasizedBodyText(
        prefix = stringResource(Res.string.settings_news_and_feed_you_have),
        emphasized =
            pluralStringResource(
                if (showMore) {
                  Res.plurals.settings_news_and_feed_show_more_topics
                } else {
                  Res.plurals.settings_news_and_feed_show_less_topics
                },
                count,
                count,
            ),
        onClick = onClick,
        modifier = Modifier,
        customUnderline = true,
        textStyle = MaterialTheme.groundTypography.newsAndFeedTopicSummary,
        linkStyle = MaterialTheme.groundTypography.newsAndFeedTopicSummaryLink,
    )
  }
}

/**
 * Appends the prefix, then records the current length as the link start. The emphasized text is
 * appended under the pushed style, and the style is popped. A clickable link annotation then
 * covers exactly start up to the new length. The link styles repeat emphasizedStyle so the span
 * looks the same as plain styled text.
 */
fun emphasizedText(
    prefix: String,
    emphasized: String,
    emphasizedStyle: SpanStyle,
    onClick: () -> Unit,
): AnnotatedString {
  return buildAnnotatedString {
    append(prefix)
    val start = length
    pushStyle(emphasizedStyle)
    append(emphasized)
    pop()
    addLink(
        LinkAnnotation.Clickable(
            tag = "edit-settings-summary",
            styles = TextLinkStyles(style = emphasizedStyle),
          ) {
            onClick()
          },
        start = start,
        end = length,
    )
  }
}

/**
 * Each value becomes its own clickable span, and its trailing punctuation sits inside the span and
 * style. The separators between values sit outside the spans. Three values ["A","B","C"] with
 * conjunction "and" give "A, B, and C."; two give "A and B."; one gives "A.". An empty list leaves
 * only the prefix, with no period.
 */
fun emphasizedValuesText(
    prefix: String,
    values: List<String>,
    conjunction: String,
    emphasizedStyle: SpanStyle,
    onClick: () -> Unit,
): AnnotatedString {
  return buildAnnotatedString {
    append(prefix)
    values.forEachIndexed { index, value ->
      val start = length
      pushStyle(emphasizedStyle)
      append(value)
      // A value gets a period if it is the last one. Otherwise it gets a comma only in lists
      // longer than two, which yields the serial comma before the conjunction.
      when {
        index == values.lastIndex -> append(".")
        values.size > 2 -> append(",")
      }
      pop()
      addLink(
          LinkAnnotation.Clickable(
              tag = "edit-settings-summary",
              styles = TextLinkStyles(style = emphasizedStyle),
          ) {
            onClick()
          },
          start = start,
          end = length,
      )
      // The conjunction goes only between the last two values.
      if (index < values.lastIndex) {
        append(if (index == values.lastIndex - 1) " $conjunction " else " ")
      }
    }
  }
}

/**
 * Builds sample content for previews. Three headline values exercise the comma-and-conjunction
 * path. The current location plus two places give three local-news values. Counts of 4 hidden and
 * 9 followed make both topic lines links when topic visibility is enabled. With sourcesLocked set,
 * the sources header shows the lock icon.
 */
internal fun createPreviewContent() =
    NewsAndFeedSettingsContent(
        hiddenTopicCount = 4,
        latestHeadlineLocations =
            listOf(
                "Top International",
                "Top Canada",
                "Top United Kingdom",
            ),
        usesCurrentLocation = true,
        localNewsLocations =
            listOf(
                "San Francisco, USA",
                "Norwich, UK",
            ),
        hiddenSources =
            listOf(
                "Huffington Post",
                "DJ Times",
            ),
        editedBiasSources =
            listOf(
                "BBC News",
                "Reuters",
                "Associated Press News",
            ),
        hidePaywallsItem =
            SettingsItem(
                MenuType.HIDE_PAYWALLS,
                text = "Hide Sources with Paywalls",
                value = true,
            ),
        autoTranslateItem =
            SettingsItem(
                MenuType.AUTO_TRANSLATE,
                text = "Translation",
                description = "Automatically translates news articles into your selected translation language",
                value = true,
            ),
        translationLanguageItem =
            SettingsItem(
                MenuType.LANGUAGE,
                text = "Translation Language",
                description = "English",
            ),
        followedTopicCount = 9,
        sourcesLocked = true,
    )
