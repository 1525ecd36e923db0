package vc.ucic.adapters.listeners

import android.view.View
import android.widget.ImageView
import vc.ucic.exo.AutoPlayManager
import vc.ucic.uciccore.R

/**
 * The play/pause hint of a video card: pauses the video when this URL is playing, otherwise plays
 * it in the card's player view, and shows the icon for the new state (pause while playing).
 */
class ManualPlaybackListener(
    private val videoView: View,
    private val videoUrl: String?,
    private val hint: ImageView,
    private val autoPlayManager: AutoPlayManager,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val url = videoUrl
        if (url.isNullOrEmpty()) return
        if (autoPlayManager.isPlaying(url)) {
            autoPlayManager.pauseCurrentPlayback()
            hint.setImageResource(R.drawable.ic_action_video_play)
        } else {
            autoPlayManager.playNewVideo(videoView, url)
            hint.setImageResource(R.drawable.ic_action_video_pause)
        }
    }
}
