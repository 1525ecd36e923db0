/*
 * Shows avatar images and tracks one tapped selection. A tap stores the position and rebinds every
 * row, so only that row is marked selected. selectedAvatar reads the choice back, and setAvatars
 * swaps the list and clears the selection.
 */
package vc.ucic.profile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import vc.ucic.data.structures.ProfileAvatar
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.profile.R
import vc.ucic.profile.viewholders.ProfileAvatarViewHolder
import vc.ucic.util.PicassoUtils

class ProfileEditAvatarAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var avatars: List<ProfileAvatar> = ArrayList()
    private val context: Context
    /**
     * -1 means nothing is selected; it is cleared by setAvatars, since a position from the old list
     * does not apply to a new one.
     */
    private var selectedPosition: Int = -1
    /**
     * A full rebind is needed so that the row selected before is unmarked as well.
     */
    private fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return avatars.size
    }

    val selectedAvatar: ProfileAvatar?
        get() {
            // Reads from the current list; this holds because setAvatars resets the position
            // whenever the list changes.
            return if ((selectedPosition != -1)) avatars.get(selectedPosition) else null
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val avatarsViewHolder: ProfileAvatarViewHolder? = holder as? ProfileAvatarViewHolder
        val profileAvatar: ProfileAvatar = avatars.get(position)
        // The image is sized to a 90dp dimension, converted to pixels for this device.
        val pictureSize: Int = context.getResources().getDimensionPixelSize(R.dimen.ui_size_90dp)
        // The placeholder is derived from the avatar key. The holder is cast with as? and then
        // forced with !!, so any other holder type throws here.
        PicassoUtils.loadImageCenterCropWithResizeAndPlaceholder(profileAvatar.url, pictureSize.toDouble(), PlaceholderGenerator.generateRandomPlaceholder(profileAvatar.key), avatarsViewHolder!!.mImageView)
        // The captured position is safe to use because every selection change rebinds all rows.
        avatarsViewHolder.mImageView.setOnClickListener({ view: View? -> selectPosition(position) })
        avatarsViewHolder.setSelected(position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ProfileAvatarViewHolder(layoutInflater.inflate(R.layout.adapter_profile_avatar, parent, false))
    }

    fun setAvatars(avatars: List<ProfileAvatar>) {
        this.avatars = avatars
        selectedPosition = -1
        notifyDataSetChanged()
    }

    init {
        this.context = context
    }
}
