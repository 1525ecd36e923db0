/*
 * Draws a profile card for one ProfileItem: a text column with name, join date and account status
 * next to an 80dp circular avatar, above a row of action buttons. The isGuest and isPro flags
 * decide whether one or two buttons appear and which labels they show. Both click callbacks are
 * nullable and are called with a safe call, so a null handler leaves its button inert. Colors come
 * from the MaterialTheme scheme that GroundKmpAppTheme provides, and a preview function renders a
 * fixed free-tier item in light and dark modes.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.rennomex.more.R
import com.rennomex.more.domain.ProfileItem
import com.rennomex.multiplatform.ui.GroundKmpAppTheme

/**
 * Builds the whole card from the item's fields. onPrimaryClick receives (isGuest, isPro) in that
 * order and is wired only to the primary button, which exists only for guests or non-pro users.
 * onSecondaryClick takes no arguments and is wired to the outlined button in both branches.
 */
@Composable
fun UserProfileOption(
    item : ProfileItem,
    onPrimaryClick :((Boolean, Boolean) -> Unit)?,
    onSecondaryClick :(() -> Unit)?
){
    // Every MaterialTheme.colorScheme read below sits inside this theme block, so the colors
    // resolve against GroundKmpAppTheme's scheme.
    GroundKmpAppTheme {
        // Used by both text styles, by the outlined button's border and by its label, so the
        // card's text and outlines share one theme color.
        val textColor = MaterialTheme.colorScheme.onBackground

        // Style for the fixed labels. The numeric weight 680 is paired with the font resource of
        // the matching weight.
        val titleTextStyle = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(R.font.universal_sans_680))
        )
        // Style for the item's own values. It matches the label style except for the 480 weight
        // and font.
        val itemTextStyle = TextStyle(
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(R.font.universal_sans_480))
        )

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The 20dp spacing separates the info-and-avatar row from the button row below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 25.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the text column all the width left after the 80dp avatar.
                    // The end padding keeps a 20dp gap before the image.
                    Column(
                        modifier = Modifier.padding(end = 20.dp).weight(1f),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Label and value share a Row with no spacer between them, so any gap must
                        // come from the string resources themselves.
                        Row {
                            Text(
                                text = stringResource(R.string.user_name),
                                style = titleTextStyle
                            )

                            Text(
                                text = item.name,
                                style = itemTextStyle
                            )
                        }

                        Row {
                            Text(
                                text = stringResource(R.string.joined),
                                style = titleTextStyle
                            )

                            Text(
                                text = item.joined,
                                style = itemTextStyle
                            )
                        }

                        // This is an exact, case-sensitive match. Only the value "Free" puts the
                        // status inline beside its label. Any other value, including "free",
                        // stacks the label above the value with 8dp between them.
                        if (item.status == "Free"){
                            Row {
                                Text(
                                    text = stringResource(R.string.account_status),
                                    style = titleTextStyle
                                )
                                Text(
                                    text = item.status,
                                    style = itemTextStyle
                                )
                            }
                        } else{
                            Column (
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.Start,
                            ){
                                Text(
                                    text = stringResource(R.string.account_status),
                                    style = titleTextStyle
                                )
                                Text(
                                    text = item.status,
                                    style = itemTextStyle
                                )
                            }
                        }
                    }

                    // The request is rebuilt on every recomposition from the current context. The
                    // avatar string goes through Uri.parse before Coil loads it.
                    val image = ImageRequest.Builder(LocalContext.current)
                                    .data(Uri.parse(item.avatar))
                                    .build()

                    // Modifier order matters. The brand-colored circle is painted first, so it
                    // shows behind the image while it loads or where the image is transparent. The
                    // image is then clipped to a circle and given a 1dp divider-colored ring. Crop
                    // scaling fills the 80dp square before clipping.
                    AsyncImage(
                        model = image,
                        contentDescription = "User avatar",
                        modifier = Modifier
                            .size(80.dp)
                            .background(
                                color = colorResource(R.color.brandColor_66),
                                shape = CircleShape
                            )
                            .clip(CircleShape)
                            .border(1.dp, colorResource(R.color.dividerColor), CircleShape),
                        contentScale = ContentScale.Crop
                    )
                }

                // The flags pick the layout. A guest (pro or not) or a signed-in non-pro user gets
                // two buttons. A signed-in pro user gets one full-width outlined button.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Signed-in pro users only get the secondary action
                    if (item.isGuest || !item.isPro) {
                        // Primary button. fillMaxWidth(0.49f) takes 49% of the row's width, and
                        // the secondary button takes whatever remains after the 16dp spacer.
                        Button(
                            onClick = {
                                onPrimaryClick?.invoke(
                                    item.isGuest,
                                    item.isPro
                                )
                            },
                            modifier = Modifier
                                .height(35.dp)
                                .fillMaxWidth(0.49f),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.darkButtonBackground)
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                disabledElevation = 0.dp
                            ),
                            contentPadding = PaddingValues(horizontal = 35.dp, vertical = 0.dp)
                        ) {
                            // Shows "signup" only when both isGuest and isPro are true and
                            // "subscribe" otherwise. For example, a guest with isPro false sees
                            // subscribe.
                            androidx.compose.material3.Text(
                                text = stringResource(if (item.isGuest && item.isPro) R.string.signup else R.string.subscribe),
                                color = MaterialTheme.colorScheme.inverseOnSurface,
                                fontSize = 16.sp
                            )
                        }

                        // In a Row, size sets the width, so this leaves a fixed 16dp horizontal
                        // gap between the two buttons.
                        Spacer(modifier = Modifier.size(16.dp))

                        // Outlined secondary button with a transparent fill. fillMaxWidth here
                        // fills the width the Row has left after the primary button and spacer.
                        Button(
                            onClick = { onSecondaryClick?.invoke() },
                            modifier = Modifier
                                .height(35.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                disabledElevation = 0.dp
                            ),
                            border = BorderStroke(1.dp, textColor),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                        ) {
                            // Uses the same test as the primary label. A pro guest sees signin;
                            // everyone else in this branch sees logout.
                            Text(
                                text = stringResource(if (item.isGuest && item.isPro) R.string.signin else R.string.logout),
                                color = textColor,
                                fontSize = 16.sp
                            )
                        }
                    } else {
                        // This branch runs only when isGuest is false and isPro is true. The
                        // single outlined button spans the full row.
                        Button(
                            onClick = { onSecondaryClick?.invoke() },
                            modifier = Modifier
                                .height(35.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                disabledElevation = 0.dp
                            ),
                            border = BorderStroke(1.dp, textColor),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
                        ) {
                            // Here isGuest is always false, so the test is false and the label is
                            // always logout.
                            Text(
                                text = stringResource(if (item.isGuest && item.isPro) R.string.signin else R.string.logout),
                                color = textColor,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the card on several screen sizes, plus a light-mode and a dark-mode preview with an
 * explicit background color.
 */
@PreviewScreenSizes
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, backgroundColor = 0, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ProfileOptionPreview(){
    // Status "Free" with both flags false. The preview therefore shows the inline status row and
    // two buttons labeled subscribe and logout.
    val profileItem = ProfileItem(
        name = "User name",
        joined = "02 Feb 2024",
        status = "Free",
        avatar = "",
        isGuest = false,
        isPro = false
    )
    // Both callbacks are null, so tapping either preview button does nothing.
    UserProfileOption(item = profileItem, onPrimaryClick = null, onSecondaryClick = null)
}
