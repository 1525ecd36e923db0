/*
 * Renders one feed card by sending it to the layout composable that matches its type, inside a
 * provider that publishes render settings read from app preferences. FeedCardV1Compose handles
 * both story and topic cards, while StoryCardV1Compose works out each story's compact state and
 * final layout through resolveRenderedStoryCardV1 and resolveStoryCardTypeV1. Settings reach the
 * layouts through LocalFeedCardV1RenderSettings, which FeedCardV1RenderSettingsProvider refreshes
 * whenever a matching settings-change event arrives. Without an environment the provider adds
 * nothing, so nested calls see the settings of the nearest enclosing provider.
 */
package com.rennomex.multiplatform.ui.compose.feedcards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.feed.FeedCardV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardTypeV1
import com.rennomex.multiplatform.ui.domain.feed.TopicCardV1

import kotlinx.coroutines.flow.filter

/**
 * Shared Compose rendering entrypoint for feed cards (`Story` or `Topic` aggregate).
 */
@Composable
fun FeedCardV1Compose(
  card: FeedCardV1,
  onStoryClick: (StoryCardV1) -> Unit,
  onStoryCtaClick: ((StoryCardV1) -> Unit)?,
  onTopicHeaderClick: (TopicCardV1) -> Unit,
  onTopicFooterClick: ((TopicCardV1) -> Unit)?,
  modifier: Modifier = Modifier,
  loader: ImageLoader? = null,
  environment: MultiplatformEnvironment? = null,
) {
  FeedCardV1RenderSettingsProvider(environment = environment) {
    // The tag is built from the card id, for example id "42" gives "feed-card-42", and is set
    // before dispatch so every branch receives it.
    val cardModifier = modifier.testTag(feedCardTestTag(card.id))
    // Story cards are passed on without an environment, so StoryCardV1Compose reads the settings
    // this provider has just supplied instead of providing them again.
    when (card) {
      is StoryCardV1 -> StoryCardV1Compose(
        story = card,
        onStoryClick = onStoryClick,
        onStoryCtaClick = onStoryCtaClick,
        modifier = cardModifier,
        loader = loader,
      )
      is TopicCardV1 -> when (card.cardType) {
        // Here the footer callback serves as the follow action and the story CTA callback as the
        // story menu action.
        TopicCardTypeV1.MAJOR ->
          TopicCardMajorV1(
            topicCard = card,
            onHeaderClick = onTopicHeaderClick,
            onFollowClick = onTopicFooterClick,
            onStoryClick = onStoryClick,
            onStoryMenuClick = onStoryCtaClick,
            modifier = cardModifier,
            imageLoader = loader,
          )
        // Trending cards use the header callback for the topic itself, the story callback for
        // carousel items and the CTA callback for trending stories.
        TopicCardTypeV1.TRENDING ->
          TopicCardTrendingV1(
            topicCard = card,
            onTopicClick = onTopicHeaderClick,
            onCarouselStoryClick = onStoryClick,
            onTrendingStoryClick = onStoryCtaClick,
            modifier = cardModifier,
            imageLoader = loader,
          )
      }
    }
  }
}

/**
 * Composables with no provider above them get the defaults from createDefaultRenderSettings.
 * Because the local is static, providing a new value recomposes the whole subtree below the
 * provider.
 */
val LocalFeedCardV1RenderSettings: ProvidableCompositionLocal<FeedCardV1RenderSettings> =
  staticCompositionLocalOf(::createDefaultRenderSettings)

/**
 * Convenience wrapper that renders a single [StoryCardV1].
 *
 * It reuses the same environment-backed color and compact settings as [FeedCardV1Compose].
 */
@Composable
fun StoryCardV1Compose(
  story: StoryCardV1,
  onStoryClick: (StoryCardV1) -> Unit,
  onStoryCtaClick: ((StoryCardV1) -> Unit)?,
  modifier: Modifier = Modifier,
  loader: ImageLoader? = null,
  environment: MultiplatformEnvironment? = null,
  presentation: StoryCardV1Presentation? = StoryCardV1Presentation.DEFAULT,
) {
  FeedCardV1RenderSettingsProvider(environment = environment) {
    val cardModifier = modifier.testTag(feedCardTestTag(story.id))
    val renderSettings = LocalFeedCardV1RenderSettings.current
    // A non-null preference overrides the story's own compact flag.
    val isCompact = renderSettings.compactCardsEnabled ?: story.compact
    val resolvedStory = resolveRenderedStoryCardV1(story, renderSettings.compactCardsEnabled)
    // For example, with compact enabled a HEADLINE story becomes ITEM, while a SPLIT story stays
    // SPLIT.
    val cardType = resolveStoryCardTypeV1(story.cardType, isCompact)
    when (cardType) {
      StoryCardTypeV1.MARQUEE_LARGE ->
        StoryCardMarqueeLargeV1(
          storyCard = resolvedStory,
          onOpenStory = onStoryClick,
          onFooterClick = onStoryCtaClick,
          modifier = cardModifier,
          imageLoader = loader,
        )
      StoryCardTypeV1.MARQUEE_MEDIUM, StoryCardTypeV1.HEADLINE ->
        StoryCardHeadlineV1(
          story = resolvedStory,
          onOpenStory = onStoryClick,
          onFooterClick = onStoryCtaClick,
          modifier = cardModifier,
          loader = loader,
          presentation = presentation ?: StoryCardV1Presentation.DEFAULT,
        )
      StoryCardTypeV1.ITEM ->
        StoryCardItemV1(
          model = resolvedStory,
          onStoryClick = onStoryClick,
          onAction = onStoryCtaClick,
          modifier = cardModifier,
          imageLoader = loader,
          presentation = presentation ?: StoryCardV1Presentation.DEFAULT,
        )
      StoryCardTypeV1.SPLIT, StoryCardTypeV1.EXPANDED ->
        StoryCardSplitV1(
          story = resolvedStory,
          onCardClick = onStoryClick,
          onToggleSave = onStoryCtaClick,
          modifier = cardModifier,
          imageModel = loader,
        )
    }
  }
}

@Composable
fun FeedCardV1RenderSettingsProvider(
  environment: MultiplatformEnvironment?,
  content: @Composable () -> Unit,
) {
  // With no environment the current local value, either the default or an outer provider's value,
  // is left as it is.
  if (environment == null) {
    content()
    return
  }

  // The enclosing value is read first so that its change time carries over until this provider
  // receives its own event.
  val currentSettings = LocalFeedCardV1RenderSettings.current
  val appPreferences = environment.appPreferences
  // Only settings that affect card rendering trigger a refresh.
  val settingsChangeFlow = remember(appPreferences) {
    appPreferences.settingsChanges()
      .filter { event -> event.key == "compact_cards" || event.key == "bias_color_value" }
  }
  // The initial value is null. Each matching event updates this state, which recomposes the
  // provider and reads the preferences again below.
  val latestEvent = settingsChangeFlow.collectAsState(initial = null).value
  CompositionLocalProvider(
    LocalFeedCardV1RenderSettings provides
      FeedCardV1RenderSettings(
        compactCardsEnabled = appPreferences.isCompactCardsEnabled(),
        isUsBiasColorScheme = environment.colorPreferences.isUsBiasColorScheme(),
        settingsChangeTime = latestEvent?.time ?: currentSettings.settingsChangeTime,
      ),
  ) {
    content()
  }
}

private fun createDefaultRenderSettings(): FeedCardV1RenderSettings {
  return FeedCardV1RenderSettings()
}

fun feedCardTestTag(cardId: String): String = "feed-card-$cardId"

private fun StoryCardTypeV1.isSplitOrExpanded(): Boolean =
  this == StoryCardTypeV1.SPLIT || this == StoryCardTypeV1.EXPANDED

/**
 * Split and expanded cards follow the compact preference; other cards are rendered non-compact
 * whenever a preference is set. Without a preference the story keeps its own compact flag.
 */
fun resolveRenderedStoryCardV1(story: StoryCardV1, compactCardsPreference: Boolean?): StoryCardV1 {
  // For example, a SPLIT story with preference false and compact true becomes false, and a
  // HEADLINE story with any non-null preference becomes false.
  val compact = if (story.cardType.isSplitOrExpanded()) {
    compactCardsPreference ?: story.compact
  } else if (compactCardsPreference != null) {
    false
  } else {
    story.compact
  }
  // When nothing changes, the same instance is returned and no copy is made.
  if (compact == story.compact) {
    return story
  }
  return story.copy(compact = compact)
}

fun resolveStoryCardTypeV1(
  serverCardType: StoryCardTypeV1,
  compactCardsEnabled: Boolean,
): StoryCardTypeV1 {
  // Only split and expanded types keep their server layout when compact is on; every other type is
  // collapsed to ITEM.
  return if (compactCardsEnabled && !serverCardType.isSplitOrExpanded()) {
    StoryCardTypeV1.ITEM
  } else {
    serverCardType
  }
}
