/*
 * Renders one settings row: a title with an optional yellow dot badge, a trailing arrow or lock
 * icon, and an optional smaller subtitle underneath. The whole column is a single tap target, and
 * onSettingsOptionClick routes each tap to onClick when the row is navigable and to onLockedClick
 * otherwise. isNavigable drives the title font, whether the badge can appear, which trailing icon
 * is drawn and which callback fires.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.md_theme_ground_brand_yellow

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_arrrow_right
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

/**
 * Both callbacks default to null, so a row built without them still reacts to taps, but a tap then
 * has no effect.
 */
@Composable
fun SettingsOptionCompose(
    title: String,
    subtitle: String?,
    isNavigable: Boolean,
    showBadge: Boolean,
    onClick: (() -> Unit)? = null,
    onLockedClick: (() -> Unit)? = null,
) {
    GroundKmpAppTheme {
        // clickable and background come before padding in the chain, so the tap area and the
        // background fill the full row, including the 14dp side and 8dp vertical insets.
        Column(
            modifier =
                Modifier
                    .clickable { onSettingsOptionClick(isNavigable, onClick, onLockedClick) }
                    .background(color = MaterialTheme.colorScheme.background)
                    .padding(start = 14.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(vertical = 0.dp, horizontal = 0.dp),
                horizontalArrangement =
                    Arrangement.spacedBy(
                        0.dp,
                        Alignment.CenterHorizontally,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
                        // The 6dp end padding depends on showBadge alone. It widens the
                        // wrap-content Box so the 6dp dot aligned TopEnd sits just past the
                        // title's last glyph. When a locked row has showBadge set, the gap is
                        // still reserved but no dot is drawn.
                        Text(
                            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = if (showBadge) 6.dp else 0.dp),
                            text = title,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 18.sp,
                            fontFamily =
                                FontFamily(
                                    Font(if (isNavigable) Res.font.sohne_kraftig else Res.font.sohne_buch),
                                ),
                            lineHeight = 18.sp,
                        )

                        // The dot needs both flags, so a locked row never shows it, even when
                        // showBadge is true.
                        if (showBadge && isNavigable) {
                            Box(
                                modifier =
                                    Modifier
                                        .size(6.dp)
                                        .clip(CircleShape)
                                        .background(color = md_theme_ground_brand_yellow)
                                        .align(Alignment.TopEnd),
                            )
                        }
                    }
                }

                // The weighted spacer takes all leftover width, pushing the icon to the row's end
                // edge. This leaves no free space for the Row's spacedBy centering to act on.
                Spacer(modifier = Modifier.weight(1f))

                // The arrow keeps the painter's own size. The lock below is forced to 24dp with a
                // 4dp start gap, so the two icons can differ in size.
                if (isNavigable) {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_arrrow_right),
                        contentDescription = "Open setting",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground),
                    )
                } else {
                    Image(
                        painter = painterResource(Res.drawable.ic_m_lock),
                        contentDescription = "Lock image",
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground),
                    )
                }
            }

            // Only null hides the subtitle. An empty string still adds a Text with 8dp top
            // padding, which changes the row height.
            if (subtitle != null) {
                Text(
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
                    text = subtitle,
                    style =
                        TextStyle(
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(480),
                            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                            lineHeight = 12.sp,
                        ),
                )
            }
        }
    }
}

/**
 * Only one callback is considered per tap, chosen by isNavigable. If the chosen callback is null
 * the tap does nothing, and the other callback is never used as a fallback.
 */
private fun onSettingsOptionClick(
    isNavigable: Boolean,
    onClick: (() -> Unit)?,
    onLockedClick: (() -> Unit)?,
) {
    if (isNavigable) {
        onClick?.invoke()
    } else {
        onLockedClick?.invoke()
    }
}
