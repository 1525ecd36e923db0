/*
 * Draws a fixed-height 346dp recommended-source card in Jetpack Compose.
 * SourceRecommendedCardCompose is the entry point: when the RecomendedSource has no source, it
 * hands off to LockedRecommendedCard, which stacks a faded, blurred placeholder under a centred
 * description and an upgrade button. Otherwise it builds a header, an icon and name row, label
 * chips, an article image with its title, an expandable description and a location/time footer.
 * Taps go to the optional EventActions, and the menu tap is also logged through the optional
 * MultiplatformLogger. Bias colours and the image loader come from the optional
 * MultiplatformEnvironment, with fixed fallbacks when it is null.
 */
package com.rennomex.event.compose

import androidx.compose.foundation.isSystemInDarkTheme
import android.content.res.Configuration
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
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
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.paywall.getSourcePaywallIcon
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.utils.getSimpleLabel
import com.rennomex.multiplatform.ui.domain.utils.friendlyTimeDiff
import com.rennomex.multiplatform.ui.thumbor.dPToPX
import com.rennomex.multiplatform.ui.thumbor.imageUrlWithSizeAndQuality
import com.rennomex.multiplatform.ui.compose.story.TextWithShowMore
import io.ktor.http.encodeURLPath
import java.util.Date
import kotlinx.collections.immutable.persistentMapOf
import vc.ucic.domain.RecomendedSource
import vc.ucic.domain.Source
import vc.ucic.utils.StringUtils

/**
 * Card shown when a recommendation has no source; the card body and the button both call
 * openSubscriptionDialogFromRecommendedItems with recommendedSource.tier, and with a null
 * eventActions every tap does nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LockedRecommendedCard(recommendedSource: RecomendedSource, eventActions: EventActions?= null){
    // The border and background share the same 16dp rounded shape. Because clickable comes after
    // padding, the touch area is the inner content area, not the 16dp and 14dp margins around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(346.dp)
            .border(
                0.5.dp,
                MaterialTheme.colorScheme.outlineVariant,
                RoundedCornerShape(16.dp)
            )
            .background(
                MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp).clickable{
                eventActions?.openSubscriptionDialogFromRecommendedItems(recommendedSource.tier)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) on the header text takes all width left over after the icon, so the lock icon
        // stays pinned to the right edge however long the header is.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.Start),
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = recommendedSource.header,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(
                        R.font.universal_sans_800
                    )),
                )
            )
            // ContentScale.None draws the lock drawable at its own size, tinted with onSurface so
            // it follows the theme.
            Image(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
        // The Box stacks its two columns: the blurred placeholder is drawn first, and the overlay
        // column after it is drawn on top.
        Box {
            // Fixed placeholder strings, faded to 75% alpha and blurred by 3dp, stand in for the
            // source row, chips and footer of the unlocked card, so both card types share one
            // layout.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)
                    .alpha(0.75f)
                    .blur(3.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.Start),
                    modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
                ) {
                    // Fallback thumbnail image
                    Image(
                        painter = painterResource(R.drawable.ic_dot_black),
                        contentDescription = "Story image",
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp)
                            .background(
                                MaterialTheme.colorScheme.surfaceContainer,
                                shape = CircleShape
                            )
                            .clip(shape = CircleShape)

                    )
                    // Source text
                    Text(
                        text = "Source Name",
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                        )
                    )
                }
                // With no children, the FlowRow still takes its 28dp minimum height plus 12dp
                // above and below, so it reserves 52dp, the same space as the chip area of the
                // unlocked card.
                FlowRow(
                    modifier = Modifier.padding(
                        top = 12.dp,
                        bottom = 12.dp
                    ).fillMaxWidth().heightIn(28.dp,56.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                }
                // Weighted spacer takes the remaining height, pushing the placeholder footer to
                // the bottom of the card.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Location · Timestamp",
                        modifier = Modifier.wrapContentWidth(Alignment.Start),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_480))
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The paywall marker is shown only when getSourcePaywallIcon returns something
                    // other than -1 for the fixed value "yes"; this follows the same rule the
                    // unlocked footer applies to the source's payWall.
                    if(getSourcePaywallIcon("yes") != -1) {
                        Image(
                            painter = painterResource(R.drawable.ic_paywall),
                            contentDescription = "image description",
                            modifier = Modifier.size(18.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                        )

                        Text(
                            text =  stringResource(R.string.paywall ),
                            modifier = Modifier.wrapContentWidth(Alignment.Start),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 12.sp,
                            fontFamily = FontFamily(Font(R.font.universal_sans_480))
                        )
                    }
                }
            }
            // Overlay column; the 58dp spacer keeps the description below the header area, and the
            // weighted Box centres the description in the space between that spacer and the
            // button.
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(modifier = Modifier.height(58.dp))
                // Story headline text
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    // Shown at 24sp and centred across the full width, so it reads over the
                    // blurred layer below.
                    Text(
                        text = recommendedSource.description,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            textAlign = TextAlign.Center,
                            fontSize = 24.sp,
                            fontWeight = FontWeight(800),
                            fontFamily = FontFamily(Font(R.font.universal_sans_800)),

                        )
                    )
                }

                // Repeats the card's click action; the 40dp bottom padding keeps the button clear
                // of the placeholder footer line.
                Button(
                    onClick = { eventActions?.openSubscriptionDialogFromRecommendedItems(recommendedSource.tier) },
                    modifier = Modifier.padding(top = 16.dp, bottom = 40.dp).fillMaxWidth().height(41.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
                    shape = RoundedCornerShape(CornerSize(4.dp))
                ) {
                    // Tier text comes from getFromTier, for example "premium" becomes "Premium"
                    // and is inserted into the R.string.upgrade_to format.
                    Text(
                        text = stringResource(R.string.upgrade_to, getFromTier(recommendedSource.tier)),
                        color = MaterialTheme.colorScheme.inverseOnSurface,
                        fontSize = 16.sp
                    )
                }
            }
        }
    }
}
/**
 * Draws the unlocked card for recommendedSource.source, or the locked card when it is null.
 * Logger, environment and eventActions may all be null; each use goes through a safe call or a
 * fallback.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SourceRecommendedCardCompose(recommendedSource: RecomendedSource, logger: MultiplatformLogger? = null, environment: MultiplatformEnvironment? = null, eventActions: EventActions?= null){
    val justSource = recommendedSource.source
    // Returning right after the locked card means nothing below runs for a missing source, and
    // from here on justSource is smart-cast to non-null.
    if(justSource == null) {
        LockedRecommendedCard(recommendedSource,eventActions )
        return
    }

    // The theme flag is read on every composition, but only centerColor depends on it.
    val isDarkTheme = isSystemInDarkTheme()
    // remember has no key, so the three colours are read once when the card enters composition;
    // later changes to the preferences or the theme do not recompute them. Each one falls back to
    // a fixed hex string when environment or colorPreferences is null.
    val leftColor = remember {
        environment?.colorPreferences?.getLeftColor()?:"#204986"
    }
    val rightColor = remember {
        environment?.colorPreferences?.getRightColor()?:"#802727"
    }
    val centerColor = remember {
        environment?.colorPreferences?.getCenterColor(isDarkTheme)?:"#FFFFFF"
    }

    // Same frame as the locked card, but a tap on the body opens the source through
    // openSourceFromRecomended.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(346.dp)
            .border(
                0.5.dp,
                MaterialTheme.colorScheme.outlineVariant,
                RoundedCornerShape(16.dp)
            )
            .background(
                MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(16.dp)
            )
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp).clickable{
                eventActions?.openSourceFromRecomended(justSource)
            },
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.Start),
            modifier = Modifier.padding(bottom = 20.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = recommendedSource.header,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FontFamily(Font(R.font.universal_sans_800)),
                )
            )
            // The menu icon has its own clickable, which consumes the tap, so pressing the dots
            // opens the menu and does not also open the source.
            Image(
                painter = painterResource(R.drawable.ic_menu_dots),
                contentDescription = "image description",
                contentScale = ContentScale.None,
                modifier = Modifier.clickable{
                    // The same "Module" to "FullCoverage" pair goes to the analytics event and to
                    // openSourceMenu, so both report the same module; the logger gets a persistent
                    // map and the menu call gets a plain map.
                    val moduleName = "FullCoverage"
                    val properties = persistentMapOf(Pair("Module",moduleName))
                    logger?.logAmplitudeEvent("EvRoom-More", properties)
                    eventActions?.openSourceMenu(justSource,mapOf(Pair("Module",moduleName)))
                },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
            )
        }
        // Built once per justSource, so the relative time ("5m ago" style) is fixed when it is
        // built and does not advance while the card stays on screen with the same source.
        val finalText = remember(justSource) {
            // The StringBuilder itself is the remembered value and is turned into text with
            // toString in the footer.
            val builder = StringBuilder()
            val location = justSource.location
            // createdAt is parsed from an ISO string into a Date, so the elapsed time can be
            // computed in milliseconds.
            val dateTime = StringUtils.localDateFromIsoString(justSource.createdAt)
            // Elapsed time is the current time minus the creation time. For example, a source
            // created 90,000 ms ago passes 90000 to friendlyTimeDiff.
            val dateTimeStartAmp = Date().time - dateTime.time
            val timeText = friendlyTimeDiff(dateTimeStartAmp)
            // TextUtils.isEmpty treats null and blank location alike. With location "Berlin" the
            // text becomes "Berlin · " followed by the time text; with no location it is the time
            // text alone.
            if (!TextUtils.isEmpty(location)) {
                builder.append(location)
                builder.append(" · ")
                builder.append(timeText)
            } else {
                builder.append(timeText)
            }
            // The last expression of the remember block is the value it stores.
            builder
        }

        Row(horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.Start),
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

            // Source icon
            val imageLoader = environment?.imageLoader ?: ImageLoader(LocalContext.current)
            // Loads the rounded source icon from iconRounded after encodeURLPath, using the
            // environment's image loader when there is one and otherwise a loader built from the
            // current context.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(justSource.iconRounded.encodeURLPath())
                    .build(),
                contentDescription = "Story image",
                imageLoader = imageLoader,
                modifier = Modifier
                    .width(20.dp)
                    .height(20.dp)
                    .background(
                        MaterialTheme.colorScheme.surfaceContainer,
                        shape = CircleShape
                    ).clip(shape = CircleShape),
                contentScale = ContentScale.FillHeight,
            )
            // Source text
            Text(
                text = justSource.name,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(R.font.universal_sans_680))
                )
            )

        }

        // Chip area kept between 28dp and 56dp tall however many chips wrap, so the rest of the
        // fixed-height card keeps its place.
        FlowRow(
            modifier = Modifier.padding(
                top = 12.dp,
                bottom = 12.dp
            ).fillMaxWidth().heightIn(28.dp,56.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)

        ) {
            // The not-available message appears only when all three labels are empty and
            // isUnownedSource holds. If the labels are empty but ownership is locked or present,
            // the else branch runs and shows only a locked factuality chip, or nothing.
            if(justSource.factualityLabel.isEmpty() && justSource.locationLabel.isEmpty() && justSource.biasLabel.isEmpty() && isUnownedSource(justSource))
            {
                Text(
                    modifier = Modifier.height(24.dp),
                    text = stringResource(R.string.source_data_not_available),
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(Font(R.font.universal_sans_680)),
                        textAlign = TextAlign.Center
                    )
                )
            }else{
                // Bias chip text is passed through getSimpleLabel before it is coloured with the
                // remembered left, right and center colours.
                if(justSource.biasLabel.isNotEmpty()){
                    BiasLabel(getSimpleLabel(justSource.biasLabel, ""),leftColor, rightColor, centerColor )
                }
                if(justSource.locationLabel.isNotEmpty()){
                    LocationLabel(justSource.locationLabel)
                }

                // factualityLocked is checked first, so a locked source shows the locked chip even
                // when it has a factuality label; tapping that chip calls
                // openSubscriptionDialogFromFactuality.
                if(justSource.factualityLocked){
                    FactualityLabel(false,stringResource(R.string.locked_factuality) , { -> eventActions?.openSubscriptionDialogFromFactuality() })
                }else if(justSource.factualityLabel.isNotEmpty()){
                        // An unlocked factuality chip gets an empty callback, so tapping it does
                        // nothing.
                        FactualityLabel(true, justSource.factualityLabel, { -> })
                }

            }
        }
        // Top alignment keeps the title's first line level with the top edge of the thumbnail when
        // the title wraps onto several lines.
        Row(
            modifier = Modifier.wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.Start),
            verticalAlignment = Alignment.Top
        ) {
            // Article image
            if (justSource.media.isNotEmpty()) {
                // Thumbnail block exists only when media is non-empty; otherwise the title takes
                // the whole row.
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()) {
                    val imageLoader = environment?.imageLoader ?: ImageLoader(LocalContext.current)
                    // The media URL is encoded and then passed to imageUrlWithSizeAndQuality with
                    // a 120dp size converted to pixels for both width and height. The blur radius
                    // is 0dp when isContentAccessible holds and 10dp when it does not.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrlWithSizeAndQuality(justSource.media.encodeURLPath(), 0, 0, dPToPX(120), dPToPX(120), true, true))
                            .build(),
                        contentDescription = "Story image",
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .width(86.dp)
                            .height(86.dp)
                            .background(
                                MaterialTheme.colorScheme.surfaceContainer,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .blur(if (isContentAccessible(justSource, environment?.contentGraphicsHelper)) 0.dp else 10.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .clickable{
                            },
                        contentScale = ContentScale.FillHeight,
                    )
                    // When content is not accessible, this column is drawn over the blurred
                    // thumbnail at the same 86dp size, as the Box's later child.
                    if (!isContentAccessible(justSource, environment?.contentGraphicsHelper)) {
                        Column(
                            modifier = Modifier
                                .width(86.dp)
                                .height(86.dp)
                                .padding(4.dp)
                                .clickable {
                                    // Tapping the warning passes the article id, or an empty
                                    // string when articleId is null, to setContentEnable on the
                                    // environment's helper.
                                    environment?.contentGraphicsHelper?.setContentEnable(justSource.articleId ?: "")
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_graphic_content),
                                contentDescription = "Warning graphics content image",
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                            // weight(1f) lets the warning text fill the height left under the icon
                            // inside the 86dp box.
                            Text(
                                text = "Warning: Graphic Content",
                                modifier = Modifier.weight(1f),
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.universal_sans_480)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                }
            }
            // Story headline text
            Text(
                text = justSource.title,
                maxLines = 4,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = FontFamily(Font(R.font.universal_sans_680)),

                    )
            )
        }
        // A null description is passed as an empty string, so TextWithShowMore always receives
        // non-null text.
        TextWithShowMore(justSource.description ?: "")
        // Weighted spacer pushes the footer row to the bottom of the 346dp card whatever the
        // content above takes.
        Spacer(modifier = Modifier.weight(1f))

        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Footer text is the location and relative-time string that was remembered for this
            // justSource.
            Text(
                text =  finalText.toString(),
                modifier = Modifier.wrapContentWidth(Alignment.Start),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.universal_sans_480))
            )
            Spacer(modifier = Modifier.weight(1f))

            // The paywall icon and label appear only when getSourcePaywallIcon of the source's
            // payWall value is not -1.
            if(getSourcePaywallIcon(justSource.payWall) != -1) {
                Image(
                    painter = painterResource(R.drawable.ic_paywall),
                    contentDescription = "image description",
                    modifier = Modifier.size(18.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                )

                Text(
                    text =  stringResource(R.string.paywall ),
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.universal_sans_480))
                )
            }
        }
    }
}
/**
 * Two Preview annotations render the same function twice, once in light and once in night UI mode.
 */
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun StoryRecommendedCardComposePreview() {
    GroundKmpAppTheme {
    }
}

/**
 * Exact, case-sensitive match: "pro" gives "Pro", "premium" gives "Premium", and any other string,
 * "Pro" included, gives "Vantage".
 */
fun getFromTier(tier:String):String{
    return if(tier == "pro"){
        "Pro"
    }else if(tier == "premium"){
        "Premium"
    }else{
        "Vantage"
    }
}

/**
 * Takes no input and returns "Center" on every call.
 */
fun getRandomBias(): String {
    return "Center"
}

/**
 * True only when ownership is not locked and the ownership value is empty; a source with locked
 * but empty ownership gives false, so the not-available message is not shown for it.
 */
private fun isUnownedSource(source: Source): Boolean
{
    return !source.ownershipLocked && source.ownership.isEmpty()
}

// Content is currently always treated as accessible, so no graphic warning is shown.
private fun isContentAccessible(source: Source,helper: ContentGraphicsHelper?) :Boolean {
    // Both parameters are ignored, so a null helper yields the same result as a real one.
    return true
}
