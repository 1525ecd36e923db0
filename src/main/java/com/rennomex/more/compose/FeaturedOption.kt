/*
 * Renders the featured-feeds settings block: a heading, a "For You" row with a switch and a
 * following action, a divider, a "Local" row with a switch and a location action, and a closing
 * divider. FeaturedOption uses the FeaturedItem for two things: the starting switch positions and
 * which variant of each section to show. It keeps the two switch positions in remembered
 * MutableState so the switches respond at once. Each user action goes through the private handlers
 * at the end of the file. These update that state where needed and forward to the optional
 * FeaturedSettingsListener with a safe call, so with a null listener the buttons do nothing while
 * the switches still move.
 */
package com.rennomex.more.compose

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.more.R as AppResources
import com.rennomex.more.domain.FeaturedItem
import com.rennomex.more.listener.FeaturedSettingsListener

/**
 * [FeaturedOption] shows the settings of the featured feeds. The user can enable or disable the
 * "For You" and "Local" feeds, manage the followed content of their personal feed and manage
 * the location used for the local feed.
 */
@Composable
fun FeaturedOption(item: FeaturedItem, listener: FeaturedSettingsListener?) {
    // Both switch states take item.forYou and item.local only on first composition, because
    // remember has no key. While this composable stays in composition, a later item with different
    // flags does not reset them; after that, only the toggle handlers change these values.
    val isMyFeedSettingOn = remember { mutableStateOf(item.forYou) }
    val isLocalFeedSettingOn = remember { mutableStateOf(item.local) }

    // The Box lets the bottom divider be placed over the column's lower edge with
    // align(BottomCenter), instead of taking a slot in the column's vertical list.
    Box(contentAlignment = Alignment.TopStart) {
        // Sizes are written as halved dp values, e.g. 32f.dp / 2 = 16.dp and 28f.dp / 2 = 14.dp.
        // Modifier order matters here. The first padding (16.dp top and bottom) lies outside the
        // background, so the colored panel is inset vertically and leaves a 16.dp band below it.
        // The second padding (14.dp sides, 16.dp top, 36.dp bottom) lies inside the background and
        // insets the content. spacedBy puts 16.dp between the heading, the For You section, the
        // divider and the Local section.
        Column(
            verticalArrangement = Arrangement.spacedBy(32f.dp / 2, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(
                    top = 32f.dp / 2,
                    bottom = 32f.dp / 2
                )
                .background(
                    color = colorResource(
                        id = AppResources.color.actionBackgroundColor
                    )
                )
                .padding(start = 28f.dp / 2, end = 28f.dp / 2, bottom = 36f.dp, top = 32f.dp / 2)
        ) {
            // The heading pairs a single 800-weight font resource with FontWeight(800), so the
            // requested weight matches the only font in its family.
            Text(
                text = "Featured",
                style = TextStyle(
                    color = colorResource(id = AppResources.color.textColor),
                    fontSize = 24.sp,
                    fontWeight = FontWeight(
                        weight = 800
                    ),
                    fontFamily = FontFamily(
                        Font(
                            resId = AppResources.font.universal_sans_800
                        )
                    )
                )
            )
            // For You section: the switch row first, then one of two variants chosen by
            // item.hasFollowing.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // spacedBy keeps 20f.dp / 2 = 10.dp between label and switch. The label's
                // weight(1f) takes the width left after the switch and that gap, which pushes the
                // switch to the end of the row.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        20f.dp / 2,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label reads isMyFeedSettingOn.value during composition, so its font
                    // follows the switch: the 680 font resource while on, the 480 one while off,
                    // changing on every toggle.
                    Text(
                        text = "For You",
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = AppResources.color.textColor),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(
                            Font(
                                if (isMyFeedSettingOn.value)
                                    AppResources.font.universal_sans_680
                                else
                                    AppResources.font.universal_sans_480
                            )
                        )
                    )
                    // onCheckedChange passes the requested value to onForYouToggled; the switch
                    // shows only what that state holds. Colors come from two resources. The
                    // checked track uses switchThumbUnselectedColor and the unchecked track uses
                    // switchThumbSelectedColor. Borders and the unchecked thumb use
                    // switchThumbUnselectedColor, and the checked thumb uses
                    // switchThumbSelectedColor. Each disabled variant repeats its enabled color
                    // with alpha set to 0.38f through Color.copy, whose first parameter is alpha.
                    Switch(
                        checked = isMyFeedSettingOn.value,
                        onCheckedChange = { value ->
                            onForYouToggled(isMyFeedSettingOn, listener, value)
                        },
                        thumbContent = when {
                            // thumbContent takes a nullable composable lambda. While checked, the
                            // thumb shows a check icon at the default switch icon size; otherwise
                            // null leaves the thumb empty. The inner braces make this branch a
                            // lambda rather than an immediate call.
                            isMyFeedSettingOn.value -> {
                                {
                                    Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                        modifier = Modifier.size(SwitchDefaults.IconSize)
                                    )
                                }
                            }

                            else -> {
                                null
                            }
                        },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            checkedThumbColor = colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ),
                            checkedBorderColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            uncheckedThumbColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            uncheckedTrackColor = colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ),
                            uncheckedBorderColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            disabledCheckedTrackColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledCheckedThumbColor =
                            colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledCheckedBorderColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledUncheckedTrackColor =
                            colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledUncheckedThumbColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledUncheckedBorderColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            )
                        ),
                    )
                }
                when {
                    // When the user already has followed content, a transparent button appears. It
                    // has a 1.dp darkButtonBackground border, 4.dp corners, 44.dp height, full
                    // width and 4.dp top padding, and it calls manageFollowing(true) through
                    // onEnableFollowingClick.
                    item.hasFollowing -> {
                        Button(
                            onClick = {
                                onEnableFollowingClick(listener)
                            },
                            modifier = Modifier
                                .padding(top = 8f.dp / 2)
                                .height(44f.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(8f.dp / 2),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = AppResources.color.transparentColor
                                )
                            ),
                            border = BorderStroke(
                                1f.dp, colorResource(
                                id = AppResources.color.darkButtonBackground
                            )
                            )
                        ) {
                            Text(
                                text = buildAnnotatedString {
                                    // An annotated string with a single append and no styles holds
                                    // just the plain string resource.
                                    append(stringResource(id = AppResources.string.settings_change_following_sections))
                                },

                                style = TextStyle(
                                    color = colorResource(
                                        id = AppResources.color.textColor
                                    ),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(
                                        weight = 680
                                    ),
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = AppResources.font.universal_sans_680
                                        )
                                    ),
                                    lineHeight = 14.sp
                                )

                            )
                        }
                    }
                    else -> {
                        // Otherwise a prompt text appears, followed by a filled button that calls
                        // manageFollowing(false) through onDisableFollowingClick. The listener
                        // tells the two following variants apart only by that flag.
                        Text(
                            text = stringResource(id = AppResources.string.settings_create_personalized_feed),
                            style = TextStyle(
                                color = colorResource(id = AppResources.color.textColor),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(
                                    weight = 480
                                ),
                                fontFamily = FontFamily(
                                    Font(
                                        resId = AppResources.font.universal_sans_480
                                    )
                                ),
                                lineHeight = 14.sp
                            )
                        )
                        // Sits 16.dp below the prompt. Its label uses lightTextColor to stand out
                        // against the darkButtonBackground fill, while the bordered variant keeps
                        // textColor on a transparent fill.
                        Button(
                            onClick = {
                                onDisableFollowingClick(listener)
                            },
                            modifier = Modifier
                                .padding(top = 32f.dp / 2)
                                .height(44f.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(8f.dp / 2),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = AppResources.color.darkButtonBackground
                                )
                            )
                        ) {
                            Text(
                                text = AnnotatedString(
                                    text = stringResource(id = AppResources.string.settings_personalize_feed),
                                ),

                                style = TextStyle(
                                    color = colorResource(id = AppResources.color.lightTextColor),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(
                                        weight = 680
                                    ),
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = AppResources.font.universal_sans_680
                                        )
                                    ),
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                }
            }
            // Separates the two sections inside the panel. It spans the full content width, so it
            // is inset only by the panel's own 14.dp side padding.
            HorizontalDivider(
                color = colorResource(id = AppResources.color.dividerColor),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        1f.dp
                    )
                    .align(Alignment.CenterHorizontally)
            )
            // The Local section mirrors the For You section: a switch row, then a variant chosen
            // by item.locationEnabled.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        20f.dp / 2,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Same weight rule and on/off font switch as the For You label, driven by
                    // isLocalFeedSettingOn instead.
                    Text(
                        text = stringResource(id = AppResources.string.settings_local),
                        modifier = Modifier.weight(1f),
                        color = colorResource(id = AppResources.color.textColor),
                        fontSize = 18.sp,
                        fontFamily = FontFamily(
                            Font(
                                if (isLocalFeedSettingOn.value)
                                    AppResources.font.universal_sans_680
                                else
                                    AppResources.font.universal_sans_480
                            )
                        )
                    )
                    // Uses the same color mapping and check-icon thumb rule as the For You switch.
                    // Changes go through onLocalFeedToggled, which updates isLocalFeedSettingOn
                    // before calling localFeedEnabled.
                    Switch(
                        checked = isLocalFeedSettingOn.value,
                        onCheckedChange = { value ->
                            onLocalFeedToggled(isLocalFeedSettingOn, listener, value)
                        },
                        thumbContent = when {
                            isLocalFeedSettingOn.value -> {
                                {
                                    Icon(
                                        imageVector = Icons.Filled.Check,
                                        contentDescription = null,
                                        modifier = Modifier.size(SwitchDefaults.IconSize)
                                    )
                                }
                            }

                            else -> {
                                null
                            }
                        },
                        colors = SwitchDefaults.colors(
                            checkedTrackColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            checkedThumbColor = colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ),
                            checkedBorderColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            uncheckedThumbColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            uncheckedTrackColor = colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ),
                            uncheckedBorderColor = colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ),
                            disabledCheckedTrackColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledCheckedThumbColor =
                            colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledCheckedBorderColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledUncheckedTrackColor =
                            colorResource(
                                id = AppResources.color.switchThumbSelectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledUncheckedThumbColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            ),
                            disabledUncheckedBorderColor =
                            colorResource(
                                id = AppResources.color.switchThumbUnselectedColor
                            ).copy(
                                0.38f
                            )
                        ),
                    )
                }
                when {
                    // With location enabled, the section shows a description with 16.dp below it,
                    // then the arrow icon with item.location, then a bordered transparent button.
                    item.locationEnabled -> {
                        Text(
                            text = stringResource(id = AppResources.string.settings_manage_local_news),
                            modifier = Modifier.padding(bottom = 16f.dp),
                            style = TextStyle(
                                color = colorResource(id = AppResources.color.textColor),
                                fontSize = 14.sp,
                                fontWeight = FontWeight(
                                    weight = 480
                                ),
                                fontFamily = FontFamily(
                                    Font(
                                        resId = AppResources.font.universal_sans_480
                                    )
                                ),
                                lineHeight = 14.sp
                            )
                        )
                        // wrapContentHeight lets the row take the height of its taller child, with
                        // the icon and text centered vertically against each other.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.wrapContentHeight()
                        ) {
                            // ContentScale.None draws the drawable at its own size. The tint
                            // recolors it with textColor so it matches the adjacent text in both
                            // themes.
                            Image(
                                painter = painterResource(id = AppResources.drawable.ic_navigation_arrow),
                                contentDescription = "image description",
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(color = (colorResource(id = (AppResources.color.textColor))))
                            )
                            // item.location is shown as given, 10.dp after the icon, with no line
                            // height set, unlike the other 14.sp texts.
                            Text(
                                text = item.location,
                                modifier = Modifier.padding(start = 20f.dp / 2),
                                style = TextStyle(
                                    color = colorResource(id = AppResources.color.textColor),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(
                                        weight = 480
                                    ),
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = AppResources.font.universal_sans_480
                                        )
                                    )
                                )
                            )
                        }
                        // Both location variants end in a button that reaches
                        // listener.manageLocation(). This bordered, transparent one does so
                        // through onManageLocationClick.
                        Button(
                            onClick = {
                                onManageLocationClick(listener)
                            },
                            modifier = Modifier
                                .padding(top = 32f.dp / 2)
                                .height(44f.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(8f.dp / 2),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = AppResources.color.transparentColor
                                )
                            ),
                            border = BorderStroke(
                                1f.dp, colorResource(
                                id = AppResources.color.darkButtonBackground
                            )
                            )
                        ) {
                            Text(
                                text = "Manage Location",
                                style = TextStyle(
                                    color = colorResource(id = AppResources.color.textColor),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(
                                        weight = 680
                                    ),
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = AppResources.font.universal_sans_680
                                        )
                                    ),
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                    else -> {
                        // Without location, the row pairs the same tinted icon with a prompt text
                        // and shows no location value.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.wrapContentHeight()
                        ) {
                            Image(
                                painter = painterResource(id = AppResources.drawable.ic_navigation_arrow),
                                contentDescription = "image description",
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(color = (colorResource(id = (AppResources.color.textColor))))
                            )
                            Text(
                                text = stringResource(id = AppResources.string.settings_provide_accurate_local_news),
                                modifier = Modifier.padding(start = 20f.dp / 2),
                                style = TextStyle(
                                    color = colorResource(id = AppResources.color.textColor),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(
                                        weight = 480
                                    ),
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = AppResources.font.universal_sans_480
                                        )
                                    )
                                )
                            )
                        }
                        // A filled dark button with light text. It reaches the same
                        // manageLocation() call through onEnableLocationClick, so the listener
                        // cannot tell which location variant was clicked.
                        Button(
                            onClick = {
                                onEnableLocationClick(listener)
                            },
                            modifier = Modifier
                                .padding(top = 32f.dp / 2)
                                .height(44f.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(8f.dp / 2),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(
                                    id = AppResources.color.darkButtonBackground
                                )
                            )
                        ) {
                            Text(
                                text = "Personalise Local News",
                                style = TextStyle(
                                    color = colorResource(id = AppResources.color.lightTextColor),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(
                                        weight = 680
                                    ),
                                    fontFamily = FontFamily(
                                        Font(
                                            resId = AppResources.font.universal_sans_680
                                        )
                                    ),
                                    lineHeight = 14.sp
                                )
                            )
                        }
                    }
                }
            }
        }
        // Drawn at the bottom of the Box and inset 14.dp from each side. The column's outer 16.dp
        // bottom padding lies outside its background, so this 1.dp line falls in the band below
        // the colored panel, not over the content.
        HorizontalDivider(
            color = colorResource(id = AppResources.color.dividerColor),
            modifier = Modifier
                .padding(start = 28f.dp / 2, end = 28f.dp / 2)
                .fillMaxWidth()
                .height(
                    1f.dp
                )
                .align(Alignment.BottomCenter)
        )
    }

}

/**
 * Writes the new value into the remembered state, which recomposes the switch and its label, and
 * then reports it through myFeedEnabled. With a null listener only the report is skipped.
 */
private fun onForYouToggled(
    isMyFeedSettingOn: MutableState<Boolean>,
    listener: FeaturedSettingsListener?,
    value: Boolean
) {
    isMyFeedSettingOn.value = value
    listener?.myFeedEnabled(value)
}

/**
 * Same order as onForYouToggled, applied to the local switch state and reported through
 * localFeedEnabled.
 */
private fun onLocalFeedToggled(
    isLocalFeedSettingOn: MutableState<Boolean>,
    listener: FeaturedSettingsListener?,
    value: Boolean
) {
    isLocalFeedSettingOn.value = value
    listener?.localFeedEnabled(value)
}

/**
 * Handles clicks on the bordered button shown when item.hasFollowing is true, and passes true to
 * manageFollowing.
 */
private fun onEnableFollowingClick(listener: FeaturedSettingsListener?) {
    listener?.manageFollowing(true)
}

/**
 * Handles clicks on the filled button shown when item.hasFollowing is false, and passes false to
 * manageFollowing.
 */
private fun onDisableFollowingClick(listener: FeaturedSettingsListener?) {
    listener?.manageFollowing(false)
}

/**
 * Handles clicks on the filled button shown when item.locationEnabled is false.
 */
private fun onEnableLocationClick(listener: FeaturedSettingsListener?) {
    listener?.manageLocation()
}

/**
 * Handles clicks on the bordered button shown when item.locationEnabled is true; it makes the same
 * call as onEnableLocationClick.
 */
private fun onManageLocationClick(listener: FeaturedSettingsListener?) {
    listener?.manageLocation()
}

/**
 * Shows the composable in two previews, one per uiMode. With a null listener every click handler
 * does nothing, while the switches still toggle through their local state.
 */
@Composable
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(backgroundColor = 0, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun FeaturedOptionPreview() {
    // Both previews use this one fixed item, so the same branches are shown each time and only the
    // theme-dependent color resources differ between them.
    FeaturedOption(
        FeaturedItem(false, false, false, true, "Location"),
        null
    )
}
