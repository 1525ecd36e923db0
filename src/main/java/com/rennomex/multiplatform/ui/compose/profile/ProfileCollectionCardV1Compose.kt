/*
 * Renders a tappable collection card. The outer composable sizes and rounds a Surface, chooses an
 * image loader, and splits a padded row into a fixed thumbnail and a content column that fills the
 * rest of the width. The content column stacks the title above a caption row, and the caption row
 * holds the story count and a trailing menu icon. The thumbnail paints a background from the first
 * collection color that parses as hex, or a theme brand color if none does, and passes the image
 * URL and loader on for drawing. A card tap reports only the collection id, while a menu tap
 * reports the whole collection.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.profile.ProfileV1Collection
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.getGroundColors
import com.rennomex.multiplatform.ui.getGroundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ground_collection_story_count
import obdebex.ground_multiplatform.generated.resources.ic_m_menu_dots
import obdebex.ground_multiplatform.generated.resources.open_collection_feed
import obdebex.ground_multiplatform.generated.resources.story_menu_image
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Displays a 96dp high profile collection card (V1 API) with a thumbnail,
 * the collection title, its story count and a menu button.
 */
@Composable
fun ProfileCollectionCardV1Compose(
    collection: ProfileV1Collection,
    onCollectionIdClick: (collectionId: String) -> Unit,
    onMenuClick: (collection: ProfileV1Collection) -> Unit,
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment? = koinInject<MultiplatformEnvironment>()
) {
    // This label is used as the clickable's onClickLabel, so accessibility services announce what
    // a tap on the card does.
    val description = stringResource(Res.string.open_collection_feed)

    // Clipping comes before clickable so the press ripple stays inside the rounded 8dp corners.
    // The Surface is given the same shape, so its fill matches the clip.
    Surface(
        modifier =
            modifier
                .fillMaxWidth()
                .height(96.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    role = Role.Button,
                    onClickLabel = description,
                    onClick = { onCollectionIdClick(collection.id) }
                ),
        shape = RoundedCornerShape(8.dp),
        color = getGroundColors(MaterialTheme).backgrounds_cards_card_normal_bg
    ) {
        // With a 96dp card and 12dp padding on each side, the row's content height is 96 − 24 =
        // 72dp. That is the same as the thumbnail size, so the thumbnail fills the row's height
        // exactly.
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Falls back to the shared singleton loader when the environment has none
            val loader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)

            ProfileCollectionThumbnailV1(
                collection = collection,
                loader = loader,
                modifier = Modifier.size(72.dp)
            )

            // weight(1f) gives this column all the width left after the thumbnail and the 12dp
            // gap. fillMaxHeight gives it the full 72dp, which Arrangement.Bottom needs in order
            // to push the text down.
            ProfileCollectionContentV1(
                collection = collection,
                modifier = Modifier.weight(1f).fillMaxHeight(),
                onMenuClick = onMenuClick
            )
        }
    }
}

@Composable
private fun ProfileCollectionContentV1(
    collection: ProfileV1Collection,
    modifier: Modifier = Modifier,
    onMenuClick: (collection: ProfileV1Collection) -> Unit,
) {
    // The text line height is converted from sp to dp with the current density, which includes the
    // font scale. The box therefore grows with the user's text size: 14sp is 14dp at scale 1 and
    // 18.2dp at scale 1.3.
    val collectionTitleTextLineHeightDp = with(LocalDensity.current) { 14.sp.toDp() }
    val captionTextLineHeightDp = with(LocalDensity.current) { 12.sp.toDp() }

    // The content is 14dp of title, 17dp of spacer and 12dp of caption, which is 43dp. Bottom
    // arrangement inside the 72dp column leaves about 29dp of empty space above the title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Title - single line, with ellipsis
        Text(
            text = collection.title,
            color = getGroundColors(MaterialTheme).typography_titles_titles_normal,
            style =
                getGroundTypography(MaterialTheme).headlineMd.copy(
                    lineHeightStyle =
                        LineHeightStyle.Default.copy(
                            alignment = LineHeightStyle.Alignment.Center,
                            mode = LineHeightStyle.Mode.Tight
                        ),
                    fontSynthesis = FontSynthesis.None,
                ),
            maxLines = 1,
            modifier = Modifier.height(collectionTitleTextLineHeightDp).wrapContentHeight(unbounded = true),
            overflow = TextOverflow.Ellipsis
        )

        // This gap is fixed, so it does not scale with font size the way the two text rows above
        // and below it do.
        Spacer(modifier = Modifier.height(17.dp))

        // Story count + menu
        Row(
            modifier = Modifier.fillMaxWidth().height(captionTextLineHeightDp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When totalStories is null the label is an empty string. The row still lays out, and
            // the menu icon stays at the trailing edge.
            val collectionStoryCountText =
                collection.totalStories?.let {
                    stringResource(
                        Res.string.ground_collection_story_count,
                        it
                    )
                } ?: ""

            Text(
                text = collectionStoryCountText,
                color = getGroundColors(MaterialTheme).typography_labels_label_tertiary_normal,
                style =
                    getGroundTypography(MaterialTheme).utilitySm.copy(
                        lineHeightStyle =
                            LineHeightStyle.Default.copy(
                                alignment = LineHeightStyle.Alignment.Center,
                                mode = LineHeightStyle.Mode.Tight
                            ),
                        fontSynthesis = FontSynthesis.None,
                    ),
                maxLines = 1
            )

            // This weighted spacer absorbs the free width and pushes the menu icon against the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Menu icon
            Image(
                painter = painterResource(Res.drawable.ic_m_menu_dots),
                contentDescription = stringResource(Res.string.story_menu_image),
                colorFilter =
                    ColorFilter.tint(
                        getGroundColors(MaterialTheme).typography_labels_label_tertiary_normal
                    ),
                modifier = Modifier.requiredSize(20.dp).clickable(
                    onClickLabel = stringResource(Res.string.story_menu_image),
                    role = Role.Button,
                    onClick = { onMenuClick(collection) }
                )
            )
        }
    }
}

@Composable
private fun ProfileCollectionThumbnailV1(
    collection: ProfileV1Collection,
    loader: ImageLoader,
    modifier: Modifier = Modifier,
) {
    // The theme colors are read once here. They are only needed as a fallback when no collection
    // color parses.
    val groundColors = getGroundColors(MaterialTheme)

    // First collection color that parses as a hex color, if any
    val backgroundColor =
        remember(collection.colors) {
            // remember is keyed on the colors list, so parsing runs again only when that list
            // changes. Entries that fail to parse are skipped, and an empty or fully invalid list
            // yields null, which selects the brand blue fallback.
            collection.colors.firstNotNullOfOrNull { it.parseHexColor() }
        }

    // The clip is applied before the background so the color fill gets the 4dp rounded corners.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor ?: groundColors.brand_colors_gn_blue),
        contentAlignment = Alignment.TopStart
    ) {
        // The URL and loader are handed to safeLetComposable, which decides whether
        // imageCardContent runs.
        safeLetComposable(collection.imageUrl, loader) { imageUrl, imageLoader ->
            imageCardContent(imageUrl, imageLoader)
        }
    }
}

/** Parses "#RRGGBB" or "#AARRGGBB" (the "#" is optional); six digits get full alpha. */
private fun String.parseHexColor(): Color? {
    // Surrounding whitespace is trimmed and a single leading "#" is removed, so " #FF8800 "
    // becomes "FF8800".
    val hex = trim().removePrefix("#")
    // Only lengths of 6 or 8 are accepted. A short form such as "#FFF" returns null before any
    // parsing happens.
    if (hex.length != 6 && hex.length != 8) return null

    // runCatching turns a parse failure from non-hex characters, such as "GG0000", into a null
    // result.
    return runCatching {
        val raw = hex.toLong(16)
        // For six digits, opaque alpha is added: "FF8800" gives 0xFF8800 or 0xFF000000 =
        // 0xFFFF8800. Eight digits are used as they are, so "80FF0000" keeps alpha 0x80.
        val argb = if (hex.length == 6) 0xFF000000 or raw else raw
        Color(argb)
    }.getOrNull()
}
