/*
 * Draws a tappable pill chip for a search interest: a small circular icon loaded through Coil,
 * then the interest's name. Tapping the chip passes the interest's id to the caller's callback.
 * Accessibility sees the whole chip as one button, and its click label is a localized string built
 * from the name. Callers may inject an ImageLoader; otherwise the app-wide singleton loader is
 * used.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.domain.search.SearchV1Interest
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.search_v1_open_source
import org.jetbrains.compose.resources.stringResource

@Composable
fun SearchSourceChipV1Composable(
  interest: SearchV1Interest,
  onInterestClick: (String) -> Unit,
  modifier: Modifier = Modifier,
  loader: ImageLoader? = null,
) {
  // The interest name is the format argument of the localized label, which screen readers announce
  // as the click action.
  val openInterestLabel = stringResource(Res.string.search_v1_open_source, interest.name)
  // The outer Box enforces the minimum interactive size around the 40 dp pill, so the touch target
  // can be larger than what is drawn. Merging descendants makes the name text part of the single
  // clickable node.
  Box(
    modifier =
      modifier
        .minimumInteractiveComponentSize()
        .clickable(role = Role.Button, onClickLabel = openInterestLabel) {
          // Only the id is handed back; the caller decides what opening the interest does.
          onInterestClick(interest.id)
        }
        .semantics(mergeDescendants = true) {},
    contentAlignment = Alignment.Center,
  ) {
    Row(
      modifier =
        Modifier.height(40.dp)
          .clip(CircleShape)
          .background(getGroundColors(MaterialTheme).buttons_secondary_secondary_default)
          .padding(start = 6.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The 24 dp circle gives the icon a card-coloured backdrop and a translucent 1 dp ring.
      // These show while the image loads or if it fails.
      Box(
        modifier =
          Modifier.size(24.dp)
            .clip(CircleShape)
            .background(
              getGroundColors(MaterialTheme)
                .backgrounds_cards_card_normal_bg_action
            )
            .border(
              width = 1.dp,
              color =
                getGroundColors(MaterialTheme).strokes_tranlucent_stroke_translucent_min,
              shape = CircleShape,
            ),
        contentAlignment = Alignment.TopStart,
      ) {
        val context = LocalContext.current
        val imageRequest = ImageRequest.Builder(context).data(interest.icon).build()
        // An injected loader takes precedence over the process-wide singleton.
        val imageLoader = loader ?: SingletonImageLoader.get(context)
        // The description is null because the name text beside the icon already describes the
        // chip. Crop fills the circle and trims images that are not square.
        AsyncImage(
          model = imageRequest,
          contentDescription = null,
          imageLoader = imageLoader,
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Crop,
        )
      }
      // Long names are cut to one line with an ellipsis.
      Text(
        modifier = Modifier.padding(start = 6.dp),
        text = interest.name,
        color = getGroundColors(MaterialTheme).typography_normal_text_normal_max,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = getGroundTypography(MaterialTheme).utilityLg,
      )
    }
  }
}
