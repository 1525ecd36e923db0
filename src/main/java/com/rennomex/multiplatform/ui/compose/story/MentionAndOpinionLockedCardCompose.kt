/*
 * Draws a fixed-height locked card for mention-and-opinion content that leads the user to a
 * subscription upgrade. Tapping anywhere on the card and tapping its bottom button do the same two
 * things in the same order: they log a subscription action through the optional logger, then call
 * onSubscriptionRequired with a MentionAndOpinion source. The header holds a lock icon, and a row
 * shows up to two overlapping creator avatars beside the creator name, all read from the locked
 * model. Avatars load through the environment's image loader, or through Coil's singleton loader
 * when the environment has none. The preview composable renders only an empty themed column of the
 * card's size.
 */
package com.rennomex.multiplatform.ui.compose.story

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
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
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredSource
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.story.MentionAndOptionLocked
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.ic_m_locked_content
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.subscribe_alt_media_description_text
import obdebex.ground_multiplatform.generated.resources.upgrade_vantage_button
import io.ktor.http.encodeURLPath
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * A null logger skips tracking, and a null environment switches image loading to Coil's singleton
 * loader. The callback runs on every tap, from either the card or the button.
 */
@Composable
fun MentionAndOpinionsLockedCardCompose(locked: MentionAndOptionLocked, environment: MultiplatformEnvironment?, logger: MultiplatformLogger?, onSubscriptionRequired: (SubscriptionRequiredSource) -> Unit) {
    // The card's height is fixed at 385dp, so the body column below shares that space. Border and
    // background use the same 16dp rounded shape so their outlines match. Clickable comes before
    // padding in the chain, which makes the padded edge tappable too, not only the content.
    Column(
       modifier = Modifier
           .fillMaxWidth()
           .height(385.dp)
           .border(0.5.dp, color = MaterialTheme.colorScheme.outlineVariant, shape = RoundedCornerShape(16.dp))
           .background(
               color = MaterialTheme.colorScheme.primaryContainer,
               shape = RoundedCornerShape(16.dp)
           )
           .clickable {
               // The button's onClick below repeats this tracking call and callback. If either
               // copy changes, change the other, or the two tap targets will report different
               // actions.
               logger?.trackSubscriptionAction("AltMedia", "UpgradeToVantage")
               // A new SubscriptionRequiredSource.MentionAndOpinion instance is built on every tap
               // rather than shared.
               onSubscriptionRequired(SubscriptionRequiredSource.MentionAndOpinion())
           }
           .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: an empty text takes up the width and the lock icon sits at the far end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text is empty, but weight(1f) makes it take all the row width the icon leaves.
            // This is what pushes the lock icon to the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = "",
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    ),
                    fontWeight = FontWeight(480)
                )
            )

            // The 24dp box plus 1dp padding frames the icon. ContentScale.None draws the painter
            // at its intrinsic size instead of scaling it to the box.
            Image(
                painter = painterResource(Res.drawable.ic_m_lock),
                contentDescription = "image description",
                Modifier
                    .padding(1.dp).width(24.dp).height(24.dp),
                contentScale = ContentScale.None,
                 colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        //now the usr img part
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both avatars are placed at the Box's top-start corner. The second is shifted right
            // by 20dp padding, so the first spans 0–40dp and the second 20–60dp, overlapping by
            // 20dp. The second is drawn on top because it comes later.
            Box(contentAlignment = Alignment.TopStart) {
                // Each avatar is drawn only when its URL is non-null. If only creatorImage2 is
                // present, it still keeps its 20dp offset, leaving a gap at the start.
                if(locked.creatorImage1 != null) {
                    // The URL is path-encoded before it goes to imageUrlWithSizeAndQuality. Width
                    // and height are requested as dPToPX(120), three times the 40dp display size.
                    val request =
                        ImageRequest.Builder(LocalContext.current).data(imageUrlWithSizeAndQuality(
                            locked.creatorImage1.encodeURLPath(),
                            0,
                            0,
                            dPToPX(120),
                            dPToPX(120),
                            true,
                            true
                        ))
                            .build()
                    // The environment's loader takes precedence, and the singleton loader is
                    // resolved from the current context only when that is null.
                    val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(
                        LocalContext.current
                    )

                    // The circular surfaceContainer background comes before clip in the modifier
                    // chain, so the rounded clip does not cut it. Only the loaded image is
                    // clipped. FillHeight scales the image so it fills the 40dp height.
                    AsyncImage(
                        model = request,
                        contentDescription = "Story image",
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                            .background(MaterialTheme.colorScheme.surfaceContainer,
                            shape = CircleShape)
                            .clip(shape = RoundedCornerShape(16.dp))
                            ,
                        contentScale = ContentScale.FillHeight
                    )
                }
                // Same request shape as the first avatar. Only the source URL and the start
                // padding differ.
                if(locked.creatorImage2 != null) {
                    // The request is sized at 120dp in pixels here too, matching the first avatar,
                    // so both are loaded at the same resolution.
                    val request =
                        ImageRequest.Builder(LocalContext.current).data(imageUrlWithSizeAndQuality(
                            locked.creatorImage2.encodeURLPath(),
                            0,
                            0,
                            dPToPX(120),
                            dPToPX(120),
                            true,
                            true
                        ))
                            .build()
                    // The loader is resolved again in this branch because the first branch's value
                    // is local to its if block.
                    val imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(
                        LocalContext.current
                    )

                    // The start padding of 20dp is placed before width and height. The avatar
                    // therefore stays 40dp wide, and the padding only moves it right inside the
                    // Box.
                    AsyncImage(
                        model = request,
                        contentDescription = "Story image",
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .padding(start = 20.dp)
                            .width(40.dp)
                            .height(40.dp)
                            .background(MaterialTheme.colorScheme.surfaceContainer, shape = CircleShape)
                            .clip(shape = RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.FillHeight
                    )
                }
            }

            // The creator name sits after the avatar Box in the row, separated from it by the
            // row's 10dp spacing.
            Text(
                text = locked.creatorName,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(
                        Font(Res.font.sohne_buch)
                    ),
                    fontWeight = FontWeight(480)
                )
            )
        }
        // add body part
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // weight(1f) gives this Box all the height left in the body column after the button
            // and its 16dp top padding. The Box stacks the icon and the headline at its center, so
            // the text is drawn over the icon.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                // The icon is tinted with the theme background color, while the text above it uses
                // onBackground.
                Image(
                    painter = painterResource(Res.drawable.ic_m_locked_content),
                    contentDescription = "image description",
                    Modifier
                        .size(125.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background)

                )
                // fillMaxWidth is needed for TextAlign.Center to center the wrapped lines across
                // the whole card width rather than inside a text-sized box.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(Res.string.subscribe_alt_media_description_text),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 24.sp,

                        fontFamily = FontFamily(
                            Font(Res.font.sohne_kraftig)
                        ),
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight(680)
                    )
                )
            }
            //lastly button
            Button(
                onClick = {
                    logger?.trackSubscriptionAction("AltMedia", "UpgradeToVantage")
                    onSubscriptionRequired(SubscriptionRequiredSource.MentionAndOpinion())
                },
                shape = RoundedCornerShape(CornerSize(40.dp)),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .height(41.dp),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
                content ={
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .height(28.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                           color = MaterialTheme.colorScheme.inverseOnSurface,
                            fontSize = 13.sp,
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            fontWeight = FontWeight(480),
                            lineHeight = 0.sp,
                        ),
                        text = stringResource(Res.string.upgrade_vantage_button)
                    )
                }
            )
        }
    }
}

/**
 * The preview does not call the card. It renders an empty column of the same 385dp height inside
 * the theme, so it needs no sample model, environment or logger.
 */
@Preview
@Composable
fun PreviewMentionAndOpinionsLockedCard() {
    // The theme wrapper provides MaterialTheme, whose color scheme the card's styling reads.
    GroundKmpAppTheme {
        // The 16dp padding here is uniform, unlike the card's 16dp sides and 20dp top and bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(385.dp)
                .padding(16.dp)
        ) { }
    }
}
