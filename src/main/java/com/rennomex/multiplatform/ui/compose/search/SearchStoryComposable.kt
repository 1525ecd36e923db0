/*
 * Renders one search result row: a 50dp rounded, cropped thumbnail loaded from the story's image
 * URL, then a column with the title and, when the count is nonzero, a pluralised source count.
 * Tapping anywhere on the row passes the story id to onStoryClick, and when no callback is given
 * the tap does nothing. The image loader comes from the environment when one is supplied,
 * otherwise from the shared singleton for the current context, so callers such as the preview can
 * pass a null environment.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.compose.preview.getDefaultStory
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.views.ItemType

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.interest_icon_description
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.sources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

@OptIn(ExperimentalResourceApi::class)
@Composable
fun SearchStoryComposable(
    story: Story,
    environment: MultiplatformEnvironment?,
    onStoryClick: ((String) -> Unit)? = null
) {
    // Because clickable comes before padding in the chain, the tap area covers the 16dp padded
    // border as well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onStoryClick?.invoke(story.id) }
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The context is read inside composition because both the singleton loader lookup and the
        // ImageRequest builder need it.
        val context = LocalContext.current
        val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context)
        // The request data is null when the story has no image URL object, since the nested
        // imageUrl is read through a safe call.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(story.imageUrl?.imageUrl)
                .build(),
            contentDescription = stringResource(Res.string.interest_icon_description),
            imageLoader = imageLoader, // the environment's loader, else the shared singleton
            modifier = Modifier
                .size(50.dp, 50.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.size(16.dp))
        // weight(1f) gives the column whatever width is left after the 50dp image and both 16dp
        // spacers, so a long title stays inside the row instead of pushing the trailing spacer
        // out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier,
                text = story.title,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                overflow = TextOverflow.Ellipsis
            )
            //the source count is only displayed if more than 0 sources are present
            if (story.sourceCount != 0) {
                // The count is passed twice: once to choose the plural form and once as the format
                // argument, so 10 selects the plural form and fills in 10.
                Text(
                    modifier = Modifier.padding(top = 6.dp),
                    text = pluralStringResource(
                        Res.plurals.sources,
                        story.sourceCount, story.sourceCount
                    ),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The trailing spacer keeps the text 16dp clear of the row's end padding, so the right
        // side has 32dp of space in total.
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * The preview uses a long title and 10 sources so that it shows both the multi-line title and the
 * plural source line. It passes no environment, so the image falls back to the singleton loader,
 * and it passes no click callback.
 */
@OptIn(ExperimentalResourceApi::class)
@Preview(showBackground = true)
@Composable
fun SearchStoryComposablePreview() {
    SearchStoryComposable(
        story = getDefaultStory(ItemType.EVENT_DEFAULT, false).copy(
            title = "Temp title to test multiple row story in search results, story consist of title, source count and media image",
            sourceCount = 10
        ),
        environment = null,
    )
}
