/*
 * Adds text-classification entries to an Android menu in the textAssist group. Each entry is
 * either the classification's own label item or one of its remote actions, and its click listener
 * sends the matching intent through TextClassificationHelperApi28. addItemAt chooses the kind from
 * index: a negative index means the label item, and index 0 marks the primary action. Primary
 * entries take the textAssist item id and always show as actions. The other entries get no id and
 * never show as actions.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28

object TextClassificationMenu {

    fun addRemoteActionItem(
        menu: Menu,
        orderId: Int,
        isPrimary: Boolean,
        remoteAction: RemoteAction,
        icon: Drawable?,
    ) {
        menu.add(
            /*groupId=*/android.R.id.textAssist,
            /*itemId=*/if (isPrimary) android.R.id.textAssist else Menu.NONE,
            /*order=*/orderId,
            /*title=*/remoteAction.title,
        ).also { item ->
            item.setShowAsAction(if (isPrimary) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER)
            // A null icon leaves the item without one.
            icon?.let { item.setIcon(icon) }
            item.setOnMenuItemClickListener { onRemoteActionClick(remoteAction, it) }
        }
    }

    fun addItemAt(
        menu: Menu,
        orderId: Int,
        context: Context,
        textClassification: TextClassification,
        index: Int,
        icon: Drawable,
    ) {
        // A negative index selects the label item. Otherwise index points into
        // textClassification.actions, so it must be below that list's size.
        if (index < 0) {
            addClassificationItem(menu, orderId, context, textClassification, icon)
        } else {
            addRemoteActionItem(
                menu = menu,
                orderId = orderId,
                isPrimary = index == 0,
                remoteAction = textClassification.actions[index],
                icon = icon
            )
        }
    }

    fun addClassificationItem(
        menu: Menu,
        orderId: Int,
        context: Context,
        textClassification: TextClassification,
        icon: Drawable,
    ) {
        menu.add(
            /*groupId=*/android.R.id.textAssist,
            /*itemId=*/android.R.id.textAssist,
            /*order=*/orderId,
            /*title=*/textClassification.label,
        ).also { item ->
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            item.setIcon(icon)
            item.setOnMenuItemClickListener { onLegacyActionClick(context, textClassification, it) }
        }
    }

    @JvmStatic
    fun onRemoteActionClick(action: RemoteAction, item: MenuItem): Boolean {
        TextClassificationHelperApi28.sendPendingIntent(action.actionIntent)
        // Returning true marks the click as handled.
        return true
    }

    @JvmStatic
    fun onLegacyActionClick(
        context: Context,
        classification: TextClassification,
        item: MenuItem,
    ): Boolean {
        TextClassificationHelperApi28.sendLegacyIntent(context, classification)
        return true
    }
}
