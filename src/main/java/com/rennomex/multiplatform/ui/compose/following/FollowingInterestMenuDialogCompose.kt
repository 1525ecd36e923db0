/*
 * Shows a modal bottom sheet of actions for a single followed interest and reports the chosen
 * action through its matching callback. The sheet keeps no state of its own. The pin and
 * notification rows take their titles and icons from interest.pin and interest.push through
 * helpers in the interest package, so they reflect whatever Interest the caller passes. Every row
 * goes through the local pick helper, which calls dismiss before running the action.
 */
package com.rennomex.multiplatform.ui.compose.following

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.rennomex.multiplatform.ui.compose.interest.getNotificationsIcon
import com.rennomex.multiplatform.ui.compose.interest.getNotificationsTitle
import com.rennomex.multiplatform.ui.compose.interest.getPinIcon
import com.rennomex.multiplatform.ui.compose.interest.getPinTitle
import com.rennomex.multiplatform.ui.domain.Interest

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_open_feed
import obdebex.ground_multiplatform.generated.resources.ic_m_unfollow
import obdebex.ground_multiplatform.generated.resources.open_feed
import obdebex.ground_multiplatform.generated.resources.unfollow_interest

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Bottom-sheet menu for a followed interest: open its feed, unfollow, pin or unpin (left out when
 * hidePin is true) and turn its notifications on or off. Each pick closes the menu first.
 */
@Composable
fun FollowingInterestMenuDialogCompose(
    interest: Interest,
    hidePin: Boolean,
    dismiss: () -> Unit,
    onOpenProfileClick: (Interest) -> Unit,
    onUnfollowClick: (Interest) -> Unit,
    onPinClick: (Interest) -> Unit,
    onPushClick: (Interest) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet straight to full height. A swipe down or a tap outside
    // calls dismiss, the same callback the rows use before their actions.
    ModalBottomSheet(
        onDismissRequest = dismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(modifier = Modifier.navigationBarsPadding()) {
            // pick calls dismiss before the action, so the caller learns the sheet is closing
            // before it handles the chosen action. Each row supplies its own callback, and all of
            // them receive the same interest.
            val pick = { action: (Interest) -> Unit ->
                dismiss()
                action(interest)
            }
            MenuRow(Res.string.open_feed, Res.drawable.ic_m_open_feed) { pick(onOpenProfileClick) }
            MenuRow(Res.string.unfollow_interest, Res.drawable.ic_m_unfollow) { pick(onUnfollowClick) }
            if (!hidePin) {
                // With hidePin set, this row is left out and the sheet has three rows. Otherwise
                // its title and icon change with interest.pin.
                MenuRow(getPinTitle(interest.pin), getPinIcon(interest.pin)) { pick(onPinClick) }
            }
            // The notifications row is always shown, and its title and icon come from
            // interest.push.
            MenuRow(getNotificationsTitle(interest.push), getNotificationsIcon(interest.push)) { pick(onPushClick) }
        }
    }
}

/**
 * A tappable list row with a leading icon and a title from string resources. The transparent
 * container lets the sheet's background show through. The icon has no content description because
 * the title beside it names the action.
 */
@Composable
private fun MenuRow(title: StringResource, icon: DrawableResource, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(text = stringResource(title), color = MaterialTheme.colorScheme.onBackground) },
        modifier = Modifier.clickable(onClick = onClick),
        leadingContent = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
        },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent),
    )
}
