/*
 * Binds a section row with a header, a separator and a nested list backed by a new ProfileAdapter.
 * That adapter gets the activity, fragment, navigation, logger, preferences, paid-feature storage
 * and a user that may be null. The adapter is attached to the inner recycler with a linear layout.
 */
package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.logger.Logger
import com.rennomex.more.R
import com.rennomex.more.adapter.ProfileAdapter
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.navigation.Navigation

class LeftSideMenuSimpleSectionViewHolder(
    itemView: View,
    activity: FragmentActivity,
    fragment: Fragment,
    navigation: Navigation,
    logger: Logger,
    preferences: Preferences,
    paidFeatureStorage: PaidFeatureStorage,
    user: AuthUser?
) : RecyclerView.ViewHolder(itemView) {
    val sectionText: TextView = ViewCompat.requireViewById(itemView, R.id.sectionMenuText)
    val separator: View = ViewCompat.requireViewById(itemView, R.id.sectionSeparator)
    val adapter = ProfileAdapter(
        activity = activity,
        fragment = fragment,
        navigation = navigation,
        logger = logger,
        preferences = preferences,
        paidFeatureStorage = paidFeatureStorage,
        user = user
    )

    /**
     * Runs after the adapter property is initialised. The qualified this picks the holder's
     * adapter over the RecyclerView's own adapter property inside apply.
     */
    init {
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.recycler_sub_menu).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@LeftSideMenuSimpleSectionViewHolder.adapter
        }
    }
}
