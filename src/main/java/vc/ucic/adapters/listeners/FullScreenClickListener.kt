package vc.ucic.adapters.listeners

import android.content.Context
import android.view.View
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import vc.ucic.navigation.Navigation

/**
 * Opens a feed card's video full screen. A card without a video URL opens nothing. The logger is
 * taken from the card's environment as its callers hand it; opening the video tracks nothing here.
 */
class FullScreenClickListener(
    private val context: Context,
    private val videoUrl: String?,
    private val navigation: Navigation,
    logger: MultiplatformLogger,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!videoUrl.isNullOrEmpty()) {
            navigation.openVideoDetailActivity(context, videoUrl)
        }
    }
}
