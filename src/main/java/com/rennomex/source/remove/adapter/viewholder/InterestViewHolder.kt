/*
 * Caches a RecyclerView row's two text views and image view, looked up once when the holder is
 * created.
 */
package com.rennomex.source.remove.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.source.remove.R

class InterestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each !! makes construction throw if the inflated layout lacks that id.
     */
    val title = view.findViewById<TextView>(R.id.interestsText)!!
    val follow = view.findViewById<TextView>(R.id.interestsFollowText)!!
    val action = view.findViewById<AppCompatImageView>(R.id.interestCheckBox)!!
}
