/*
 * Draws one story as a tappable card with an optional square thumbnail, a title with a location
 * and date line beside it, and a footer row holding a post-count label and a menu icon. Two checks
 * on the story drive all the styling: isViewed, fed by a flag built from a preference and a
 * feature toggle, greys the text and removes colour from the image, while isGraphicsEnabled
 * decides whether the thumbnail is blurred and covered by a tap-to-reveal warning. Tapping the
 * card goes through dispatchStoryClick, tapping the warning goes through revealGraphicContent, and
 * tapping the dots passes the story straight to onMenuClick.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import io.ktor.http.encodeURLPath
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

/**
 * The card keeps no remembered state of its own, so the blur, overlay and colours are worked out
 * again from story and environment each time it composes.
 */
@Composable
fun StoryOnMapCardWithMedia(
  story: Story,
  environment: MultiplatformEnvironment?,
  sourceId: String,
  eventTitle: String,
  postCountLabel: String,
  onStoryClick: (StoryClickParameters) -> Unit,
  onGraphicRevealed: (storyId: String) -> Unit,
  onMenuClick: (Story) -> Unit,
) {
  // This is true only when both the hide-read preference and the "filterViewed" feature are on. A
  // null anywhere in the chain (no environment, preferences or features) compares unequal to true
  // and gives false. The same flag is passed to every isViewed call, so all the viewed styling
  // switches together.
  val filterViewedFromPreferences =
    environment?.appPreferences?.isHideReadStoriesEnabled() == true &&
      environment.appFeatures?.isFeatureEnabled("filterViewed") == true

  // The whole card opens the story. Taps on the warning overlay and on the menu icon are handled
  // by their own clickable modifiers and do not open the story.
  Column(
    modifier =
      Modifier.fillMaxWidth()
        .background(MaterialTheme.colorScheme.surface, shape = RoundedCornerShape(12.dp))
        .clickable { onStoryClick.dispatchStoryClick(story, sourceId, eventTitle) }
  ) {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
      // When imageUrl is null, the whole thumbnail box is skipped and the text column starts at
      // the card's left edge.
      story.imageUrl?.let { image ->
        Box(modifier = Modifier.padding(), contentAlignment = Alignment.TopStart) {
          // The URL path is encoded with encodeURLPath before sizing, and the requested size uses
          // dPToPX(180) for both dimensions while the view is 105dp square. The environment's
          // image loader is used when there is one, and Coil's singleton for the current context
          // otherwise.
          AsyncImage(
            model =
              ImageRequest.Builder(LocalContext.current)
                .data(
                  imageUrlWithSizeAndQuality(
                    image.imageUrl.encodeURLPath(),
                    0,
                    0,
                    dPToPX(180),
                    dPToPX(180),
                    true,
                    true,
                  )
                )
                .build(),
            contentDescription = "Story image",
            imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
            modifier =
              Modifier.width(105.dp)
                .height(105.dp)
                .background(
                  color = MaterialTheme.colorScheme.surfaceContainer,
                  shape = RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp),
                )
                .blur(
                  radius =
                    if (story.isGraphicsEnabled(environment?.contentGraphicsHelper)) {
                      0.dp
                    } else {
                      // The warning overlay below uses the same isGraphicsEnabled check, so the
                      // blur and the overlay always appear or disappear together.
                      10.dp
                    }
                )
                .clip(RoundedCornerShape(topStart = 12.dp, bottomEnd = 12.dp)),
            contentScale = ContentScale.FillHeight,
            colorFilter =
              ColorFilter.colorMatrix(
                ColorMatrix().apply {
                  // A saturation of 0 turns the thumbnail grey for viewed stories, and 1 leaves
                  // its colours unchanged.
                  setToSaturation(
                    if (story.isViewed(filterViewedFromPreferences)) {
                      0f
                    } else {
                      1f
                    }
                  )
                }
              ),
          )
          // Box draws its children in order, so this column sits on top of the blurred image at
          // the top-start corner.
          if (!story.isGraphicsEnabled(environment?.contentGraphicsHelper)) {
            Column(
              modifier =
                Modifier.width(71.dp).height(71.dp).clickable {
                  revealGraphicContent(environment, story, onGraphicRevealed)
                }
            ) {
              Image(
                painterResource(Res.drawable.ic_m_warning_graphics_content),
                contentDescription = "Warning graphics content image",
              )
              Text(
                text = "Warning: Graphic Content",
                color = Color.White,
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
              )
              Text(
                text = "Tap to reveal",
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
              )
            }
          }
        }
      }
      // The fixed 105dp height matches the thumbnail, so the weighted spacer pushes the date line
      // down to the image's bottom edge. The height stays 105dp even when there is no thumbnail.
      Column(modifier = Modifier.height(105.dp), horizontalAlignment = Alignment.Start) {
        Text(
          text = story.title,
          modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp),
          color =
            if (story.isViewed(filterViewedFromPreferences)) {
              MaterialTheme.colorScheme.onSurfaceVariant
            } else {
              MaterialTheme.colorScheme.onSurface
            },
          fontSize = 18.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          overflow = TextOverflow.Ellipsis,
          maxLines = 3,
        )
        // The weight takes all the height left over after the title, which may be up to three
        // lines and ellipsized.
        Spacer(modifier = Modifier.weight(1f))
        // With location "Harbour" and date "Today" this shows "Harbour · Today". A location made
        // only of spaces is not empty, so it is still shown with the separator.
        Text(
          text =
            if (!story.location.isNullOrEmpty()) {
              "${story.location} \u00b7 ${story.date}"
            } else {
              // A null or empty location leaves just the date.
              story.date
            },
          modifier = Modifier.padding(start = 8.dp, end = 8.dp).wrapContentWidth(Alignment.Start),
          color =
            if (story.isViewed(filterViewedFromPreferences)) {
              MaterialTheme.colorScheme.onSurfaceVariant
            } else {
              MaterialTheme.colorScheme.onSurface
            },
          fontSize = 12.sp,
          lineHeight = 14.4.sp,
          fontWeight = FontWeight(480),
          fontFamily = FontFamily(Font(Res.font.sohne_buch)),
        )
      }
    }
    // This sets a fixed 10dp gap between the thumbnail row and the footer.
    Spacer(modifier = Modifier.height(10.dp))
    Row(
      modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 4.dp).fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start,
    ) {
      // The weight gives the label all the width the icon does not use, which keeps the icon at
      // the end. The end padding keeps long labels clear of the icon.
      Text(
        modifier = Modifier.weight(1f).padding(end = 12.dp),
        text = postCountLabel,
        color =
          if (story.isViewed(filterViewedFromPreferences)) {
            MaterialTheme.colorScheme.onSurfaceVariant
          } else {
            MaterialTheme.colorScheme.onSurface
          },
        fontSize = 14.sp,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
      )
      // The tint follows the same viewed colour rule as the texts, so the icon dims along with
      // them.
      Image(
        painter = painterResource(Res.drawable.ic_m_menu_dots),
        contentDescription = "Story menu",
        colorFilter =
          ColorFilter.tint(
            if (story.isViewed(filterViewedFromPreferences)) {
              MaterialTheme.colorScheme.onSurfaceVariant
            } else {
              MaterialTheme.colorScheme.onSurface
            }
          ),
        modifier =
          Modifier.size(24.dp).wrapContentWidth(Alignment.End).clickable { onMenuClick(story) },
      )
    }
  }
}

/**
 * This is written as an extension on the callback type so the clickable lambda can call it
 * directly on onStoryClick. It passes the card-level sourceId and eventTitle first, then the
 * story's own id, sourceId and title. It sets the fixed type "EvRoom" and a properties map holding
 * only "FeedPosition", taken from story.index.
 */
private fun ((StoryClickParameters) -> Unit).dispatchStoryClick(
  story: Story,
  sourceId: String,
  eventTitle: String,
) {
  invoke(
    StoryClickParameters(
      sourceId,
      eventTitle,
      story.id,
      story.sourceId,
      story.title,
      type = "EvRoom",
      properties = hashMapOf<String, Any>().apply { this["FeedPosition"] = story.index },
    )
  )
}

/**
 * The helper is updated before the callback, so the story is already marked as enabled by the time
 * the caller handles onGraphicRevealed. If the environment or its helper is null, only the
 * callback runs.
 */
private fun revealGraphicContent(
  environment: MultiplatformEnvironment?,
  story: Story,
  onGraphicRevealed: (String) -> Unit,
) {
  environment?.contentGraphicsHelper?.setContentEnable(story.id)
  onGraphicRevealed(story.id)
}
