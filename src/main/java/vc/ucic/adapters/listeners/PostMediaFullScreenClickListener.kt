package vc.ucic.adapters.listeners

import android.content.Context
import android.view.View
import vc.ucic.data.structures.EventItem
import vc.ucic.navigation.Navigation

/**
 * Opens the video of a story's media item full screen; an item without a media URL opens nothing.
 */
class PostMediaFullScreenClickListener(
    private val context: Context,
    private val eventItem: EventItem,
    private val navigation: Navigation,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val videoUrl = eventItem.media?.url
        if (!videoUrl.isNullOrEmpty()) {
            navigation.openVideoDetailActivity(context, videoUrl)
        }
    }
}
