/*
 * Draws candidate cards as a column of two stacked pieces with no gap between them: a 98dp square
 * photo with rounded top corners over a yellow backdrop, then a 42dp name strip with rounded
 * bottom corners, so together they read as one 98 by 140dp card. Two overloads share this layout.
 * The SubCandidate version picks its colors from the party name and active flag through
 * getCandidateColor and getCandidateTextColor. The CandidateItem version converts colors supplied
 * on the item itself. Both load images through the environment's image loader when an environment
 * is given, and otherwise through the app-wide singleton loader.
 */
package com.rennomex.multiplatform.ui.compose.candidates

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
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
import com.rennomex.multiplatform.ui.domain.CandidateItem
import com.rennomex.multiplatform.ui.domain.SubCandidate
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow_66
import com.rennomex.multiplatform.ui.md_theme_ground_democrat
import com.rennomex.multiplatform.ui.md_theme_ground_independent
import com.rennomex.multiplatform.ui.md_theme_ground_republican
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Renders a SubCandidate card, where the active flag drives two things: a full-color or grayscale
 * photo, and either a party-colored strip or a neutral outline-variant strip.
 */
@Composable
fun CandidateCompose(modifier: Modifier, candidate: SubCandidate, environment: MultiplatformEnvironment? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        val request =
            ImageRequest
                .Builder(context = LocalContext.current)
                .data(candidate.icon)
                .build()

        // Falls back to the singleton loader when no environment is passed, so callers that supply
        // no environment still get images loaded.
        val smartImageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)

        // The yellow background is drawn before the clip, so the rounded yellow square shows while
        // the image loads or if loading fails; Crop fills the full 98dp square and trims the edges
        // of non-square images.
        AsyncImage(
            model = request,
            contentDescription = stringResource(Res.string.story_image_description),
            imageLoader = smartImageLoader,
            modifier =
                Modifier
                    .width(98.dp)
                    .height(98.dp)
                    .background(md_theme_ground_brand_yellow_66, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            contentScale = ContentScale.Crop,
            colorFilter =
                ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        // A saturation of 1 leaves the photo unchanged, while 0 removes all color,
                        // so inactive candidates appear in grayscale.
                        setToSaturation(if (candidate.active) 1f else 0f)
                    },
                ),
        )

        // For example, ("Democrat", true) gives md_theme_ground_democrat, while ("Democrat",
        // false) gives the theme's outlineVariant regardless of party.
        val candidateColor = getCandidateColor(candidate.party, candidate.active)
        Box(
            modifier =
                Modifier
                    .width(98.dp)
                    .height(42.dp)
                    .background(candidateColor, shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // With 4dp padding on every side, the centered name has 90dp of width inside the
            // strip.
            Text(
                text = candidate.name,
                style =
                    TextStyle(
                        color = getCandidateTextColor(candidate.party, candidate.active),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    ),
            )
        }
    }
}

@Composable
fun getCandidateColor(party: String, active: Boolean): Color {
    return if (active) {
        when (party) {
            "Republican" -> md_theme_ground_republican
            "Democrat" -> md_theme_ground_democrat
            else -> md_theme_ground_independent
        }
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
}

/**
 * Needs no composition because every result is a fixed theme constant. It pairs with
 * getCandidateColor: white text on Republican and Democrat strips, black on the independent color,
 * and white on the inactive outline-variant strip.
 */
fun getCandidateTextColor(party: String, active: Boolean): Color {
    return if (active) {
        when (party) {
            "Republican" -> md_theme_ground_universal_white
            "Democrat" -> md_theme_ground_universal_white
            else -> md_theme_ground_universal_black
        }
    } else {
        md_theme_ground_universal_white
    }
}

/**
 * CandidateItem overload with the same geometry and image loading. It has no active flag, and its
 * strip and text colors come from the item rather than from party rules.
 */
@Composable
fun CandidateCompose(modifier: Modifier, item: CandidateItem, environment: MultiplatformEnvironment? = null) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start,
    ) {
        val request =
            ImageRequest
                .Builder(context = LocalContext.current)
                .data(item.icon)
                .build()

        val smartImageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current)

        AsyncImage(
            model = request,
            contentDescription = stringResource(Res.string.story_image_description),
            imageLoader = smartImageLoader,
            modifier =
                Modifier
                    .width(98.dp)
                    .height(98.dp)
                    .background(md_theme_ground_brand_yellow_66, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
            contentScale = ContentScale.Crop,
            colorFilter =
                ColorFilter.colorMatrix(
                    ColorMatrix().apply {
                        // A saturation of 1 is the identity matrix, so the photo always keeps its
                        // original colors here.
                        setToSaturation(1f)
                    },
                ),
        )

        // The item's color value is converted with Color(...) when the background is drawn;
        // item.textColor is handled the same way for the name text below.
        val candidateColor = item.color
        Box(
            modifier =
                Modifier
                    .width(98.dp)
                    .height(42.dp)
                    .background(Color(candidateColor), shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = item.name,
                style =
                    TextStyle(
                        color = Color(item.textColor),
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        textAlign = TextAlign.Center,
                    ),
            )
        }
    }
}
