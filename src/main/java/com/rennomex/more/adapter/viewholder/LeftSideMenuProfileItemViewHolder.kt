/*
 * Caches the seven child views of a profile row: name, avatar, subscribe and manage buttons,
 * joined date, status and user id. Each is found with requireViewById, so inflating a layout that
 * lacks any of these ids fails when the holder is built.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

open class LeftSideMenuProfileItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val userName: TextView = ViewCompat.requireViewById(itemView, R.id.name)
    val userAvatar: ImageView = ViewCompat.requireViewById(itemView, R.id.avatar)
    val subscribeButton: TextView = ViewCompat.requireViewById(itemView, R.id.subscribeButton)
    val manageButton: View = ViewCompat.requireViewById(itemView, R.id.manageButton)
    val registrationDate: TextView = ViewCompat.requireViewById(itemView, R.id.joinedDate)
    val status: TextView = ViewCompat.requireViewById(itemView, R.id.status)
    val userId: TextView = ViewCompat.requireViewById(itemView, R.id.userid)
}
