package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.logger.Logger
import com.rennomex.core.preferences.Preferences
import com.rennomex.more.R
import com.rennomex.more.adapter.LeftSideMenuAdapter
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import vc.ucic.navigation.Navigation
import vc.ucic.storage.PaidFeatureStorage

class LeftSideMenuSectionViewHolder(
    itemView: View,
    activity: FragmentActivity,
    fragment: Fragment,
    navigation: Navigation,
    logger: Logger,
    preferences: Preferences,
    paidFeatureStorage: PaidFeatureStorage,
    listener: LeftSideMenuListener
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each section holder owns its own nested adapter, built once per holder and reused when the
     * holder is rebound to another section.
     */
    val sectionText: TextView = itemView.findViewById(R.id.sectionMenuText)
    val separator: View = itemView.findViewById(R.id.sectionSeparator)
    val adapter = LeftSideMenuAdapter(
        activity = activity,
        fragment = fragment,
        listener = listener,
        navigation = navigation,
        logger = logger,
        preferences = preferences,
        paidFeatureStorage = paidFeatureStorage
    )

    init {
        // The nested list needs both a layout manager and an adapter before it can show rows; they
        // are wired once here rather than on every bind.
        itemView.findViewById<RecyclerView>(R.id.recycler_sub_menu).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@LeftSideMenuSectionViewHolder.adapter
        }
    }
}
