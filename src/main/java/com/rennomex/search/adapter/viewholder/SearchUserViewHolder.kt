/*
 * Holds the avatar, title and menu views of one search result row, looked up once by id.
 */
package com.rennomex.search.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.search.R
import vc.ucic.custom.UserTappableView

class SearchUserViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Each !! throws at creation if the inflated layout lacks that id.
   */
  val image: UserTappableView = view.findViewById<UserTappableView>(R.id.searchMedia)!!
  val text: TextView = view.findViewById<TextView>(R.id.searchTitle)!!
  val menu: ImageView = view.findViewById<ImageView>(R.id.interestMenuIcon)!!
}
