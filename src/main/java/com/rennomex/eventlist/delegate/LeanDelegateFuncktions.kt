/*
 * Builds the overflow menu and the tap handling for an event row. setupMenu widens the menu icon's
 * tap area, and each tap on the icon calls showPopupMenu. showPopupMenu inflates the menu, sets
 * the analysis and show-less items' visibility from feature checks, and fills in the save item
 * once the interactor returns the event's properties. It then routes item clicks to the follow,
 * share, analysis, show-less or report action and shows the menu. bookmarkIcon and saveLabel turn
 * the follow state into the save item's look, and setupClickListener makes a tap on the row open
 * the event.
 */
package com.rennomex.eventlist.delegate

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import com.rennomex.eventlist.R
import com.rennomex.eventlist.domain.lean.properties.EventProperties
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.listener.FollowClickListener
import com.rennomex.eventlist.listener.InteractorListener
import com.rennomex.eventlist.listener.OpenClickListener
import com.rennomex.eventlist.listener.ShareClickListener
import com.rennomex.eventlist.utils.extendTapAreaByDP
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment
import vc.ucic.util.isShowLessEnabled
import vc.ucic.utils.ToastUtils

fun showPopupMenu(
    itemView: View,
    environment: Environment,
    eventCollectionActions: EventCollectionActions,
    event: SimpleEvent,
    screen: String,
    it: View,
) {
    val contextThemeWrapper: Context = ContextThemeWrapper(it.context, R.style.GroundPopUpMenuStyle)
    // The popup is anchored at eventMenuIcon and styled by the theme wrapper; if that id is
    // missing, !! throws.
    val popupMenu = PopupMenu(contextThemeWrapper, itemView.findViewById<View>(R.id.eventMenuIcon)!!)


    // Built with false as the follow flag. Until getEventProperties answers, a tap on save acts on
    // that value; after that, the callback sets eventFollowed from the result.
    val followListener = FollowClickListener(
        environment,
        eventCollectionActions,
        event.id,
        false,
        screen, "EvRoom"
    )
    popupMenu.inflate(R.menu.lean_event_menu)

    val menuLessItem: MenuItem? = popupMenu.menu.findItem(R.id.menu_less)
    val saveItem = popupMenu.menu.findItem(R.id.menu_save)
    saveItem?.apply {
        val context = it.context
        val p = ProgressBar(context)
        // A spinner replaces the save item while the properties load. The callback clears it and
        // sets the icon and title: for example, youFollow true gives ic_m_bookmarked and the
        // unsave label.
        actionView = p

        eventCollectionActions.interactor.getEventProperties(event.id, object: InteractorListener {
            override fun eventProperties(properties: EventProperties) {
                saveItem.actionView = null
                saveItem.setIcon( bookmarkIcon(properties.youFollow))
                saveItem.setTitle(saveLabel(properties.youFollow))
                followListener.eventFollowed = properties.youFollow
            }
        })
    }
    popupMenu.menu.findItem(R.id.menu_analysis)
        ?.let {
            // Each item only changes visibility, so a disabled feature leaves the item in the menu
            // but hidden.
            it.isVisible = environment.featureStorage.getFeature("fullBiasAnalysis").enabled
        }
    popupMenu.menu.findItem(R.id.menu_less)?.let {
            it.isVisible = environment.featureStorage.isShowLessEnabled()
    }
    popupMenu.setOnMenuItemClickListener { item ->
        when (item.itemId) {

            R.id.menu_save -> {
                followListener.onClick()
                true
            }
            R.id.menu_share -> {
                val shareListener = ShareClickListener(
                    environment,
                    event.id,
                    event.title,
                    event.shareUrl,
                    event.imageUrl,
                    screen
                )
                shareListener.onClick(itemView)
                return@setOnMenuItemClickListener true
            }
            R.id.menu_analysis -> {
                environment.logger.logAmplitudeEvent("Browse-CoverageAnalysis",
                    mapOf(
                        Pair("View", "List"),
                        Pair("Id", event.id)
                    ).toImmutableMap()
                )
                // With no bias sources a short toast appears instead of the analysis screen; the
                // analytics event is logged in both cases.
                if (event.biasSourceCount == 0) {
                    ToastUtils.showToast(itemView.context.applicationContext, R.string.bias_analysis_not_available, Toast.LENGTH_SHORT)
                } else {
                    environment.navigation.openAnalysisActivity(itemView.context, event.id)
                }
                return@setOnMenuItemClickListener false
            }

            R.id.menu_less -> {
                environment.logger.logAmplitudeEvent("Browse-ShowMeLess",
                    mapOf(
                        Pair("View", "List"),
                        Pair("Id", event.id),
                        Pair("Module",  event.trackingModule)
                    ).toImmutableMap()
                )
                eventCollectionActions.showLess(event)
                return@setOnMenuItemClickListener false
            }

            R.id.menu_report -> {
                environment.logger.logAmplitudeEvent("Browse-ReportStory",
                    mapOf(
                        Pair("View", "List"),
                        Pair("Id", event.id)
                    ).toImmutableMap()
                )
                // Report receives a new SimpleEvent with id, title, image and share URL, and with
                // both numeric fields set to 0 instead of the event's values.
                eventCollectionActions.reportIssue(
                    SimpleEvent(
                        event.id,
                        event.title,
                        0,
                        event.imageUrl,
                        event.shareUrl,
                        0
                    )
                )
                return@setOnMenuItemClickListener false
            }

            else -> {
                false
            }
        }
    }

    // The menu is shown through MenuPopupHelper on the PopupMenu's MenuBuilder, not
    // popupMenu.show(). This lets setForceShowIcon draw item icons and places the list at
    // anchorMenu, opening from the start side. The cast requires the menu to be a MenuBuilder.
    val menuHelper: MenuPopupHelper = MenuPopupHelper(contextThemeWrapper, popupMenu.menu as MenuBuilder, itemView.findViewById<View>(R.id.anchorMenu)!!, true, 0)
    menuHelper.setForceShowIcon(true)
    menuHelper.setGravity(Gravity.START)
    menuHelper.show()
}

 /**
  * True gives the filled bookmark icon, false the outline one.
  */
 @DrawableRes fun bookmarkIcon(youFollowEvent:Boolean):Int {
    return if (youFollowEvent) {
        R.drawable.ic_m_bookmarked
    } else {
        R.drawable.ic_m_bookmark
    }
}

/**
 * True gives the unsave label and false the save label, so the item names the opposite of the
 * current state.
 */
@StringRes fun saveLabel(youFollowEvent: Boolean):Int {
    return if (youFollowEvent) {
        R.string.unsave_for_later
    } else {
        R.string.save_for_later
    }
}

/**
 * A tap on the whole row goes to OpenClickListener. fromEventId defaults to an empty string and
 * entryPoint to List, and getSelectedSource is passed on as a function without being called here.
 */
fun setupClickListener(
    itemView: View,
    eventCollectionActions: EventCollectionActions,
    fromEventId: String = "",
    eventId: String,
    getSelectedSource: () -> String,
    eventTitle: String,
    position: Int,
    environment: Environment,
    screen: String,
    section: String,
    entryPoint: String = "List"
) {
    itemView.setOnClickListener(
        OpenClickListener(
            environment,
            eventCollectionActions,
            fromEventId,
            eventId,
            getSelectedSource,
            eventTitle,
            position,
            entryPoint,
            screen,
            section
        )
    )
}

@SuppressLint("RestrictedApi")
fun setupMenu(
    itemView: View,
    event: SimpleEvent,
    screen: String,
    environment: Environment,
    eventCollectionActions: EventCollectionActions
) {
    // Grows the small icon's touch area by 12 dp so that taps near it still reach it.
    extendTapAreaByDP(mutableListOf(itemView.findViewById<View>(R.id.eventMenuIcon)!!), 12)

    // Each tap builds a new popup and asks the interactor again for the event's properties; the
    // tapped view supplies the context for the theme.
    itemView.findViewById<View>(R.id.eventMenuIcon)!!.setOnClickListener{
        showPopupMenu(itemView, environment, eventCollectionActions, event, screen, it)

    }
}
