package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

/**
 * Every lookup here is non-null, so the inflated layout must contain all seven ids or construction
 * fails.
 */
open class LeftSideMenuProfileItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val userName: TextView = itemView.findViewById(R.id.name)
    val userAvatar: ImageView = itemView.findViewById(R.id.avatar)
    val subscribeButton: TextView = itemView.findViewById(R.id.subscribeButton)
    val manageButton: View = itemView.findViewById(R.id.manageButton)
    val registrationDate: TextView = itemView.findViewById(R.id.joinedDate)
    val status: TextView = itemView.findViewById(R.id.status)
    val userId: TextView = itemView.findViewById(R.id.userid)
}
