/*
 * Draws one candidate card as a column with a 98dp square image on top and a 42dp name label
 * below. The image's top corners and the label's bottom corners are rounded so the two pieces read
 * as a single card. The image comes from the candidate's icon through Coil. The label colors come
 * from getCandidateColor and getCandidateTextColor, which choose by the active flag first and then
 * by the party string. An inactive candidate gets a grayscale image and neutral label colors. Two
 * previews render a sample active Independent card inside GroundKmpAppTheme.
 */
package com.rennomex.interest.compose

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.eventlist.R
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_democrat
import com.rennomex.multiplatform.ui.md_theme_ground_independent
import com.rennomex.multiplatform.ui.md_theme_ground_republican
import com.rennomex.multiplatform.ui.md_theme_ground_universal_black
import com.rennomex.multiplatform.ui.md_theme_ground_universal_white
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.SubCandidate

/**
 * The caller's modifier applies only to the outer Column. The image and label keep their fixed
 * 98dp width whatever the caller passes.
 */
@Composable
fun CandidateCompose(
    modifier: Modifier = Modifier,
    candidate : SubCandidate,
    environment: MultiplatformEnvironment? = null,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        val iconUri = candidate.icon

        val imageRequest = ImageRequest.Builder(context = LocalContext.current)
            .data(iconUri)
            .build()

        // When environment is null or has no imageLoader, a loader is built from the current
        // context. The preview takes this path.
        val imageLoader = environment?.imageLoader?: ImageLoader(LocalContext.current)

        AsyncImage(
            contentScale = ContentScale.Crop,
            contentDescription = stringResource(id = R.string.story_image_description),
            model = imageRequest,
            modifier = Modifier
                .width(width = 98.dp)
                .height(98.dp)
                .background(
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    color = colorResource(R.color.brandColor_66)
                )
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                ),
            imageLoader = imageLoader,
            // Inactive candidates are shown in grayscale
            colorFilter = ColorFilter.colorMatrix(
                colorMatrix = ColorMatrix().let {
                    // A saturation of 1f leaves the icon's colors unchanged, and 0f maps them to
                    // grayscale. setToSaturation mutates the matrix in place and returns nothing
                    // usable.
                    it.setToSaturation(if (candidate.active) 1f else 0f)
                    // let yields its lambda's result, so returning the mutated matrix here is what
                    // passes it to colorMatrix.
                    it
                },
            ),
        )

        // The label sits directly under the image with no spacing, because the Column uses
        // spacedBy(0.dp). The card is therefore 140dp tall in total.
        Box(
            modifier = Modifier
                .width(98.dp)
                .height(42.dp)
                .background(
                    shape = RoundedCornerShape(
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    ),
                    color = getCandidateColor(candidate.party, candidate.active)
                )
                .clip(
                    shape = RoundedCornerShape(
                        bottomEnd = 12.dp,
                        bottomStart = 12.dp
                    )
                )
                .padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                style = TextStyle(
                    color = getCandidateTextColor(candidate.party, candidate.active),
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(
                        Font(resId = com.rennomex.interest.R.font.universal_sans_680),
                    )
                ),
                text = candidate.name,
            )
        }
    }

}

@Composable
@Preview(showBackground = true, device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420", uiMode = UI_MODE_NIGHT_NO)
@Preview(showBackground = true, device = "id:pixel_7", uiMode = UI_MODE_NIGHT_YES, backgroundColor = 0x00000000)
fun CandidateComposePreview() {


    // The theme supplies the MaterialTheme.colorScheme that getCandidateColor reads for inactive
    // candidates.
    GroundKmpAppTheme {
        CandidateCompose(
            candidate = SubCandidate(
                name = "Jane Doe",
                active = true,
                id = "",
                icon = "https://picsum.photos/200/300",
                party = "Independent"
            ),
            environment = null
        )
    }

}

@Composable
fun getCandidateColor(party: String, active: Boolean): Color {

    // The active check comes first, so an inactive candidate gets outlineVariant regardless of
    // party. Party names must match exactly, including case: "republican", "" or any other string
    // falls through to the independent color.
    return when {
        !active -> MaterialTheme.colorScheme.outlineVariant
        party == "Republican" -> md_theme_ground_republican
        party == "Democrat" -> md_theme_ground_democrat
        else -> md_theme_ground_independent
    }
}

/**
 * This needs no composition because every branch returns a fixed theme constant. Its order mirrors
 * getCandidateColor so text and background always pair up. Inactive, Republican and Democrat
 * labels get white text, and only active candidates with any other party string get black.
 */
fun getCandidateTextColor(party: String, active: Boolean): Color {
    return when {
        !active -> md_theme_ground_universal_white
        party == "Republican" -> md_theme_ground_universal_white
        party == "Democrat" -> md_theme_ground_universal_white
        else -> md_theme_ground_universal_black
    }
}
