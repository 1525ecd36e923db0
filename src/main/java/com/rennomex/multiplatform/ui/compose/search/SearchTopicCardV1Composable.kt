package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.domain.search.SearchV1Interest
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.search_v1_open_topic
import org.jetbrains.compose.resources.stringResource

/**
 * Topic card for Search V1: a 48dp-tall card with 8dp rounded corners on the card-normal
 * background, showing the topic icon in a 32dp tile with 4dp corners on the card-normal action
 * background, followed by the topic name truncated to one line with an ellipsis.
 *
 * The whole card acts as a button; tapping it passes the topic id to [onClick]. When no
 * [imageLoader] is given, the singleton Coil loader is used for the icon.
 */
@Composable
public fun SearchTopicCardV1Composable(
    interest: SearchV1Interest,
    onClick: (topicId: String) -> Unit,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
) {
    val cardColor = MaterialTheme.groundColors.backgrounds_cards_card_normal_bg

    // Built from the topic name so each card's click action has its own accessible label instead
    // of one shared generic one.
    val accessibilityLabel = stringResource(
        Res.string.search_v1_open_topic,
        interest.name,
    )
    // The explicit clip comes before clickable so the ripple stays inside the 8dp rounded corners.
    // Merging descendants makes the icon and name a single accessible node.
    Surface(
        modifier =
            modifier
                .height(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    onClickLabel = accessibilityLabel,
                    role = Role.Button,
                    onClick = { onTopicClick(onClick, interest) },
                )
                .semantics(mergeDescendants = true) { applyTopicCardSemantics() },
        shape = RoundedCornerShape(8.dp),
        color = cardColor,
    ) {
        // Tapping is handled on the Surface modifier, so nothing in the content needs its own
        // click handling.
        SearchTopicCardContent(interest = interest, imageLoader = imageLoader)
    }
}

@Composable
private fun SearchTopicCardContent(
    interest: SearchV1Interest,
    imageLoader: ImageLoader?,
) {
    // Vertical padding plus the icon gives 8 + 32 + 8 = 48dp, which matches the card height.
    Row(
        modifier =
            Modifier.padding(
                start = 8.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current
        val iconBackdropColor =
            MaterialTheme.groundColors.backgrounds_cards_card_normal_bg_action

        // Icon tile with the topic icon loaded asynchronously.
        Box(
            modifier =
                Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(iconBackdropColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // The request is rebuilt on every recomposition. Only the icon value is set, so the
            // loader's default caching applies.
            val iconRequest = ImageRequest.Builder(context).data(interest.icon).build()
            // A caller-supplied loader takes priority. When it is null, the app-wide singleton is
            // used.
            val resolvedLoader = imageLoader ?: SingletonImageLoader.get(context)
            // The icon has no content description because the adjacent name already labels the
            // merged node. Crop fills the 32dp tile, and the 4dp clip trims the overflow.
            AsyncImage(
                model = iconRequest,
                contentDescription = null,
                imageLoader = resolvedLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // No soft wrap and a single line keep long names from growing the fixed 48dp card. They
        // end in an ellipsis instead.
        Text(
            text = interest.name,
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.groundColors.typography_normal_text_normal_max,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.groundTypography.utilityLg,
        )
    }
}

private fun onTopicClick(
    onClick: (topicId: String) -> Unit,
    interest: SearchV1Interest,
) {
    // Callers receive only the topic id, not the whole interest.
    onClick(interest.id)
}

// Adds no properties of its own; the semantics block only merges the card's descendants.
private fun SemanticsPropertyReceiver.applyTopicCardSemantics() {
}
