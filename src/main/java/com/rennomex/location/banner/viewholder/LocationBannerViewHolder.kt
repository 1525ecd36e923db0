/*
 * Caches the banner row's icon, text, open button and indicator views once per holder and keeps
 * the click listener for the delegate; each lookup throws if the inflated layout lacks its id.
 */
package com.rennomex.location.banner.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.location.banner.LocationBannerActions
import com.rennomex.location.banner.R

class LocationBannerViewHolder(view: View, val listener: LocationBannerActions) :
    RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
    val text: TextView = view.findViewById<TextView>(R.id.text)!!
    val openBanner: ImageView = view.findViewById<ImageView>(R.id.openButton)!!
    val indicator: ImageView = view.findViewById<ImageView>(R.id.indicator)!!
}
