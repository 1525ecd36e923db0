package vc.ucic.adapters.listeners

import android.view.View
import android.widget.ImageView
import vc.ucic.exo.AutoPlayManager
import vc.ucic.uciccore.R

/**
 * The sound button of a video: turns the sound off when it is on for this URL, on otherwise, and
 * shows the icon for the new state.
 */
class SoundClickListener(
    private val videoUrl: String,
    private val soundButton: ImageView,
    private val autoPlayManager: AutoPlayManager,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val enable = !autoPlayManager.isSoundEnabled(videoUrl)
        autoPlayManager.enableSound(enable)
        soundButton.setImageResource(if (enable) R.drawable.ic_sound_on_36dp else R.drawable.ic_sound_off_36dp)
    }
}
