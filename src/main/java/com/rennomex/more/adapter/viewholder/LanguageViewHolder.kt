package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R

/**
 * Looks up both views once when the holder is built, so binding does no view searches.
 */
class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{

    val language: TextView = itemView.findViewById(R.id.languageText)
    val modeImage: ImageView = itemView.findViewById(R.id.languageImage)

}
