/*
 * Keeps composable lambdas as top-level values that wrap private composables, so each lambda is
 * created once when the file loads and then reused. Three of them draw toolbar icons tinted with
 * the theme's onBackground colour. One draws a source row: a round avatar loaded through the
 * environment's image loader, followed by the source name. The last feeds SourceScreenContent a
 * fixed Content state built from three sample sources, with empty callbacks.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.preview.getSampleSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import com.rennomex.multiplatform.ui.viewmodel.UiStateSourceContent

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_reader_mode
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import obdebex.ground_multiplatform.generated.resources.ic_m_translate
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Forwards both arguments unchanged to renderSourceItem, so callers get a row without holding the
 * private composable.
 */
@Suppress("FunctionName")
internal val sourceItemPreviewLambda: @Composable (MultiplatformEnvironment, Source) -> Unit =
  { environment, source -> renderSourceItem(environment, source) }

/**
 * These three icon lambdas differ only in drawable and content description; each one takes its
 * tint from the current MaterialTheme.
 */
@Suppress("FunctionName")
internal val shareIconLambda: @Composable () -> Unit = { shareIcon() }

@Suppress("FunctionName")
internal val translateIconLambda: @Composable () -> Unit = { translateIcon() }

@Suppress("FunctionName")
internal val readerModeIconLambda: @Composable () -> Unit = { readerModeIcon() }

/**
 * Wraps the private preview so it can be handed around as a value.
 */
@Suppress("FunctionName")
internal val sourceScreenPreviewLambda: @Composable () -> Unit = { sourceScreenPreview() }

/**
 * These four functions have empty bodies and are passed as function references to
 * SourceScreenContent in the preview, so invoking them has no effect.
 */
private fun onSourceClicked(source: Source) {}

private fun onIdSelected(id: String) {}

private fun onSourceShareClicked(source: Source) {}

private fun onSourceMoreClicked(source: Source) {}

@Suppress("FunctionName")
@Composable
private fun readerModeIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_reader_mode),
    contentDescription = "Reader",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Suppress("FunctionName")
@Composable
private fun sourceScreenPreview() {
  // The samples are not remembered, so they are rebuilt on every recomposition; only the state map
  // below is kept across recompositions.
  val preview1 = getSampleSource(0)
  val preview2 = getSampleSource(1)
  val preview3 = getSampleSource(2)
  // The first sample is the current item at index 0, and its id goes into the request. All three
  // samples form the list, and the first sample's url is passed alongside. The map is wrapped in
  // remember, so the same empty map survives recomposition. Both trailing arguments are null.
  SourceScreenContent(
    UiStateSourceContent.Content(
      preview1,
      0,
      SourceScreenRequest("id", preview1.id, SortOder.UNKNOWN, emptyList(), "all", false),
      persistentListOf(preview1, preview2, preview3),
      preview1.url,
      true,
      true,
      SourceShareDetails("id", "Preview story", "https://preview.example", ""),
    ),
    remember { mutableStateMapOf() },
    "#204986",
    "#802727",
    "#E6E6E5",
    ::onSourceClicked,
    ::onIdSelected,
    ::onSourceShareClicked,
    ::onSourceMoreClicked,
    null,
    null,
  )
}

@Suppress("FunctionName")
@Composable
private fun translateIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_translate),
    contentDescription = "Translate",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Suppress("FunctionName")
@Composable
private fun shareIcon() {
  Icon(
    painter = painterResource(Res.drawable.ic_m_share),
    contentDescription = "Share",
    tint = MaterialTheme.colorScheme.onBackground,
  )
}

@Suppress("FunctionName")
@Composable
private fun renderSourceItem(environment: MultiplatformEnvironment, source: Source) {
  // The current platform context is read here because ImageRequest.Builder needs it to build the
  // request.
  val context = LocalContext.current
  // The size comes first, then the circular background, then the clip. The fill is therefore drawn
  // behind the image and shows wherever the image draws nothing. The clip keeps the cropped image
  // inside the same 42 dp circle.
  AsyncImage(
    model = ImageRequest.Builder(context).data(source.icon).build(),
    contentDescription = stringResource(Res.string.story_image_description),
    imageLoader = environment.imageLoader,
    modifier =
      Modifier.size(42.dp)
        .background(MaterialTheme.colorScheme.outlineVariant, CircleShape)
        .clip(CircleShape),
    contentScale = ContentScale.Crop,
  )

  // The name sits after the avatar with an 8 dp start gap, and it uses a bundled font at a fixed
  // weight and size rather than a theme typography style.
  Text(
    text = source.name,
    modifier = Modifier.padding(start = 8.dp),
    style =
      TextStyle(
        fontSize = 14.sp,
        color = MaterialTheme.colorScheme.onBackground,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
        fontWeight = FontWeight(680),
      ),
  )
}
