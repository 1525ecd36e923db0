/*
 * Holds the three views of one notification mode row, looked up once when the row is created. The
 * !! makes a missing id fail at once with NullPointerException.
 */
package com.rennomex.home.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.home.R

class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val modeImage: ImageView = view.findViewById<ImageView>(R.id.modeImage)!!
    val indicator: ImageView = view.findViewById<ImageView>(R.id.indicator)!!
    val modeText: TextView = view.findViewById<TextView>(R.id.modeText)!!
}
