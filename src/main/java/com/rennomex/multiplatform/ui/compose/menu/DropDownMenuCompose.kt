/*
 * Shows a dropdown menu built from a list of menu items, pairing each item with the click callback
 * at the same index in a parallel list. Each entry gets a localized label and a tinted leading
 * icon. Locked entries are dimmed to outlineVariant and gain a trailing lock icon. Selecting an
 * entry first dismisses the menu and then runs that entry's callback.
 */
package com.rennomex.multiplatform.ui.compose.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Visibility comes only from the caller's expanded flag, which this function never changes, so
 * onDismiss must update the caller's state for the menu to close. onItemClicks must hold at least
 * as many entries as items, or tapping an item past its end throws IndexOutOfBoundsException.
 */
@Composable
fun GroundPopupMenu(
    modifier: Modifier,
    items: List<GroundMenuItem>,
    onItemClicks: List<() -> Unit>,
    expanded: Boolean,
    onDismiss: () -> Unit,
) {
    // The offset places the menu 16dp below its anchor, and outside taps or back presses reach
    // onDismiss.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismiss() },
        modifier = modifier,
        offset = DpOffset(x = 0.dp, y = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // The index links each item to its callback, so both lists must keep the same order; for
        // items [A, B], tapping B calls onItemClicks[1].
        items.forEachIndexed { index, item ->
            DropdownMenuItem(
                text = {
                    Text(
                        stringResource(item.text),
                        style =
                            TextStyle(
                                color =
                                    if (item.locked) {
                                        // Locked only changes colors here and adds the lock icon
                                        // below; locked entries keep the same onClick path as
                                        // unlocked ones.
                                        MaterialTheme.colorScheme.outlineVariant
                                    } else {
                                        MaterialTheme.colorScheme.onBackground
                                    },
                                fontSize = 18.sp,
                                fontWeight = FontWeight(680),
                                fontFamily =
                                    FontFamily(
                                        Font(Res.font.sohne_kraftig),
                                    ),
                            ),
                    )
                },
                onClick = {
                    onDismiss()
                    onItemClicks[index]()
                },
                leadingIcon = {
                    Image(
                        painter = painterResource(item.icon),
                        contentDescription = "image description",
                        modifier =
                            Modifier
                                .padding(1.dp)
                                .size(24.dp),
                        contentScale = ContentScale.None,
                        alpha = DefaultAlpha,
                        colorFilter =
                            ColorFilter.tint(
                                if (item.locked) {
                                    MaterialTheme.colorScheme.outlineVariant
                                } else {
                                    MaterialTheme.colorScheme.onBackground
                                },
                            ),
                    )
                },
                trailingIcon = {
                    if (item.locked) {
                        // The trailing slot stays empty for unlocked items; locked ones show the
                        // lock icon, always tinted with the dimmed color.
                        Image(
                            painter = painterResource(Res.drawable.ic_m_lock),
                            contentDescription = "image description",
                            modifier =
                                Modifier
                                    .padding(1.dp)
                                    .size(24.dp),
                            contentScale = ContentScale.None,
                            alpha = DefaultAlpha,
                            colorFilter =
                                ColorFilter.tint(
                                    MaterialTheme.colorScheme.outlineVariant,
                                ),
                        )
                    }
                },
            )
        }
    }
}
