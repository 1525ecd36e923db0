/*
 * Builds sample Compose content for the local news feed module: a filled and an empty
 * `LocalNewsModuleItem`, two icon boxes that share one drawable, and a round follow button. Every
 * module callback is a no-op, so these samples only render and never react to input. Top-level
 * lambdas wrap each sample so it can be passed as composable content. `previewFollowButton` hands
 * `surfaceIconLambda` to its `Surface`, so the button shows `previewFollowingIcon` inside it.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.compose.feedcards.FeedCardV1PreviewData
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsLocation
import com.rennomex.multiplatform.ui.domain.discover.LocalNewsModule
import com.rennomex.multiplatform.ui.domain.feed.StoryCardTypeV1

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.local_news_add_location

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Created once at top level, so `previewFollowButton` gets the same content lambda on every
 * recomposition.
 */
internal val `surfaceIconLambda`: @Composable () -> Unit =
            @Composable
            {
                previewFollowingIcon()
            }

/**
 * Holds the follow button sample as reusable composable content.
 */
internal val `surfaceLambda`: @Composable () -> Unit =
            @Composable
            {
                previewFollowButton()
            }

/**
 * Holds the add-location icon sample as reusable composable content.
 */
internal val `addLocationIconLambda`: @Composable () -> Unit = @Composable { previewAddLocationIcon() }

/**
 * Holds the filled module sample as reusable composable content.
 */
internal val `newsModuleLambda`: @Composable () -> Unit =
                @Composable
                { previewLocalNewsModule() }

/**
 * Holds the empty module sample as reusable composable content.
 */
internal val `emptyStateLambda`: @Composable () -> Unit =
                    @Composable
                    { previewEmptyLocalNews() }

@Composable
fun previewLocalNewsModule() {
  // The filled state keeps `selectedLocationId` equal to the id of the one location marked
  // `isSelected` ("nearby"). It pairs `isContentReady = true` with three stories: one
  // `MARQUEE_LARGE` first, then two `ITEM`. The last, unnamed callback is passed by position and
  // follows `onStoryBookmarkClicked`.
  LocalNewsModuleItem(
      module =
          LocalNewsModule(
              headerTitle = "Local News",
              headerSubtitle = "",
              singleLocationLabel = "More Stories",
              locations =
                  persistentListOf(
                      LocalNewsLocation(id = "nearby", location = "Nearby", isSelected = true),
                      LocalNewsLocation(id = "london", location = "London, UK", isSelected = false),
                      LocalNewsLocation(
                          id = "toronto",
                          location = "Toronto, Canada",
                          isSelected = false,
                      ),
                  ),
              selectedLocationId = "nearby",
              stories =
                  persistentListOf(
                      FeedCardV1PreviewData.story(StoryCardTypeV1.MARQUEE_LARGE),
                      FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM),
                      FeedCardV1PreviewData.story(StoryCardTypeV1.ITEM),
                  ),
              isContentReady = true,
          ),
      onMoreStoriesClicked = { /* no-op */ },
      onLocationSelected = { /* no-op */ },
      onStoryClicked = { /* no-op */ },
      onStoryBookmarkClicked = { /* no-op */ },
      { /* no-op */ },
  )
}

@Composable
fun previewAddLocationIcon() {
  Box(contentAlignment = Alignment.Center) {
    // This icon gets a content description from a string resource, so accessibility services can
    // announce it. It keeps the default tint and is 20dp.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_add_following_v1),
        contentDescription = stringResource(Res.string.local_news_add_location),
        modifier = Modifier.size(20.dp),
    )
  }
}

@Composable
fun previewFollowingIcon() {
  Box(contentAlignment = Alignment.Center) {
    // The same drawable is drawn here as decoration with a null description. It is smaller, at
    // 16dp, and tinted with the theme's text colour so it shows on the button surface.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_add_following_v1),
        contentDescription = null,
        tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
        modifier = Modifier.size(16.dp),
    )
  }
}

@Composable
fun previewEmptyLocalNews() {
  // The empty state has no locations, no stories, a null selection and `isContentReady = false`.
  // Its subtitle and label ask the user to set a location.
  LocalNewsModuleItem(
      module =
          LocalNewsModule(
              headerTitle = "Local News",
              headerSubtitle =
                  "Would you like local news and updates based on where you are?",
              singleLocationLabel = "Set Your Location",
              locations = persistentListOf(),
              selectedLocationId = null,
              stories = persistentListOf(),
              isContentReady = false,
          ),
      onMoreStoriesClicked = { /* no-op */ },
      onLocationSelected = { /* no-op */ },
      onStoryClicked = { /* no-op */ },
      onStoryBookmarkClicked = { /* no-op */ },
      { /* no-op */ },
  )
}

@Composable
fun previewFollowButton() {
  // Compose caps each corner radius at half the shape's smaller side. The 1000dp radius therefore
  // becomes 14dp on this 28dp square, which makes the button a circle.
  Surface(
      modifier = Modifier.size(28.dp),
      shape = RoundedCornerShape(1000.dp),
      color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
      content = surfaceIconLambda,
  )
}
