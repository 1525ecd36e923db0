/*
 * Renders a story media card: a tappable image area with a fixed 1.34 width-to-height ratio, then
 * a caption row below it. The image request is built per context and url and loaded with either a
 * supplied ImageLoader or Coil's singleton loader. The image box is both the click target and the
 * accessibility node, so the image inside it carries no description of its own.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

private val cornerShape = RoundedCornerShape(2.dp)

@Composable
internal fun StoryMediaV1(
  url: String,
  text: String,
  contentDescription: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  loader: ImageLoader? = null,
) {
  val context = LocalContext.current
  // Keyed on context and url, so recomposition reuses the same request, while a new url rebuilds
  // it and starts a new load.
  val req = remember(context, url) { ImageRequest.Builder(context).data(url).build() }
  // A loader passed by the caller is used first. When it is null, the singleton loader for this
  // context is used.
  val imageLoader = loader ?: SingletonImageLoader.get(context)

  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // Clip runs before background and clickable, so the fill and the ripple both follow the 2dp
    // corners. At a 1.34 ratio, a card 335dp wide is 250dp tall.
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .aspectRatio(1.34f)
          .clip(cornerShape)
          .background(MaterialTheme.groundColors.backgrounds_page_consecutive_bg_secondary)
          .clickable(
            onClickLabel = contentDescription,
            role = Role.Button,
            onClick = onClick)
          .semantics {
            // Uses the same text as the click label so screen readers announce the box. The image
            // below passes null, so it is announced only once.
            this.contentDescription = contentDescription
          },
      contentAlignment = Alignment.TopStart,
    ) {
      AsyncImage(
        model = req,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        imageLoader = imageLoader,
      )
    }

    // The caption sits on the page background under the image and is aligned to the end side,
    // inside 16dp horizontal padding.
    Text(
      text,
      modifier =
        Modifier.fillMaxWidth()
          .background(MaterialTheme.groundColors.backgrounds_page_primary)
          .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp),
      style = MaterialTheme.groundTypography.bodyCaption.withoutFontPadding(),
      color = MaterialTheme.groundColors.typography_labels_label_tertiary_normal,
      textAlign = TextAlign.End,
    )
  }
}
