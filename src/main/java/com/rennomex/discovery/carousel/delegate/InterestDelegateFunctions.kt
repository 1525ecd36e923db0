/*
 * Holds the shared menu helpers for interest cards. setupSimpleMenu makes a click on the
 * interestMenuIcon view call showPopupMenu, which builds a themed PopupMenu from
 * interest_simple_menu and sets the follow entry's icon and title from the interest's follow flag.
 * It routes choices to InterestActions and displays the menu through MenuPopupHelper so that icons
 * show. The Boolean mappers turn follow, notification and pin states into drawable and string
 * resource IDs.
 */
package com.rennomex.discovery.carousel.delegate

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.listener.InterestFollowClickListener
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.ui.domain.Interest

internal fun showPopupMenu(
    itemView: View,
    interest: Interest,
    listener: InterestActions,
    view: View
) {
    val ctw = ContextThemeWrapper(view.context, R.style.GroundPopUpMenuStyle)
    // The !! throws if itemView has no interestMenuIcon; the popup that appears is the one from
    // the helper below, anchored to itemView.
    val popUpMenu = PopupMenu(ctw, itemView.findViewById<View>(R.id.interestMenuIcon)!!).apply {
        inflate(R.menu.interest_simple_menu)
    }

    // Skipped when the inflated menu has no menu_follow entry.
    popUpMenu.menu.findItem(R.id.menu_follow)?.apply {
        setIcon(interest.follow.toInterestFollowIcon())
        setTitle(interest.follow.toInterestFollowString())
    }

    // Returns true only for the follow entry; open feed still opens the profile but returns false,
    // as do unknown ids.
    popUpMenu.setOnMenuItemClickListener { menuItem: MenuItem ->
        when (menuItem.itemId) {
            R.id.menu_follow -> {
                InterestFollowClickListener(listener, interest).onClick()
                return@setOnMenuItemClickListener true
            }
            R.id.menu_open_feed -> {
                listener.openProfile(interest)
            }
        }
        return@setOnMenuItemClickListener false
    }

    (popUpMenu.menu as MenuBuilder)
        .run { MenuPopupHelper(ctw, this, itemView, true, 0) }
        .apply {
            // Working on the MenuBuilder through MenuPopupHelper lets the list force icons beside
            // titles and align to the start; the cast holds because the menu of an AppCompat
            // PopupMenu is a MenuBuilder.
            setForceShowIcon(true)
            setGravity(Gravity.START)
        }
        .show()
}

/**
 * A followed interest (true) gets the unfollow icon and string, and an unfollowed one gets the
 * plus icon and the follow string.
 */
internal fun Boolean.toInterestFollowIcon(): Int = when (this) {
    true -> R.drawable.ic_unfollow
    false -> R.drawable.ic_plus
}

internal fun Boolean.toInterestFollowString(): Int = when (this) {
    true -> R.string.unfollow_interest
    false -> R.string.follow_interest
}

/**
 * Each pinned mapper maps true to the turn-off resource, so pinned true gives ic_notifications_off
 * here and ic_unpin below.
 */
internal fun getNotificationsIcon(pinned: Boolean): Int = when (pinned) {
    true -> R.drawable.ic_notifications_off
    false -> R.drawable.ic_notifications_on
}

internal fun getNotificationsTitle(pinned: Boolean): Int = when (pinned) {
    true -> R.string.disable_notifications_interest
    false -> R.string.enable_notifications_interest
}

internal fun getPinIcon(pinned: Boolean): Int = when (pinned) {
    true -> R.drawable.ic_unpin
    false -> R.drawable.ic_pin
}

internal fun getPinTitle(pinned: Boolean): Int = when (pinned) {
    true -> R.string.unpin_interest
    false -> R.string.pin_interest
}

/**
 * Does nothing when no interestMenuIcon is found; the listener keeps the interest passed here
 * until setup runs again.
 */
internal fun setupSimpleMenu(itemView: View, interest: Interest, interestActions: InterestActions) {
    itemView.findViewById<ImageView>(R.id.interestMenuIcon)?.apply {
        setOnClickListener { view ->
            showPopupMenu(itemView, interest, interestActions, view)
        }
    }
}
