/*
 * Renders the header of an interest profile: a round avatar with an optional paywall badge, the
 * name with either candidate details or a location, a row of optional link buttons, and a row with
 * a follow button and a second outlined button. InterestTitle reads everything from the Interest
 * it is given and keeps no state of its own. Each tap is passed back through a nullable callback,
 * so a control whose callback is null does nothing. InterestProfileLinkButton draws each link
 * icon, and the laid-out height of the whole block is passed to onHeightChanged whenever that size
 * changes.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image

import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.following
import obdebex.ground_multiplatform.generated.resources.follow_interest
import obdebex.ground_multiplatform.generated.resources.ic_m_check
import obdebex.ground_multiplatform.generated.resources.ic_m_link
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall
import obdebex.ground_multiplatform.generated.resources.ic_m_plus
import obdebex.ground_multiplatform.generated.resources.ic_m_wiki
import obdebex.ground_multiplatform.generated.resources.ic_m_x
import obdebex.ground_multiplatform.generated.resources.share
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.story_image_description

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Used as the line height of the 20sp name text, so each name line takes 24sp. It is public, so
 * other files in the package may read it too.
 */
val titleFontSize = 24.sp

/**
 * All callbacks default to null and onHeightChanged to a no-op, so a caller passes only the
 * interactions it handles. The follow state, the links and the paywall flag all come from
 * interest. A new Interest value is needed for the header to change, for example to flip the
 * follow button after onFollowClick.
 */
@Composable
fun InterestTitle(interest: Interest,
                  environment: MultiplatformEnvironment? = null,
                  onLinkClick: ((Interest) -> Unit)? = null,
                  onWikiClick: ((Interest) -> Unit)? = null,
                  onXClick: ((Interest) -> Unit)? = null,
                  onFollowClick: ((Interest) -> Unit)? = null,
                  onUnfollowClick: ((Interest) -> Unit)? = null,
                  onPaywallClick: (() -> Unit)? = null,
                  onHeightChanged: ((Int) -> Unit) = {_ ->},
) {
    // onSizeChanged gives the measured size in pixels, so onHeightChanged receives a pixel height,
    // not dp. It fires after layout only when the size differs from the last one.
    Column(modifier = Modifier
            .onSizeChanged { onHeightChanged(it.height) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top // Align the items to the top
        ) {

            // The avatar sits in its own column, so the text column beside it can take all
            // remaining width through its weight.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    // The loader comes from environment when one is passed, otherwise Coil's
                    // app-wide singleton for the current context. The outlineVariant circle is
                    // drawn before the clip, so it shows behind the image while it loads or if it
                    // fails.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(interest.icon)
                            .build(),
                        contentDescription = stringResource(resource = Res.string.story_image_description),
                        imageLoader = environment?.imageLoader ?: SingletonImageLoader.get(LocalContext.current),
                        modifier = Modifier
                            .width(90.dp)
                            .height(90.dp)
                            .background(color = MaterialTheme.colorScheme.outlineVariant, CircleShape)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                    // The badge is placed in the top-end corner of the 90dp avatar box,
                    // overlapping it. Its tap calls onPaywallClick only when that callback is
                    // non-null.
                    if (hasPaywall(interest.paywall)) {
                        Image(
                            painter = painterResource(Res.drawable.ic_m_paywall),
                            contentDescription = "Source paywall",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(25.dp)
                                .background(
                                    color = MaterialTheme.colorScheme.primaryContainer,
                                    shape = CircleShape
                                )
                                .border(
                                    width = 0.5.dp,
                                    color = MaterialTheme.colorScheme.outlineVariant,
                                    shape = CircleShape
                                )
                                .clickable { onPaywallClick?.invoke() },
                            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimaryContainer)
                        )
                    }
                }
            }

            // Second column for name, age, location, and links
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // Long names are cut to two lines with an ellipsis, so the text column never grows
                // past two name lines.
                Text(
                    text = interest.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne)),
                        lineHeight = titleFontSize,
                    )
                )
                // A candidate gets an age line and a party line, and location is not shown. Inside
                // this branch candidate is read directly, which relies on the null check just
                // above.
                if (interest.candidate != null) {
                    // The text after "Age: " is whatever getAge returns for the candidate's dob
                    // string.
                    Text(
                        text = "Age: ${getAge(interest.candidate.dob)}",
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne_kraftig)),
                            lineHeight = 16.8.sp,
                        )
                    )
                    Text(
                        text = interest.candidate.party,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(680),
                            fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne_kraftig)),
                            lineHeight = 16.8.sp,
                        )
                    )
                } else {
                    // Non-candidates show location only when it is non-empty. An empty location
                    // adds no line, so the link row moves up by one 8dp step.
                    if (interest.location.isNotEmpty()) {
                        Text(
                            text = interest.location,
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.onBackground,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(680),
                                fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne_kraftig)),
                                lineHeight = 16.8.sp,
                            )
                        )
                    }
                }

                // Actions below name, age, and location

                val showWebsite = !interest.website.isNullOrBlank()
                val showWikipedia = !interest.wikipedia.isNullOrBlank()
                val showTwitter = !interest.twitter.isNullOrBlank()
                // Each flag treats null, empty and whitespace-only values alike as absent. The
                // whole row is skipped unless at least one is present, so an interest with no
                // links leaves no empty 8dp gap.
                if (showWebsite || showWikipedia || showTwitter) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {

                        // Each button passes the whole interest to its callback and leaves it to
                        // the caller to read the matching field.
                        if (showWebsite) {
                            InterestProfileLinkButton(
                                resource = Res.drawable.ic_m_link,
                                contentDescription = "Open link",
                                onClick = { onLinkClick?.invoke(interest) }
                            )
                        }
                        if (showWikipedia) {
                            InterestProfileLinkButton(
                                resource = Res.drawable.ic_m_wiki,
                                contentDescription = "Open wiki",
                                onClick = { onWikiClick?.invoke(interest) }
                            )
                        }
                        // The X icon is drawn at 18dp instead of the 24dp default, while its
                        // button keeps the same size as the others.
                        if (showTwitter) {
                            InterestProfileLinkButton(
                                resource = Res.drawable.ic_m_x,
                                contentDescription = "Open X",
                                size = 18.dp,
                                onClick = { onXClick?.invoke(interest) }
                            )
                        }
                    }
                }
            }
        }

        // The two buttons have equal 0.45 weights, so after the fixed 16dp spacer they split the
        // remaining row width in half.
        Row(
            modifier = Modifier.padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Following: transparent fill with an onBackground border. Not following:
            // inverseSurface fill, and the border gets the same inverseSurface colour, so it
            // blends into the fill.
            val buttonColor = if (interest.follow) Color.Transparent else MaterialTheme.colorScheme.inverseSurface
            val buttonTextColor = if (interest.follow) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.inverseSurface
            val borderTextColor =  MaterialTheme.colorScheme.onBackground

            // The same onFollowClick is called in both states. Telling follow from unfollow is up
            // to the caller, which can read interest.follow. Elevation is zeroed for the default,
            // focused, hovered and disabled states so the button stays flat.
            Button(
                onClick = { onFollowClick?.invoke(interest)},
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, focusedElevation = 0.dp, hoveredElevation = 0.dp, disabledElevation = 0.dp),
                border = BorderStroke(width = 1.dp, color = buttonTextColor),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .height(44.dp)
                    .weight(0.45f)
            ) {
                // The icon and the label switch together: a check with "following" when followed,
                // a plus with "follow" otherwise. Their tint and text colour use onBackground or
                // inverseOnSurface to contrast with the fill chosen above.
                Image(
                    painter = painterResource(if (interest.follow) Res.drawable.ic_m_check else Res.drawable.ic_m_plus),
                    contentDescription = "Follow icon",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(if (interest.follow) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.inverseOnSurface)
                )
                Text(
                    text = stringResource(if (interest.follow) Res.string.following else Res.string.follow_interest),
                    style = TextStyle(
                        color = if (interest.follow) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.inverseOnSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(680),
                        fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne_kraftig)),
                    )
                )
            }
            Spacer(modifier = Modifier.width(16.dp)) // Add some space between the buttons
            // This button always has a transparent fill and an onBackground border and label,
            // whatever the follow state. Its tap calls onUnfollowClick with the interest.
            Button(
                onClick = { onUnfollowClick?.invoke(interest) },
                shape = RoundedCornerShape(40.dp),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .height(44.dp)
                    .weight(0.45f),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent), // Transparent background with a border
                border = BorderStroke(width = 1.dp, color = borderTextColor),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, focusedElevation = 0.dp, hoveredElevation = 0.dp, disabledElevation = 0.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            ) {
                Text(text = stringResource(Res.string.share), color = borderTextColor, fontSize = 16.sp, fontWeight = FontWeight(680),
                    fontFamily = FontFamily(org.jetbrains.compose.resources.Font(Res.font.sohne_kraftig)))
            }
        }
    }
}


@Composable
@Preview
fun InterestTitlePreview() {
    GroundKmpAppTheme {

    }
}


/**
 * Wraps an icon in an IconButton with a primaryContainer background. size scales only the icon, so
 * the touch target stays the IconButton default for every link.
 */
@Composable
private fun InterestProfileLinkButton(
    resource: DrawableResource,
    contentDescription: String,
    onClick: () -> Unit,
    size: Dp = 24.dp,
    ){
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        )
    ) {
        // The tint overrides the drawable's own colours, so every link icon is drawn in
        // onBackground.
        Icon(painter = painterResource(resource = resource), contentDescription = contentDescription, modifier = Modifier.size(size), tint = MaterialTheme.colorScheme.onBackground)
    }
}

fun getAge(dob: String): String {
    return dob
}
