/*
 * Shows a story's image from a URL in two sizes: a full-width 16:9 banner with rounded top
 * corners, and a fixed 60 dp square with all corners rounded. Both load the image through the
 * caller's Coil ImageLoader. Each stacks the image in a Box and, when the content is not
 * available, lays a clickable warning column over it and blurs the image beneath. Grayscale is
 * applied separately through a saturation colour matrix. A tap on the overlay goes through
 * invokeBigImageAction or invokeSmallImageAction to the supplied onWarningClick; availability and
 * the reaction to the tap are left to the caller.
 */
package com.rennomex.multiplatform.ui.compose.feeditems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_warning_graphics_content
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description
import obdebex.ground_multiplatform.generated.resources.warning_graphic_action
import obdebex.ground_multiplatform.generated.resources.warning_graphic_content
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Large variant: isAvailable false means blur plus overlay, isGrayscale true means a colourless
 * image, and the two flags are independent of each other.
 */
@Composable
fun StoryBigImage(
    imageLoader: ImageLoader,
    imageUrl: String,
    isAvailable: Boolean,
    isGrayscale: Boolean,
    onWarningClick: () -> Unit,
) {
    // TopStart alignment pins both children to the same top-left corner, so the overlay starts
    // exactly at the image's top edge.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The request is rebuilt from LocalContext on each composition. The 16 / 9f ratio divides
        // by a float, giving about 1.78, so a 360 dp wide image is 202.5 dp tall. The
        // surfaceContainer background uses the same rounded shape, so the slot shows as a tinted
        // card while the image is empty or loading. The blur is 10 dp only when the content is
        // unavailable.
        AsyncImage(
            imageLoader = imageLoader,
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
            contentDescription = stringResource(Res.string.story_image_description),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16 / 9f)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                )
                .blur(if (isAvailable) 0.dp else 10.dp)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                // Saturation 0 collapses every pixel to grey, while 1 keeps the original colours.
                setToSaturation(if (isGrayscale) 0f else 1f)
            }),
        )
        // The overlay and its click handler exist only for unavailable content, so an available
        // image has no click action here.
        if (!isAvailable) {
            // The fixed 195 dp height does not follow the image height: on a 360 dp wide screen it
            // covers 195 of 202.5 dp. The 16 dp bottom padding leaves 179 dp in which the icon and
            // texts are centred.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(195.dp)
                    .padding(bottom = 16.dp)
                    .clickable { invokeBigImageAction(onWarningClick) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon reuses the warning headline string as its content description.
                Image(
                    painterResource(Res.drawable.ic_m_warning_graphics_content),
                    contentDescription = stringResource(Res.string.warning_graphic_content),
                    modifier = Modifier,
                )
                // White headline at 24 sp in the sohne font, drawn over the blurred image.
                Text(
                    text = stringResource(Res.string.warning_graphic_content),
                    modifier = Modifier,
                    color = md_theme_ground_universal_white,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne),
                    )
                )
                // The action line is smaller, at 16 sp, and uses the sohne_kraftig font.
                Text(
                    text = stringResource(Res.string.warning_graphic_action),
                    modifier = Modifier,
                    color = md_theme_ground_universal_white,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne_kraftig),
                    )
                )
            }
        }
    }
}

/**
 * Small variant with the same parameters and flag behaviour, sized as a 60 dp square thumbnail.
 */
@Composable
fun StorySmallImage(
    imageLoader: ImageLoader,
    imageUrl: String,
    isAvailable: Boolean,
    isGrayscale: Boolean,
    onWarningClick: () -> Unit,
) {
    // Wrapping both dimensions makes the Box take the size of its 60 dp children.
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillHeight scales the image to the 60 dp height, and the clip then trims any width
        // beyond the 60 dp square.
        AsyncImage(
            imageLoader = imageLoader,
            model =
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .build(),
            contentDescription = stringResource(Res.string.story_image_description),
            modifier = Modifier
                .width(60.dp)
                .height(60.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    shape = RoundedCornerShape(8.dp),
                )
                .blur(if (isAvailable) 0.dp else 10.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply {
                setToSaturation(if (isGrayscale) 0f else 1f)
            }),
        )
        if (!isAvailable) {
            // The overlay matches the 60 dp thumbnail exactly and, unlike the large variant, has
            // no bottom padding.
            Column(
                modifier = Modifier
                    .width(60.dp)
                    .height(60.dp)
                    .clickable { invokeSmallImageAction(onWarningClick) },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(Res.drawable.ic_m_warning_graphics_content),
                    contentDescription = stringResource(Res.string.warning_graphic_content),
                    modifier = Modifier,
                )
                Text(
                    text = stringResource(Res.string.warning_graphic_content),
                    color = md_theme_ground_universal_white,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne),
                    )
                )
                Text(
                    text = stringResource(Res.string.warning_graphic_action),
                    color = md_theme_ground_universal_white,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(
                        Font(resource = Res.font.sohne_kraftig),
                    )
                )
            }
        }
    }
}

/**
 * Only forwards the tap to onWarningClick and adds no behaviour of its own.
 */
fun invokeBigImageAction(onWarningClick: () -> Unit) {
    onWarningClick.invoke()
}

/**
 * Same forwarding as invokeBigImageAction, used by the small thumbnail's overlay.
 */
fun invokeSmallImageAction(onWarningClick: () -> Unit) {
    onWarningClick.invoke()
}
