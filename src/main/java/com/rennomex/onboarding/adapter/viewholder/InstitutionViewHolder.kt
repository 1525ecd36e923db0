/*
 * Holds one institution row's icon and name views, found once when the holder is created so
 * binding can reuse them.
 */
package com.rennomex.onboarding.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.onboarding.R

class InstitutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * requireViewById throws if the inflated row lacks this ID, so the layout and these IDs must
     * change together.
     */
    val profileIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.institutionIcon)
    val profileName: TextView = ViewCompat.requireViewById(itemView, R.id.institutionName)

}
