/*
 * Binds a section row that has a header text, a separator and its own nested list. Each holder
 * builds a new LeftSideMenuAdapter from the activity, fragment, navigation, logger, preferences,
 * paid-feature storage and listener passed in. It attaches that adapter to the inner recycler with
 * a linear layout, so the section's items go through the adapter field.
 */
package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R
import com.rennomex.more.adapter.LeftSideMenuAdapter
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.navigation.Navigation

class LeftSideMenuSectionViewHolder(
    itemView: View,
    activity: FragmentActivity,
    fragment: Fragment,
    navigation: Navigation,
    logger: MultiplatformLogger,
    preferences: Preferences,
    paidFeatureStorage: PaidFeatureStorage,
    listener: LeftSideMenuListener
) : RecyclerView.ViewHolder(itemView) {
    val sectionText: TextView = ViewCompat.requireViewById(itemView, R.id.sectionMenuText)
    val separator: View = ViewCompat.requireViewById(itemView, R.id.sectionSeparator)
    val adapter = LeftSideMenuAdapter(
        activity = activity,
        fragment = fragment,
        listener = listener,
        navigation = navigation,
        logger = logger,
        preferences = preferences,
        paidFeatureStorage = paidFeatureStorage
    )

    /**
     * Property initialisers run in declaration order before this block, so adapter already exists
     * here. The qualified this is needed because a bare adapter inside apply means the
     * RecyclerView's own property.
     */
    init {
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.recycler_sub_menu).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@LeftSideMenuSectionViewHolder.adapter
        }
    }
}
