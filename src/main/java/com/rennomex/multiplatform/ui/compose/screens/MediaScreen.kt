/*
 * Shows one story's image full width, with its author attribution and caption below, and blurs the
 * image under a tap-to-reveal warning when graphics are not enabled for the content. MediaScreen
 * wraps MediaContent in a Scaffold whose pinned top bar has only a back button, and MediaContent
 * does the layout. The image URL is sized to the screen width, and a single image loader, taken
 * from the environment or the Coil singleton, serves both images. Tapping the warning passes the
 * content id to enableContent, which records it on the environment's contentGraphicsHelper. The
 * same helper and id feed the isGraphicsEnabled check that decides whether the image is blurred.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.getScreenWidth
import com.rennomex.multiplatform.ui.md_theme_ground_brand_66
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.extensions.isGraphicsEnabled
import com.rennomex.multiplatform.ui.domain.storylist.StoryMedia
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.app_m_name
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description
import obdebex.ground_multiplatform.generated.resources.story_source_icon_description
import obdebex.ground_multiplatform.generated.resources.warning_graphic_action
import obdebex.ground_multiplatform.generated.resources.warning_graphic_content

import io.ktor.http.encodeURLPath

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Renders MediaContent with placeholder data and a null environment, so the image loader falls
 * back to the Coil singleton and the graphics check gets a null helper.
 */
@Composable
fun ContentPreview() {
    val paddingValues = PaddingValues(0.dp)
    // Only authorName and caption are named; the other five values are passed by position.
    val storyContent = StoryMedia(
        "",
        false,
        false,
        320,
        240,
        authorName = "Author Name",
        caption = "Caption"
    )
    // A no-op function reference fills the attribution callback, so tapping the author name does
    // nothing here.
    MediaContent(
        paddingValues = paddingValues,
        contentId = "",
        storyContent = storyContent,
        multiplatformEnvironment = null,
        onAttributionClick = ::noOpPair
    )
}

/**
 * The back button's only effect is calling onBackClick, and MediaContent receives the Scaffold's
 * inner padding so the content starts below the top bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaScreen(
    storyContent: StoryMedia,
    contentId: String,
    multiplatformEnvironment: MultiplatformEnvironment?,
    onBackClick: () -> Unit,
    onAttributionClick: (String, String) -> Unit
) {
    // This will create a pinned top app bar that doesn't scroll going up.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The nested scroll connection passes content scrolling to the bar's scroll behavior, and a
    // pinned behavior keeps the bar in place.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Box {
                // The title and actions slots are empty, so the bar shows only the navigation
                // icon. Both container colors are the background color, so the bar does not change
                // color when content scrolls beneath it.
                CenterAlignedTopAppBar(
                    title = {  },
                    navigationIcon = {
                        IconButton(onClick = { onBackClick() }) {
                            navigationIconContent()
                        }
                    },
                    actions = {  },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onBackground
                    ),
                    scrollBehavior = scrollBehavior
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        MediaContent(
            paddingValues,
            contentId,
            storyContent,
            multiplatformEnvironment,
            onAttributionClick
        )
    }

}

/**
 * Lays out three parts, top to bottom: the square image with an optional warning overlay, the
 * author row, and the caption, all centered vertically in the padded area.
 */
@Composable
fun MediaContent(
    paddingValues: PaddingValues,
    contentId: String,
    storyContent: StoryMedia,
    multiplatformEnvironment: MultiplatformEnvironment?,
    onAttributionClick: (String, String) -> Unit
) {
    // The requested height is screenWidth shl 2 divided by 3, that is four thirds of the width
    // with integer division. For example, 360 gives 1440 / 3 = 480, and 361 gives 1444 / 3 = 481.
    val screenWidth = getScreenWidth()
    val imageUrl = imageUrlWithSizeAndQuality(
        storyContent.imageUrl.encodeURLPath(),
        0,
        0,
        screenWidth,
        (screenWidth shl 2) / 3,
        true,
        true
    )
    // remember is keyed on storyContent alone, so a new contentId or environment with the same
    // story keeps the existing derived state. The derivedStateOf block runs again only when
    // Compose state read inside it changes.
    val isGraphicsEnabled = remember(storyContent) {
        derivedStateOf {
            storyContent.isGraphicsEnabled(multiplatformEnvironment?.contentGraphicsHelper, contentId)
        }
    }
    // The environment's loader is preferred. A null environment or a null loader falls back to the
    // Coil singleton for the current context.
    val imageLoader = multiplatformEnvironment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // aspectRatio(1f) makes the image square at full width, even though the URL asks for a
            // taller size. FillHeight scales the image to the square's height, and the brand
            // background shows wherever the image is not drawn. The blur is 10dp while graphics
            // are disabled and 0dp once enabled.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
                contentDescription = stringResource(Res.string.story_image_description),
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .background(md_theme_ground_brand_66)
                    .blur(if (isGraphicsEnabled.value) 0.dp else 10.dp),
                imageLoader = imageLoader
            )

            // The overlay sits in the same Box as the image, drawn over its top-start corner at
            // 195dp tall with 16dp bottom padding, and it exists only while graphics are disabled.
            if (isGraphicsEnabled.value.not()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(195.dp)
                        .padding(bottom = 16.dp)
                        .clickable {
                            // The whole overlay column is the tap target. With a null environment
                            // or helper the tap has no effect.
                            enableContent(multiplatformEnvironment, contentId)
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon reuses the heading string as its content description.
                    Image(
                        painter = painterResource(Res.drawable.ic_m_warning_graphics_content),
                        contentDescription = stringResource(Res.string.warning_graphic_content),
                        modifier = Modifier
                    )
                    Text(
                        text = stringResource(Res.string.warning_graphic_content),
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne)),
                        color = md_theme_ground_universal_white
                    )
                    Text(
                        text = stringResource(Res.string.warning_graphic_action),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        color = md_theme_ground_universal_white
                    )
                }
            }
        }


        // The author row uses the same 16dp side padding as the caption below it, so the two line
        // up.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Circle Background for source icon
            Box(
                modifier = Modifier
                    .size(25.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.outlineVariant),
                contentAlignment = Alignment.Center
            ) {
                // A 24dp icon inside a 25dp circular box leaves a thin outlineVariant ring around
                // it.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(storyContent.authorIcon)
                        .build(),
                    contentDescription = stringResource(Res.string.story_source_icon_description),
                    imageLoader = imageLoader,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .clickable { }
                )
            }
            // stringResource is composable and cannot be called inside the click lambda, so the
            // app name is read here and captured for onAttributionClick.
            val appName = stringResource(Res.string.app_m_name)
            // Source Title
            Text(
                text = storyContent.authorName ?: "",
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f)
                    .clickable {
                        // A null attributionUrl makes the tap do nothing. An empty one still calls
                        // the callback, even though the text is not underlined in that case.
                        storyContent.attributionUrl?.let { onAttributionClick(it, appName) }
                    },
                textDecoration = if (storyContent.attributionUrl.isNullOrEmpty().not()) TextDecoration.Underline else null,
                maxLines = 2
            )
        }

        // Story Content Caption
        Text(
            text = storyContent.caption ?: "",
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.End,
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
        )
    }
}

/** The back arrow of the top bar's navigation button. */
@Composable
private fun navigationIconContent() {
    // Sized at 20dp and tinted onBackground to match the bar's title color.
    Icon(
        painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
        contentDescription = stringResource(Res.string.back),
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Matches the (String, String) -> Unit shape of onAttributionClick, so ::noOpPair can fill it
 * while ignoring both arguments.
 */
fun noOpPair(url: String, appName: String){}

/**
 * Both safe calls make this a no-op when the environment or its contentGraphicsHelper is null.
 */
fun enableContent(multiplatformEnvironment: MultiplatformEnvironment?, contentId: String) {
    multiplatformEnvironment?.contentGraphicsHelper?.setContentEnable(contentId)
}
