/*
 * Holds a row's root view and its required action icon, exposing both so the adapter can bind
 * them. Construction throws if the icon is missing.
 */
package com.rennomex.search.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.search.R

class DiscoverTextViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    private val actionIcon: ImageView = rootView.findViewById<ImageView>(R.id.action)!!
    val view: View
        get() = rootView
    fun getAction(): ImageView {
        return actionIcon
    }

}
