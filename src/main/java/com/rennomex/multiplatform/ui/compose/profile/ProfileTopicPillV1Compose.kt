/*
 * Renders a tappable, rounded 48dp pill for one profile topic: a 32dp icon tile followed by the
 * single-line title. The pill hands the whole topic back through onClick and leaves navigation to
 * the caller. It picks an image loader and passes it to ProfileTopicIconV1. The loader comes from
 * the injected environment when that supplies one, and from Coil's singleton otherwise. The icon
 * tile shows the title's initial when the topic has no usable icon URL.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Topic
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.profile_v1_open_topic
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

@Composable
fun ProfileTopicPillV1Compose(
    topic: ProfileV1Topic,
    onClick: (ProfileV1Topic) -> Unit,
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment? = koinInject()
) {
    // The accessibility click label is formatted with the topic title, so assistive services can
    // announce which topic a tap opens.
    val openTopicLabel = stringResource(Res.string.profile_v1_open_topic, topic.title)
    // Clipping comes before clickable, so the press indication stays inside the same 8dp rounded
    // corners that the Surface draws.
    Surface(
        modifier =
            modifier
                .minimumInteractiveComponentSize()
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    onClickLabel = openTopicLabel,
                    role = Role.Button,
                    onClick = { onClick(topic) }
                ),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg
    ) {
        // Vertical padding of 8dp on each side plus the 32dp icon gives exactly the 48dp pill
        // height.
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to the singleton loader for the current context when the environment is
            // null or supplies no loader.
            val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)
            ProfileTopicIconV1(topic = topic, loader = imageLoader)
            // Long titles are cut to one line with an ellipsis. The tight, centred line height
            // keeps the text vertically centred beside the icon.
            Text(
                text = topic.title,
                modifier = Modifier.padding(start = 12.dp),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    MaterialTheme.groundTypography.utilityMd.copy(
                        fontSynthesis = FontSynthesis.None,
                        lineHeightStyle =
                            LineHeightStyle.Default.copy(
                                alignment = LineHeightStyle.Alignment.Center,
                                mode = LineHeightStyle.Mode.Tight
                            )
                    )
            )
        }
    }
}

/**
 * Draws a 32dp filled tile holding either the remote image, cropped to fill it, or the uppercased
 * first letter of the title.
 */
@Composable
private fun ProfileTopicIconV1(topic: ProfileV1Topic, loader: ImageLoader) {
    val shape: RoundedCornerShape = RoundedCornerShape(4.dp)
    Box(
        modifier =
            Modifier.size(32.dp)
                .clip(shape = shape)
                .background(MaterialTheme.groundColors.fills_normal_fill_normal_min),
        contentAlignment = Alignment.Center
    ) {
        // The URL argument is null whenever iconUrl is null or blank, which is the same condition
        // that shows the letter below.
        safeLetComposable(topic.iconUrl?.takeIf { it.isNotBlank() }, loader) { url, imageLoader ->
            AsyncImage(
                model =
                    ImageRequest.Builder(context = LocalContext.current)
                        .data(url)
                        .build(),
                contentDescription = null,
                imageLoader = imageLoader,
                modifier =
                    Modifier.size(32.dp)
                        .clip(shape = shape),
                contentScale = ContentScale.Crop
            )
        }
        // Without an icon, show the title's first letter instead
        if (topic.iconUrl.isNullOrBlank()) {
            // For example, the title "kotlin" shows "K", and an empty title yields an empty
            // string.
            Text(
                text = topic.title.firstOrNull()?.toString()?.uppercase().orEmpty(),
                color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
                style = MaterialTheme.groundTypography.utilityXs
            )
        }
    }
}
