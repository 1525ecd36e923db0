/*
 * Holds the label and icon views of one language row, found once per inflated view;
 * requireViewById throws if the layout lacks either id.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{

    val language: TextView = ViewCompat.requireViewById(itemView, R.id.languageText)
    val modeImage: ImageView = ViewCompat.requireViewById(itemView, R.id.languageImage)

}
