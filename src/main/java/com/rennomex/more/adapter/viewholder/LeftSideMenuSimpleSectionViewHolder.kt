package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.logger.Logger
import com.rennomex.core.preferences.Preferences
import com.rennomex.core.preferences.items.AuthUser
import com.rennomex.more.R
import com.rennomex.more.adapter.ProfileAdapter
import vc.ucic.navigation.Navigation
import vc.ucic.storage.PaidFeatureStorage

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
    val sectionText: TextView = itemView.findViewById(R.id.sectionMenuText)
    val separator: View = itemView.findViewById(R.id.sectionSeparator)
    /**
     * The user is passed once at construction, so a later change of user is not seen by this
     * adapter unless a new holder is created.
     */
    val adapter = ProfileAdapter(
        activity = activity,
        fragment = fragment,
        navigation = navigation,
        logger = logger,
        preferences = preferences,
        paidFeatureStorage = paidFeatureStorage,
        user = user
    )

    init {
        // Same wiring as the other section holder, but the nested list is a ProfileAdapter rather
        // than a menu adapter.
        itemView.findViewById<RecyclerView>(R.id.recycler_sub_menu).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@LeftSideMenuSimpleSectionViewHolder.adapter
        }
    }
}
