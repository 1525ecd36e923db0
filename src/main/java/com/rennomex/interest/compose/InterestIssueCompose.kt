/*
 * Renders one interest as a card: an image loaded with Coil from the issue's icon on top, and the
 * interest name centered in a tinted label below. An optional environment can supply a shared
 * image loader, and two previews show the card in dark and light mode.
 */
package com.rennomex.interest.compose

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
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.InterestIssue

/**
 * The card's sizes are fixed inside, so the modifier only places and sizes the surrounding column.
 */
@Composable
fun InterestIssueCompose(
    modifier: Modifier,
    issue: InterestIssue,
    environment: MultiplatformEnvironment? = null
) {
    // Zero spacing keeps image and label flush, so their half-rounded shapes join into one card
    // 140 dp tall (98 + 42).
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        val painter = ImageRequest.Builder(LocalContext.current)
            .data(issue.icon)
            .build()

        // When environment is null, or yields a null imageLoader, a new ImageLoader is built from
        // the current context here.
        val imageLoader = environment?.imageLoader ?: ImageLoader(
            context = LocalContext.current
        )

        // The background uses the same top-rounded shape as the clip, so the brand color shows in
        // the image area until an image is drawn, and Crop fills the 98 dp square by trimming
        // overflow.
        AsyncImage(
            model = painter,
            contentDescription = stringResource(R.string.story_image_description),
            imageLoader = imageLoader,
            modifier = Modifier
                .width(98.dp)
                .height(98.dp)
                .background(
                    colorResource(R.color.brandColor_66),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
                .clip(
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                ),
            contentScale = ContentScale.Crop
        )
        // Padding comes after background and clip, so the tint covers the full 98 by 42 dp box
        // while the text is centered in a 90 by 34 dp area.
        Box(
            modifier = Modifier
                .width(98.dp)
                .height(42.dp)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                )
                .clip(
                    RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                )
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            // No maxLines is set, so a long name wraps within the 34 dp content height.
            Text(
                text = issue.interestName,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(com.rennomex.interest.R.font.universal_sans_680)),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Dark mode on a Pixel 7, and light mode on a 411 by 891 dp phone at 420 dpi.
 */
@Preview(
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
    backgroundColor = 0x00000000,
    device = "id:pixel_7"
)
@Preview(
    showBackground = true,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_NO,
    device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420"
)
@Composable
fun InterestIssueComposePreview() {
    GroundKmpAppTheme {
        // No environment is passed, so the preview takes the fallback path and builds its own
        // ImageLoader.
        InterestIssueCompose(
            modifier = Modifier,
            issue = InterestIssue("", "Donald Trump", "https://media.example/uploads/interest.webp", "", "", "")
        )
    }
}
