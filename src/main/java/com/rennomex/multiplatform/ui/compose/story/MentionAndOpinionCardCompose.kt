/*
 * Renders one media mention as a fixed-height card from a MentionAndOpinion. The card has a source
 * header with a menu, the creator's avatar and name, and optional bias, factuality and ownership
 * badges. Below these come the creator and episode text, a location and date line, and footer
 * links. When a lock flag is set, a locked badge replaces the real data. Tapping a locked badge
 * logs a subscription action through the optional logger and then calls onSubscriptionRequired
 * with the matching source. Tapping the full-episode or timestamp link logs an event carrying the
 * mention's id, name and capitalized type, then hands the episode link or timestamp link to
 * onLinkClick.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Ownership
import com.rennomex.multiplatform.ui.domain.story.MentionAndOpinion
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.md_theme_owner_media_color
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.*

import io.ktor.http.encodeURLPath

import kotlinx.collections.immutable.persistentMapOf

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Every action is delegated to the caller's lambdas or to the private handlers below. environment
 * and analyticsProvider may be null, which gives fallback colours, Coil's singleton image loader
 * and no logging.
 */
@Composable
fun MentionAndOpinionsCard(
  opinion: MentionAndOpinion,
  environment: MultiplatformEnvironment?,
  analyticsProvider: MultiplatformLogger?,
  onLinkClick: (deepLink: String) -> Unit,
  onMenuClick: () -> Unit,
  onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit,
) {
  // Read once here so the same value feeds the centre colour chosen below.
  val systemInDarkTheme = isSystemInDarkTheme()
  // remember has no keys, so each colour is computed on first composition and kept. A later change
  // to environment or the dark theme does not recompute it.
  val leftColor = remember { environment?.colorPreferences?.getLeftColor() ?: "#204986" }
  val rightColor = remember { environment?.colorPreferences?.getRightColor() ?: "#802727" }
  // The centre colour is the only one that depends on the theme. It uses the dark-theme value
  // captured at first composition.
  val centerColor = remember {
    environment?.colorPreferences?.getCenterColor(systemInDarkTheme) ?: "#E6E6E5"
  }
  val colorScheme = MaterialTheme.colorScheme
  // Modifier order matters here: the border and background are drawn first, then clickable, then
  // padding. The whole rounded 390dp area is therefore tappable, while the content is inset by
  // 16dp on the sides and 20dp at top and bottom.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .height(390.dp)
      .border(
        width = 0.5.dp,
        color = colorScheme.outlineVariant,
        RoundedCornerShape(size = 16.dp)
      )
      .background(
        color = colorScheme.primaryContainer,
        shape = RoundedCornerShape(size = 16.dp)
      )
      .clickable { onCardClicked() }
      .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
    verticalArrangement = Arrangement.spacedBy(
      space = 15.dp,
      alignment = Alignment.Top
    ),
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(
        space = 10.dp,
        alignment = Alignment.CenterHorizontally
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Unrecognised type strings fall through getSourceIcon to the lock drawable.
      Image(
        painter = painterResource(getSourceIcon(opinion.type)),
        contentDescription = "image description",
        modifier = Modifier
          .padding(1.dp)
          .width(24.dp)
          .height(24.dp),
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(colorScheme.onBackground)
      )
      // weight(1f) makes the label absorb the free width, which pushes the menu icon to the row's
      // end.
      Text(
        text = stringResource(getSourceLabel(opinion.type)),
        modifier = Modifier.weight(1f),
        style = TextStyle(
          color = colorScheme.onBackground,
          fontSize = 12.sp,
          fontWeight = FontWeight(480),
          fontFamily = FontFamily(Font(Res.font.sohne_buch))
        )
      )
      Image(
        painter = painterResource(Res.drawable.ic_m_menu_dots),
        contentDescription = "Menu",
        modifier = Modifier
          .padding(1.dp)
          .width(24.dp)
          .height(24.dp)
          .clickable {
            // The event is logged before onMenuClick runs. With a null logger only the callback
            // fires.
            analyticsProvider?.logAmplitudeEvent(
              "EvRoom-More",
              persistentMapOf(Pair("Module", "Mentions"))
            )
            onMenuClick()
          },
        contentScale = ContentScale.None,
        colorFilter = ColorFilter.tint(colorScheme.onBackground)
      )
    }

    Row(
      horizontalArrangement = Arrangement.spacedBy(
        space = 10.dp,
        alignment = Alignment.CenterHorizontally
      ),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The request is rebuilt on every recomposition. The creator image path is URL-path-encoded,
      // then sized to 120dp converted to pixels on both axes.
      val request = coil3.request.ImageRequest.Builder(LocalContext.current)
        .data(
          imageUrlWithSizeAndQuality(
            opinion.creatorImage.encodeURLPath(),
            0,
            0,
            dPToPX(120),
            dPToPX(120),
            true,
            true
          )
        )
        .build()
      // An image loader supplied by the environment wins. Without one, Coil's process-wide
      // singleton for the current context is used.
      val imageLoader = environment?.imageLoader ?: coil3.SingletonImageLoader.get(
        LocalContext.current
      )
      // The 40dp avatar is clipped to 16dp rounded corners. Its surfaceContainer background shows
      // while loading or when no image arrives.
      AsyncImage(
        model = request,
        contentDescription = "Story image",
        imageLoader = imageLoader,
        modifier = Modifier
          .width(40.dp)
          .height(40.dp)
          .background(colorScheme.surfaceContainer, RoundedCornerShape(CornerSize(16.dp)))
          .clip(RoundedCornerShape(CornerSize(16.dp))),
        contentScale = ContentScale.FillHeight
      )
      Text(
        text = opinion.creatorName,
        style = TextStyle(
          color = colorScheme.onBackground,
          fontSize = 18.sp,
          fontWeight = FontWeight(680),
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
        )
      )
    }
    // The badge row appears only if there is a bias label, a factuality label, or noOwnership() is
    // false. If all three fail, a locked factuality or ownership badge is not drawn either,
    // because both live inside this row.
    if (opinion.factualityLabel.isNotEmpty() || opinion.biasLabel.isNotEmpty() || !opinion.noOwnership()) {
      // Minimum and maximum height are both 24dp, which pins the flow to one badge line high.
      FlowRow(
        modifier = Modifier
          .fillMaxWidth()
          .heightIn(min = 24.dp, max = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        // The raw bias label goes through getSimpleLabel before display. Left, right and centre
        // colours are passed on for BiasLabel to use.
        if (opinion.biasLabel.isNotEmpty()) {
          BiasLabel(
            label = getSimpleLabel(opinion.biasLabel, ""),
            leftColor = leftColor,
            rightColor = rightColor,
            centerColor = centerColor
          )
        }
        // The lock check comes first, so a locked card shows the locked text even when
        // factualityLabel has a value.
        if (opinion.factualityLocked) {
          FactualityLabel(
            highlighted = false,
            label = stringResource(Res.string.locked_factuality),
            onCLick = {
              onFactualityLabelLocked(analyticsProvider, onSubscriptionRequired)
            }
          )
        } else if (opinion.factualityLabel.isNotEmpty()) {
          // Only unlocked, non-empty labels are highlighted. Their click handler does nothing.
          FactualityLabel(
            highlighted = true,
            label = opinion.factualityLabel,
            onCLick = {
              onFactualityLabelClicked()
            }
          )
        }

        // In the locked case, label and owner are both the locked string and the colour is empty.
        // A tap starts the subscription flow for ownership.
        if (opinion.ownershipLocked) {
          OwnershipLabel(
            hasAccess = false,
            label = stringResource(Res.string.locked_ownership),
            owner = stringResource(Res.string.locked_ownership),
            colorHex = "",
            onClick = {
              onOwnershipLabelLocked(analyticsProvider, onSubscriptionRequired)
            }
          )
        } else if (opinion.ownership.isNotEmpty()) {
          /// Show at most two distinct categories; a '+' badge is added when some are left out
          var isOverFlow: Boolean?
          // Word budget for the category badges
          val maxClues = 5
          // distinctBy keeps the first entry for each category, in list order, and take(2) keeps
          // at most two. For example, categories Government, Government, Corporate, Independent
          // give three distinct values, only Government and Corporate are kept, and isOverFlow
          // becomes true.
          val listOfLabels: List<Ownership> = opinion.ownership
            .distinctBy { it.category }
            .take(2)
            .also {
              isOverFlow = opinion.ownership.distinctBy { dis -> dis.category }.size > it.size
            }
          // Running total of words in the categories drawn so far, checked against maxClues.
          var currentWordsCount = 0

          // A category is drawn only while the words already used are under 5. Words are counted
          // by splitting on single spaces. For example, a first category of five words brings the
          // total to 5, so the second is skipped and overflow is set.
          listOfLabels.forEach { item ->
            if (currentWordsCount < maxClues) {
              val itemWordsCount = item.category.split(" ").size
              currentWordsCount += itemWordsCount
              OwnershipLabel(
                hasAccess = true,
                label = item.category,
                owner = item.category,
                colorHex = item.color,
                onClick = {
                  onOwnershipCategoryClicked()
                }
              )
            } else {
              isOverFlow = true
            }
          }

          // The "+" badge appears when more than two distinct categories exist or when the word
          // budget skipped one. Its click handler does nothing.
          if (isOverFlow == true) {
            OwnershipLabel(
              hasAccess = true,
              colorHex = "",
              label = "+",
              owner = "+",
              onClick = {
                onOwnershipOverflowClicked()
              }
            )
          }
        }
      }
    }

    // The creator description is capped at two lines with an ellipsis.
    Text(
      text = opinion.creatorDek,
      style = TextStyle(
        color = colorScheme.onBackground,
        fontSize = 12.sp,
        fontWeight = FontWeight(480),
        fontFamily = FontFamily(Font(Res.font.sohne_buch))
      ),
      overflow = TextOverflow.Ellipsis,
      maxLines = 2
    )

    // The episode name is capped at one line.
    Text(
      text = opinion.name,
      style = TextStyle(
        color = colorScheme.onBackground,
        fontSize = 14.sp,
        fontWeight = FontWeight(680),
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
      ),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )

    // weight(1f) gives this box whatever height the fixed 390dp column has left. That keeps the
    // date and footer at the bottom of the card.
    Box(
      modifier = Modifier
        .weight(1f),
      contentAlignment = Alignment.TopCenter,

    ) {
      // IntrinsicSize.Min measures the row by its text, so the 4dp accent bar with fillMaxHeight
      // matches the text's height.
      Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        Box(
          modifier = Modifier
            .fillMaxHeight()
            .width(4.dp)
            .background(
              md_theme_owner_media_color,
              shape = RoundedCornerShape(4.dp)
            )
        )

        Spacer(Modifier.size(4.dp))

        // The line height equals the font size, so four 15sp lines fit tightly beside the bar.
        Text(
          text = opinion.dek,
          style = TextStyle(
            color = colorScheme.onBackground,
            fontSize = 15.sp,
            lineHeight = 15.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch))
          ),
          overflow = TextOverflow.Ellipsis,
          maxLines = 4
        )
      }
    }

    // The result is "location · date" when both are present, otherwise whichever one is present,
    // or "" when neither is. The preview's "United States" with an empty date yields just "United
    // States".
    val formattedDate = buildString {
      val locationLabel = opinion.locationLabel
      val date = opinion.date
      if (!locationLabel.isNullOrEmpty()) append(locationLabel)
      if (date.isNotEmpty()) {
        if (!locationLabel.isNullOrEmpty()) append(" · ")
        append(date)
      }
    }

    // The date line has a fixed 16dp height and a 12sp line height, so it takes one line.
    Text(
      text = formattedDate,
      modifier = Modifier
        .height(16.dp)
        .wrapContentWidth(Alignment.Start),
      color = colorScheme.onPrimaryContainer,
      fontSize = 12.sp,
      fontFamily = FontFamily(Font(Res.font.sohne_buch)),
      lineHeight = 12.sp,
    )

    // Footer row: the full-episode link sits at the start, and the weighted Spacer pushes the
    // mention control to the end.
    Row(
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The icon and underlined text form one click target that opens the full episode.
      Row(
        modifier = Modifier
          .clickable {
            onFullEpisodeClicked(
              opinion, analyticsProvider, onLinkClick
            )
          },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Image(
          painter = painterResource(Res.drawable.ic_m_play_alt_media),
          contentDescription = "image description",
          modifier = Modifier.size(18.dp),
          contentScale = ContentScale.None,
          colorFilter = ColorFilter.tint(colorScheme.onBackground)
        )
        Text(
          text = stringResource(resource = Res.string.full_episode),
          style = TextStyle(
            color = colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            textDecoration = TextDecoration.Underline
          )
        )
      }

      Spacer(Modifier.weight(1f))

      // When jumping to the timestamp is locked, a dimmed lock icon and text in outlineVariant
      // replace the timestamp link. Tapping them starts the subscription flow.
      if (opinion.jumpToTimeStampLocked) {
        Row(
          modifier = Modifier
            .clickable {
              onJumpToMentionLocked(
                analyticsProvider,
                onSubscriptionRequired
              )
            },
          horizontalArrangement = Arrangement.spacedBy(6.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Image(
            painter = painterResource(Res.drawable.ic_m_lock_small),
            contentDescription = "image description",
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorScheme.outlineVariant)
          )

          Text(
            text = stringResource(resource = Res.string.jump_to_mention),
            style = TextStyle(
              color = colorScheme.outlineVariant,
              fontSize = 14.sp,
              fontWeight = FontWeight(480),
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              textDecoration = TextDecoration.Underline
            )
          )
        }
      } else {
        // The mentioned string resource is formatted with opinion.timeStamp as its argument. A tap
        // logs the event and opens timeStampLink.
        Text(
          text = stringResource(resource = Res.string.mentioned, opinion.timeStamp),
          modifier = Modifier.clickable {
            onTimeStampClicked(
              opinion, analyticsProvider, onLinkClick
            )
          },
          style = TextStyle(
            color = colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            textDecoration = TextDecoration.Underline
          )
        )
      }
    }
  }
}

/**
 * The preview wraps the sample in the app theme so the colorScheme reads come from the real theme.
 */
@Preview
@Composable
internal fun PreviewMentionAndOpinionsCard() {
  GroundKmpAppTheme {
    previewContent()
  }
}

/** Sample content: one podcast mention with every label and one ownership entry. */
@Composable
private fun previewContent() {
  // A null environment and logger exercise the fallback colours, the singleton image loader and
  // the no-logging paths. All three callbacks are empty.
  MentionAndOpinionsCard(
    MentionAndOpinion(
      storyId = "",
      id = "",
      type = "podcast",
      name = "Episode: 428 - Entering the vampire castle",
      dek = "A weekly culture and commentary podcast episode",
      creatorName = "Red Scare",
      creatorImage = "",
      creatorDek = "Weekly Culture, Society, and Commentary podcast",
      factualityLabel = "Low Factuality",
      locationLabel = "United States",
      biasLabel = "Left",
      date = "",
      timeStamp = "1:24:00",
      link = "",
      timeStampLink = "",
      factualityLocked = false,
      ownershipLocked = false,
      jumpToTimeStampLocked = false,
      ownership = listOf(Ownership("USA", "Government", "#FF0000")),
    ),
    null,
    null,
    {},
    {},
    {},
  )
}

// Helper functions for event handlers
private fun onCardClicked() {
  // Card clicks have no action
}

/**
 * Logs a factuality subscription action when a logger exists, then always requests the Factuality
 * subscription source.
 */
private fun onFactualityLabelLocked(
  analyticsProvider: MultiplatformLogger?,
  onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit
) {
  analyticsProvider?.let {
    it.trackSubscriptionAction(
      "Factuality",
      "CardLabel"
    )
  }
  onSubscriptionRequired(SubscriptionRequiredSource.Factuality())
}

private fun onFactualityLabelClicked() {
  // Unlocked factuality labels have no action
}

/**
 * Same pattern as the factuality handler, with the Ownership action name and source.
 */
private fun onOwnershipLabelLocked(
  analyticsProvider: MultiplatformLogger?,
  onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit
) {
  analyticsProvider?.let {
    it.trackSubscriptionAction(
      "Ownership",
      "CardLabel"
    )
  }
  onSubscriptionRequired(SubscriptionRequiredSource.Ownership())
}

private fun onOwnershipCategoryClicked() {
  // Ownership categories have no action
}

private fun onOwnershipOverflowClicked() {
  // The overflow badge has no action
}


/**
 * Handle Full Episode Clicked action
 */
private fun onFullEpisodeClicked(
  opinion: MentionAndOpinion,
  analyticsProvider: MultiplatformLogger?,
  onLinkClick: (String) -> Unit
) {
  // The same three keys are sent for both link events. SourceType is the type string capitalized
  // for the current locale, so "podcast" becomes "Podcast".
  val moduleEventMap = persistentMapOf(
    Pair("SourceId", opinion.id),
    Pair("SourceName", opinion.name),
    Pair("SourceType", opinion.type.capitalize(Locale.current))
  )

  analyticsProvider?.logAmplitudeEvent("EvRoom-FullEpisode", moduleEventMap)

  // The episode link is passed on unchanged, even when it is empty, as it is in the preview.
  onLinkClick(opinion.link)
}

/**
 * Handle Jump To Mention Locked action
 */
private fun onJumpToMentionLocked(
  analyticsProvider: MultiplatformLogger?,
  onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit
) {
  analyticsProvider?.let {
    it.trackSubscriptionAction(
      "JumpToMention",
      "CardLabel"
    )
  }
  onSubscriptionRequired(SubscriptionRequiredSource.MentionAndOpinion())
}

/**
 * Handle Timestamp Clicked action
 */
private fun onTimeStampClicked(
  opinion: MentionAndOpinion,
  analyticsProvider: MultiplatformLogger?,
  onLinkClick: (String) -> Unit
) {
  val moduleEventMap = persistentMapOf(
    Pair("SourceId", opinion.id),
    Pair("SourceName", opinion.name),
    Pair("SourceType", opinion.type.capitalize(Locale.current))
  )

  analyticsProvider?.logAmplitudeEvent("EvRoom-MentionedAt", moduleEventMap)

  onLinkClick(opinion.timeStampLink)
}

/**
 * Maps the mention type string to its header icon. Matching is exact and case-sensitive, and any
 * other value, including an empty one, gets the lock icon.
 */
@OptIn(ExperimentalResourceApi::class)
fun getSourceIcon(type: String): DrawableResource {
  return when (type) {
    "youtube" -> Res.drawable.ic_m_youtube
    "sundayTalkShow" -> Res.drawable.ic_m_sunday_show
    "broadcastTvShow" -> Res.drawable.ic_m_broadcast_tv_news
    "cableTvShow" -> Res.drawable.ic_m_cable_tv_news
    "radioShow" -> Res.drawable.ic_m_radio_show
    "podcast" -> Res.drawable.ic_m_podcast
    "livestream" -> Res.drawable.ic_m_livestream
    "lateNightTalkShow" -> Res.drawable.ic_m_late_night_show
    else -> Res.drawable.ic_m_lock
  }
}

/**
 * Mirrors getSourceIcon's type keys for the header text. Unmatched types get the generic "other"
 * string.
 */
@OptIn(ExperimentalResourceApi::class)
fun getSourceLabel(type: String): StringResource {
  return when (type) {
    "youtube" -> Res.string.youtube
    "sundayTalkShow" -> Res.string.sunday_show
    "broadcastTvShow" -> Res.string.broadcast_tv_news
    "cableTvShow" -> Res.string.cable_tv_news
    "radioShow" -> Res.string.radio_show
    "podcast" -> Res.string.podcast
    "livestream" -> Res.string.livestream
    "lateNightTalkShow" -> Res.string.late_night_show
    else -> Res.string.other
  }
}
