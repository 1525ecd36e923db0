/*
 * Renders a profile card for a ProfileItem. The card is a stack of label/value rows showing plan
 * status, an optional name and the join date, followed by one or two full-width pill buttons.
 * Which buttons appear depends on the item's isGuest and isPro flags: guests or non-pro users get
 * an outlined button plus a filled action button, and everyone else gets only the outlined button.
 * Taps go through small private helpers that forward to the caller's nullable callbacks, so
 * passing null makes the matching buttons do nothing. The filled button sends the item's guest and
 * pro flags back to the caller, in that order.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.domain.profile.ProfileItem

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.joined
import obdebex.ground_multiplatform.generated.resources.manage_account
import obdebex.ground_multiplatform.generated.resources.signup
import obdebex.ground_multiplatform.generated.resources.subscribe
import obdebex.ground_multiplatform.generated.resources.subscription_plan
import obdebex.ground_multiplatform.generated.resources.user_email

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Holds no state of its own: content comes only from item, and interaction leaves only through the
 * two callbacks. accountClick receives (isGuest, isPro) and fires only from the filled button.
 * clickHandler fires from the outlined manage-account button in both branches. Either callback may
 * be null.
 */
@Composable
fun UserProfileOption(
    item: ProfileItem,
    accountClick: ((Boolean, Boolean) -> Unit)?,
    clickHandler: (() -> Unit)?,
) {
    GroundKmpAppTheme {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Outer card with a surfaceVariant fill, 16dp padding at the sides and 25dp at top and
            // bottom. The 20dp spacing separates the info block from the button block below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(start = 16.dp, top = 25.dp, end = 16.dp, bottom = 25.dp),
                verticalArrangement = Arrangement.spacedBy(
                    20.dp,
                    Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // This row holds only the info column; its Row scope is what lets that column use
                // weight.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // weight(1f) gives this column all the row width left after its own 8dp end
                    // padding. Inside it, the 20dp spacing separates the two or three info rows.
                    Column(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each info row pairs a bold label (weight 680, sohne_kraftig) with a
                        // lighter value (weight 480, sohne_buch), both at 18sp. The two Texts sit
                        // side by side with no spacer or padding between them.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(Res.string.subscription_plan),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(680),
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                )
                            )
                            // The status string is shown as given; if it is empty, only the label
                            // is visible.
                            Text(
                                text = item.status,
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                )
                            )
                        }
                        // The name row is dropped entirely when name is empty, leaving two rows in
                        // the column. The status and joined rows always render, even when their
                        // values are empty.
                        if (item.name.isNotEmpty()) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(Res.string.user_email),
                                    style = TextStyle(
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(680),
                                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                    )
                                )
                                Text(
                                    text = item.name,
                                    style = TextStyle(
                                        color = MaterialTheme.colorScheme.onBackground,
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight(480),
                                        fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    )
                                )
                            }
                        }

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(Res.string.joined),
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(680),
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                )
                            )
                            // The joined value is displayed unchanged, with no date formatting
                            // applied here.
                            Text(
                                text = item.joined,
                                style = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                )
                            )
                        }
                    }
                }
                // Horizontal centering has no visible effect while each button fills the full
                // width; it matters only if the width modifiers change.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Guests and non-pro users also get the sign-up / subscribe button
                    if (item.isGuest || !item.isPro) {
                        // In this branch the outlined button calls onSecondaryClick. It behaves
                        // the same as the else branch's onPrimaryClick, since both helpers just
                        // invoke clickHandler with no arguments.
                        Button(
                            onClick = {
                                onSecondaryClick(clickHandler)
                            },
                            modifier = Modifier
                                .height(44.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                disabledElevation = 0.dp
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                            content = { Text(stringResource(Res.string.manage_account), color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, maxLines = 1) },
                        )
                        // Adds a 16dp gap between the two pill buttons. The gap exists only in
                        // this branch, because the else branch shows a single button.
                        Spacer(modifier = Modifier.size(16.dp))
                        // A filled button on inverseSurface with no border; its label uses
                        // inverseOnSurface for contrast. A tap passes the item's flags through
                        // onAccountClick, so a guest who is not pro produces accountClick(true,
                        // false).
                        Button(
                            onClick = {
                                onAccountClick(accountClick, item)
                            },
                            modifier = Modifier
                                .height(44.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.inverseSurface,
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                disabledElevation = 0.dp
                            ),
                            border = null,
                            contentPadding = PaddingValues(horizontal = 35.dp, vertical = 0.dp),
                            content = {
                                UserProfileButtonLabel(item)
                            },
                        )
                    } else {
                        // Only users who are not guests and are pro reach this branch, so they see
                        // just the manage-account button, wired to clickHandler.
                        Button(
                            onClick = {
                                onPrimaryClick(clickHandler)
                            },
                            modifier = Modifier
                                .height(44.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(40.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.Transparent,
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp,
                                disabledElevation = 0.dp
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.onBackground),
                            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                            content = { Text(stringResource(Res.string.manage_account), color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, maxLines = 1) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * Picks the filled button's text: signup only when the item is both a guest and pro, subscribe
 * otherwise. UserProfileOption shows this label only when isGuest || !isPro holds. Traced through
 * that condition, guest+pro gives signup, while guest+non-pro and non-guest+non-pro both give
 * subscribe. Because it is declared on RowScope, it can only be called inside a Row-scoped lambda
 * such as a Button's content.
 */
@Composable
private fun RowScope.UserProfileButtonLabel(item: ProfileItem) {
    val label = when {
        item.isGuest && item.isPro -> stringResource(Res.string.signup)
        else -> stringResource(Res.string.subscribe)
    }
    Text(
        text = label,
        color = MaterialTheme.colorScheme.inverseOnSurface,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(Res.font.sohne_kraftig))
    )
}

/**
 * A null clickHandler makes the tap a no-op through the safe call, so nothing is thrown.
 */
private fun onPrimaryClick(clickHandler: (() -> Unit)?) {
    clickHandler?.invoke()
}

/**
 * Same body as onPrimaryClick: it forwards to clickHandler only when one was supplied.
 */
private fun onSecondaryClick(clickHandler: (() -> Unit)?) {
    clickHandler?.invoke()
}

/**
 * Sends the guest flag first and the pro flag second. Both are Boolean, so a receiver that reads
 * them in the other order compiles fine but mixes up their meaning.
 */
private fun onAccountClick(
    clickHandler: ((Boolean, Boolean) -> Unit)?,
    item: ProfileItem
) {
    clickHandler?.invoke(item.isGuest, item.isPro)
}
