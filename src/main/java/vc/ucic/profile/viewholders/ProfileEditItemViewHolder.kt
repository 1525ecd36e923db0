/*
 * Looks up a row's main text, secondary text and edit icon views once, when the holder is built,
 * and exposes them for binding.
 */
package vc.ucic.profile.viewholders

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vc.ucic.profile.R

class ProfileEditItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each lookup throws if its id is missing from the layout.
     */
    val textMainView: TextView = ViewCompat.requireViewById(view, R.id.item_main_text)
    val textSecondView: TextView = ViewCompat.requireViewById(view, R.id.item_second_text)
    val editView: ImageView = ViewCompat.requireViewById(view, R.id.item_edit_icon)

}
