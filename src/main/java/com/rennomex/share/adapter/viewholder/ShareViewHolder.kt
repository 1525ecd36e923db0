/*
 * Holds one row of the share list: it finds the icon and name views once, and on each bind stores
 * the App and loads its icon and label through the package manager. The click handler set in init
 * reads the stored App at click time, so a recycled holder reports the app it currently shows.
 */
package com.rennomex.share.adapter.viewholder

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.share.R
import com.rennomex.share.adapter.listener.OnAppItemClickListener
import com.rennomex.share.domain.App

class ShareViewHolder(itemView: View, listener: OnAppItemClickListener): RecyclerView.ViewHolder(itemView){
    /**
     * Set only by bindViewHolder; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var app : App
    private val appIcon: ImageView
    private val appName: TextView

    fun bindViewHolder(app: App) {
        this.app = app
        // The package manager comes from the row view's context, needed because ResolveInfo loads
        // its icon and label from it.
        val packageManager: PackageManager = appName.context.packageManager
        appIcon.setImageDrawable(app.resolveInfo.loadIcon(packageManager))
        appName.text = app.resolveInfo.loadLabel(packageManager)
    }

    init {
        appIcon = itemView.findViewById<ImageView>(R.id.image_view_app_icon)!!
        appName = itemView.findViewById<TextView>(R.id.text_view_app_name)!!
        // Registered once per holder, not per bind, so clicks go through the companion helper and
        // read holder.app at click time.
        itemView.setOnClickListener { view ->
            notifyItemClick(
                listener,
                this,
                view
            )
        }
    }


    companion object {
        private fun notifyItemClick(listener: OnAppItemClickListener, holder: ShareViewHolder, view: View) {
            listener.onItemClick(holder.app)
        }
    }
}
