/*
 * Holds one special banner row's icon, text, open button and indicator views, plus its action
 * listener.
 */
package com.rennomex.special.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.special.R
import com.rennomex.special.SpecialBannerActions

class SpecialBannerViewHolder(
    view: View,
    val listener: SpecialBannerActions
) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes a layout that lacks any of these ids fail here, not at bind time.
     */
    val icon: ImageView = view.findViewById<ImageView>(R.id.icon)!!
    val text: TextView = view.findViewById<TextView>(R.id.text)!!
    val openBanner: ImageView = view.findViewById<ImageView>(R.id.openButton)!!
    val indicator: ImageView = view.findViewById<ImageView>(R.id.indicator)!!
}
