/*
 * Keeps the avatar image view of a list row and swaps its background between a selection outline
 * and none as the selected flag changes.
 */
package vc.ucic.profile.viewholders

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import vc.ucic.profile.R

class ProfileAvatarViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * requireViewById throws if the inflated layout lacks this id, so a mismatched layout fails
     * when the holder is built.
     */
    val mImageView: ImageView = ViewCompat.requireViewById(view, R.id.avatar_image_view)

    private var selectedState: Boolean = false

    fun setSelected(selected: Boolean) {
        selectedState = selected
        // outline the avatar when it is selected, clear the background otherwise
        mImageView.setBackgroundResource(if (selected) R.drawable.selected_outline else 0)
    }


}
