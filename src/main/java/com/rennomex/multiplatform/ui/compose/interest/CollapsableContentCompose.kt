/*
 * Draws a full-width clickable header row holding a caller-supplied title and a trailing icon, and
 * shows the content body below it only while not collapsed. The caller owns the collapsed state. A
 * click on an unlocked row only reports the inverted value through onToggle, and nothing changes
 * on screen until the caller passes a new isCollapsed. Locked rows show a lock icon instead of the
 * arrow and send clicks to onLockedClick.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.collapse_image
import obdebex.ground_multiplatform.generated.resources.expand_image
import obdebex.ground_multiplatform.generated.resources.ic_m_arrow
import obdebex.ground_multiplatform.generated.resources.ic_m_lock
import obdebex.ground_multiplatform.generated.resources.upgrade
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
@Suppress("Unused")
fun CollapsableContent(
    title: @Composable () -> Unit,
    isCollapsed: Boolean,
    isLocked: Boolean,
    onToggle: (Boolean) -> Unit,
    onLockedClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Locked rows carry the upgrade label only when an upgrade action exists.
    val clickLabel: String? =
        if (isLocked) {
            if (onLockedClick != null) stringResource(Res.string.upgrade) else null
        } else {
            // The label names the action a click will trigger, so a collapsed row announces expand
            // and an open row announces collapse.
            if (isCollapsed) {
                stringResource(Res.string.expand_image)
            } else {
                stringResource(Res.string.collapse_image)
            }
        }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row is disabled only when it is locked and has no onLockedClick, which is the same
        // case where clickLabel is null. Accessibility services therefore never announce an action
        // that does nothing.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = !isLocked || onLockedClick != null,
                        onClickLabel = clickLabel,
                        role = Role.Button,
                        onClick = { handleClick(isLocked, onLockedClick, onToggle, isCollapsed) },
                    ).padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            title()
            if (!isLocked) {
                // The arrow is turned 180 degrees while collapsed and drawn unrotated when
                // expanded. It has no content description because the row's click label carries
                // the meaning.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_arrow),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .width(24.dp)
                            .height(24.dp)
                            .rotate(if (isCollapsed) 180f else 0f),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            } else {
                // The lock icon is never rotated and uses the muted outlineVariant tint.
                Icon(
                    painter = painterResource(Res.drawable.ic_m_lock),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .width(24.dp)
                            .height(24.dp),
                    tint = MaterialTheme.colorScheme.outlineVariant,
                )
            }
        }

        // The body leaves composition when collapsed, so any state remembered inside content is
        // dropped and starts fresh on the next expand.
        if (!isCollapsed) {
            Column(
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        }
    }
}

/**
 * This is the single click path for the row, and it keeps locked and unlocked behaviour apart.
 */
private fun handleClick(
    isLocked: Boolean,
    onLockedClick: (() -> Unit)?,
    onToggle: (Boolean) -> Unit,
    isCollapsed: Boolean,
) {
    if (isLocked) {
        // A locked row never calls onToggle, so its collapsed state cannot change through a click.
        onLockedClick?.invoke()
    } else {
        // The request is the opposite of the current state. For example, isCollapsed true sends
        // false, asking the caller to expand.
        onToggle(!isCollapsed)
    }
}
