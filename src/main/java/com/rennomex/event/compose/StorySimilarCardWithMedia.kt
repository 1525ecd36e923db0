/*
 * Renders a story as a rounded card: an optional 120 dp image on the left, the title and location
 * beside it, and a footer row with the source count and a menu icon. Values remembered per story
 * drive the visuals: whether media is shown, the resized image URL, a derived flag for whether
 * graphic content is allowed, and a mutable clicked flag. Tapping the card sets clicked and sends
 * a StoryClickParameters to StoryActions. Taps on the warning overlay and on the menu icon go
 * through the two private helpers. Environment and actions may both be null, as in the previews.
 */
package com.rennomex.event.compose

import android.content.res.Configuration
import android.text.TextUtils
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
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.extensions.isViewed
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.extensions.showMedia
import com.rennomex.multiplatform.ui.parameters.StoryClickParameters
import com.rennomex.multiplatform.ui.preview.StoryPreviewProvider
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import com.rennomex.multiplatform.ui.views.ItemType
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.universalsans_680
import obdebex.ground_multiplatform.generated.resources.universalsans_800
import obdebex.ground_multiplatform.generated.resources.warning_graphic_action
import obdebex.ground_multiplatform.generated.resources.warning_graphic_content
import io.ktor.http.encodeURLPath
import java.util.HashMap
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Each remember below is keyed on item, so a different Story rebuilds the URL, the graphics flag
 * and the clicked flag instead of keeping those of the previous story. The same item across
 * recompositions keeps a clicked value set by a tap.
 */
@Composable
fun StorySimilarCardWithMedia(
    item: Story,
    position: Int,
    environment: MultiplatformEnvironment?,
    actions: StoryActions?,
    section: String,
    entryPoint: String,
) {

    // Keyed on the item, so a recomposition with a different item recomputes it.
    val isImage = remember(item) {
        // Decides whether the image box is composed at all; when false, the text column starts at
        // the left edge of the card.
        item.imageUrl.showMedia()
    }

    val imageUrl = remember(item) {
        // The raw path is URL-path-encoded before the thumbnail helper gets it. The helper also
        // gets the source width and height and a 180 dp square target converted to pixels.
        item.imageUrl?.let { mediaModel ->
            imageUrlWithSizeAndQuality(
                mediaModel.imageUrl.encodeURLPath(),
                mediaModel.width,
                mediaModel.height,
                dPToPX(180),
                dPToPX(180),
                true,
                true
            )
        }
    }

    // Asks the story whether graphic content is enabled, passing a null helper when there is no
    // environment; derivedStateOf below calls it through this local function.
    fun isGraphicsEnabled(): Boolean {
        return item.isGraphicsEnabled(environment?.contentGraphicsHelper)
    }

    // derivedStateOf re-runs the check only when snapshot state read inside it changes, and
    // remember(item) rebuilds it for a new story. Readers of its value recompose when the result
    // flips.
    val isGraphicEnableState = remember(item) {
        derivedStateOf { isGraphicsEnabled() }
    }

    // Viewed stories are shown greyed out
    var clicked by remember(item) { mutableStateOf(item.isViewed(true)) }
    // Every colour choice below switches between onSurfaceVariant and inverseOnSurface depending
    // on clicked.
    val colors = MaterialTheme.colorScheme

    // The whole card is the tap target. It sets clicked first, so the card recomposes greyed out.
    // It then sends the story with type "EvRoom" and an extras map whose FeedPosition is
    // item.index, not the position argument.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colors.inverseSurface,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClick = {
                clicked = true
                val extras = HashMap<String, Any>()
                extras["FeedPosition"] = item.index
                actions?.selectStory(
                    StoryClickParameters(
                        section,
                        entryPoint,
                        item.id,
                        item.sourceId,
                        item.title,
                        type = "EvRoom",
                        properties = extras,
                    )
                )
            }),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {


            if (isImage) {
                // TopStart alignment stacks the warning column over the image's top-left corner;
                // both are 120 dp squares.
                androidx.compose.foundation.layout.Box(
                    contentAlignment = Alignment.TopStart
                ) {

                    val context = LocalContext.current
                    // Falls back to a new ImageLoader built from the context when no environment
                    // supplies one. Modifier order matters: the background is painted with its own
                    // rounded shape, and the blur is 0 dp when the graphics flag is true and 10 dp
                    // when it is false. The clip then rounds only the top-start and bottom-end
                    // corners. FillHeight scales the image to 120 dp tall, so its width may end up
                    // wider or narrower than the box.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(imageUrl)
                            .build(),
                        contentDescription = "Story image",
                        imageLoader = environment?.imageLoader ?: ImageLoader(LocalContext.current),
                        modifier = Modifier
                            .width(120.dp)
                            .height(120.dp)
                            .background(
                                colors.surfaceContainer,
                                shape = RoundedCornerShape(
                                    topStart = 12.dp, topEnd = 0.dp,
                                    bottomEnd = 12.dp, bottomStart = 0.dp
                                )
                            )
                            .blur(if (isGraphicEnableState.shouldBlur()) 0.dp else 10.dp)
                            .clip(
                                RoundedCornerShape(
                                    topStart = 12.dp, topEnd = 0.dp,
                                    bottomEnd = 12.dp, bottomStart = 0.dp
                                )
                            ),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.colorMatrix(
                            ColorMatrix().apply {
                                // Saturation 0 renders the image in greyscale once the story is
                                // viewed or tapped; 1 leaves the colours unchanged.
                                setToSaturation(if (clicked) 0f else 1f)
                            }
                        )
                    )

                    // Warning overlay over hidden graphic content; tapping it reveals the image
                    if (!isGraphicEnableState.shouldBlur()) {
                        // Shown exactly when the graphics flag is false, the same condition that
                        // applies the 10 dp blur. Its own clickable takes taps inside the 120 dp
                        // square, so those taps don't reach the card's click handler.
                        Column(
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.width(120.dp).height(120.dp).clickable {
                                // Leaves the local state alone; the overlay goes away only if the
                                // graphics flag re-evaluates to true after the helper records the
                                // change.
                                enableGraphicsFor(
                                    environment = environment,
                                    actions = actions,
                                    story = item
                                )
                            },
                        ) {
                            // Reuses the warning content string as the icon's content description.
                            Image(
                                painterResource(Res.drawable.ic_m_warning_graphics_content),
                                stringResource(Res.string.warning_graphic_content),
                                modifier = Modifier
                            )
                            // The warning texts load fonts from multiplatform resources
                            // (Res.font), while the rest of the card uses Android R.font. The two
                            // imported Font functions are told apart by their argument types.
                            Text(
                                text = stringResource(Res.string.warning_graphic_content),
                                color = md_theme_ground_universal_white,
                                fontSize = 24.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        Res.font.universalsans_800,
                                    )
                                ),
                            )

                            Text(
                                text = stringResource(Res.string.warning_graphic_action),
                                color = md_theme_ground_universal_white,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        Res.font.universalsans_680,
                                    )
                                ),
                            )
                        }
                    }
                }

            }

            // A fixed 120 dp height makes the text column match the image, with 10 dp between the
            // title and the location.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                    .height(120.dp)
            ) {
                // Viewed stories use the muted onSurfaceVariant; unviewed ones use
                // inverseOnSurface against the inverseSurface card background.
                val titleColor =
                    if (clicked)
                        colors.onSurfaceVariant
                    else
                        colors.inverseOnSurface
                // The line height equals the font size, so four lines fit in about 72 sp before
                // the ellipsis.
                Text(
                    text = item.title,
                    color = titleColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(
                        Font(
                            R.font.universal_sans_800,
                        )
                    ),
                    textAlign = TextAlign.Start,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                )
                Text(
                    text = if (!TextUtils.isEmpty(item.location)) {
                        // TextUtils.isEmpty is true for both null and "", so a story whose
                        // location is null shows an empty line instead of the text "null". The
                        // layout stays the same either way.
                        item.location.toString()
                    } else {
                        ""
                    },
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = if (clicked)
                        colors.onSurfaceVariant
                    else
                        colors.inverseOnSurface,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(480),
                    fontFamily = FontFamily(
                        Font(
                            R.font.universal_sans_480,
                        )
                    ),
                    lineHeight = 14.4.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // Separates the header row from the footer by 6 dp.
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier
                .padding(start = 12.dp, end = 8.dp, bottom = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {


            // sourceCount serves as both the plural quantity and the format argument. With 1 the
            // singular form is picked; with 5 the plural form is picked and 5 is passed as its
            // argument.
            val sourcesCount = pluralStringResource(
                R.plurals.coverage_sources,
                item.sourceCount,
                item.sourceCount
            )

            // weight(1f) lets the text take all the width left after the 24 dp icon, which pushes
            // the icon to the row's end.
            Text(
                text = sourcesCount,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 12.dp),
                color =  if (clicked)
                    colors.onSurfaceVariant
                else
                    colors.inverseOnSurface,
                fontSize = 14.sp,
                fontFamily = FontFamily(
                    Font(
                        R.font.universal_sans_680,
                    )
                ),
            )

            // The icon has its own clickable, so opening the menu neither marks the card as
            // clicked nor selects the story.
            Image(


                painterResource(R.drawable.ic_menu_dots),
                contentDescription = stringResource(R.string.story_menu_image),
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable {
                        showBottomMenu(
                            actions,
                            item
                        )
                    },
                colorFilter = ColorFilter.tint(
                    if (clicked)
                        colors.onSurfaceVariant
                    else
                    colors.inverseOnSurface,
                )
            )

        }
    }
}

/**
 * Records the opt-in under story.id in the environment's helper, then reports it to actions. Each
 * call is skipped when its receiver is null.
 */
private fun enableGraphicsFor(
    environment: MultiplatformEnvironment?,
    story: Story,
    actions: StoryActions?
) {
    environment?.contentGraphicsHelper?.setContentEnable(story.id)
    actions?.enableGraphics(story.id)
}

/**
 * Separate from the card click: it hands the whole Story to actions, or does nothing when actions
 * is null.
 */
private fun showBottomMenu(
    actions: StoryActions?,
    story: Story
) {
    actions?.showBottomMenuDialog(story)
}

/**
 * Reading value during composition subscribes the caller to the derived state, so the blur and the
 * overlay update together when it changes. True means graphic content is enabled.
 */
private fun State<Boolean>.shouldBlur() = value

/**
 * Renders the card once in light mode and once in dark mode for each story from
 * StoryPreviewProvider. With null environment and actions, taps only change clicked, and the image
 * uses a new ImageLoader.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0x000000000, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun StorySimilarPreview(
    @PreviewParameter(StoryPreviewProvider::class) story: Story
) {
    GroundKmpAppTheme {
        // The story is copied with type set to EVENT_DEFAULT. Section and entryPoint stay empty
        // because, with null actions, no click is sent.
        StorySimilarCardWithMedia(
            item = story.copy(type = ItemType.EVENT_DEFAULT),
            position = 0,
            environment = null,
            actions = null,
            section = "",
            entryPoint = ""
        )
    }
}
