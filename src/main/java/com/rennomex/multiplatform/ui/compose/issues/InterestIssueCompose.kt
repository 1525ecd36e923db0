/*
 * Draws an interest tile: a 98 by 98 dp icon cell with rounded top corners stacked directly on a
 * 98 by 42 dp caption cell with rounded bottom corners, giving a 98 by 140 dp block. There are two
 * overloads with the same layout. One reads the icon and interestName of an InterestIssue, and the
 * other reads the icon and name of an Interest. Each resolves an image loader, builds a Coil
 * ImageRequest for the icon and passes both to AsyncImage. The caption is centred text in the
 * theme's primary container colours, using a bundled font resource.
 */
package com.rennomex.multiplatform.ui.compose.issues

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.InterestIssue
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow_66

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Builds the tile from an InterestIssue. Any layout change here must be copied to the Interest
 * overload below, or the two tiles will look different.
 */
@Composable
fun InterestIssueCompose(
    modifier: Modifier,
    issue: InterestIssue,
    environment: MultiplatformEnvironment? = null,
) {
    // Zero spacing keeps the image cell and caption cell flush, so their rounded corners join into
    // one card outline.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ){
        val context = LocalContext.current
        // An image loader supplied by the environment takes priority. When environment is null or
        // has no loader, Coil's process-wide singleton loader for this context is used.
        val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context)

        // The icon value goes to Coil as is. Coil resolves it by its runtime type, such as a URL
        // string or a resource.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(issue.icon)
            .build()
        val description = stringResource(Res.string.story_image_description)
        // The brand yellow background is drawn first, so it shows while the image loads or where
        // the image is transparent. Clip comes after it and only crops the image to the rounded
        // top corners. Crop scales the icon to fill the whole 98 dp square.
        AsyncImage(
            model = imageRequest,
            contentDescription = description,
            imageLoader = imageLoader,
            modifier = Modifier
                .width(98.dp)
                .height(98.dp)
                .background(
                    md_theme_ground_brand_yellow_66,
                    shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                )
                .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)),
            contentScale = ContentScale.Crop
        )
        // The caption cell matches the image width. Its corner radii mirror the image cell, so
        // together they form one rounded rectangle.
        Box(
            modifier = Modifier
                .width(98.dp)
                .height(42.dp)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp)
                )
                .clip(RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            // FontWeight(680) lies between semibold (600) and bold (700) and is applied to the
            // bundled font.
            Text(
                text = issue.interestName,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}
/**
 * Builds the same tile from an Interest, using its name as the caption.
 */
@Composable
fun InterestIssueCompose(
    modifier: Modifier,
    interest: Interest,
    environment: MultiplatformEnvironment? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ){
        val context = LocalContext.current
        val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(context)

        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(interest.icon)
            .build()
        val description = stringResource(Res.string.story_image_description)
        AsyncImage(
            model = imageRequest,
            contentDescription = description,
            imageLoader = imageLoader,
            modifier = Modifier
                .width(98.dp)
                .height(98.dp)
                .background(
                    md_theme_ground_brand_yellow_66,
                    shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)
                )
                .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)),
            contentScale = ContentScale.Crop
        )
        Box(
            modifier = Modifier
                .width(98.dp)
                .height(42.dp)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp)
                )
                .clip(RoundedCornerShape(0.dp, 0.dp, 12.dp, 12.dp))
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = interest.name,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}
