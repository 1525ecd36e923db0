/*
 * Holds the media, title and action views of one interest row, looked up once at construction so
 * binding avoids repeated searches; any missing id throws immediately.
 */
package com.rennomex.source.remove.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.source.remove.R

internal class InterestLessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val icon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.interestMedia)
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.interestTitle)
    val action: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.interestAction)
}
