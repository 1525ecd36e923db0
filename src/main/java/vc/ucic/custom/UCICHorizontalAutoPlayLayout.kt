/*
 * Autoplays the video in the first completely visible item of a contained RecyclerView each time
 * scrolling comes to rest, with no handling of touch gestures. initVisibilityCalculator wires the
 * Environment, the AutoPlayManager and the scroll listener, and must come before any idle pass.
 * removeVisibilityCalculator detaches the listener and resets playback. lastPosition keeps
 * repeated idle passes on the same item from restarting it.
 */
package vc.ucic.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rennomex.core.http.connectivity.isConnectedMobile
import com.rennomex.core.http.connectivity.isConnectedWifi
import vc.ucic.adapters.environment.Environment
import vc.ucic.exo.AutoPlayManager

@UnstableApi
class UCICHorizontalAutoPlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var autoPlayManager: AutoPlayManager
    lateinit var recyclerView: RecyclerView
    var videoViewId: Int = 0
    lateinit var environment: Environment
    var isAutoPlayPossible = true

    /**
     * Only scroll-state changes matter; the idle state triggers the visibility pass.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            startVisibilityCalculator(view, newState)
        }
    }

    fun disableVisibilityCalculator(){
        isAutoPlayPossible = false
    }

    fun initVisibilityCalculator(recycleViewId: Int, viewId: Int, env: Environment) {
        environment = env
        autoPlayManager = environment.autoPlayManager
        // The !! throws if the id is not found under this layout, leaving recyclerView unset while
        // environment and autoPlayManager are already assigned.
        recyclerView = findViewById<RecyclerView>(recycleViewId)!!
        videoViewId = viewId
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun removeVisibilityCalculator(recycleViewId: Int) {
        recyclerView = findViewById<RecyclerView>(recycleViewId)!!
        recyclerView.removeOnScrollListener(scrollListener)
        autoPlayManager.apply {
            stopCurrentPlayback()
            reset()
            lastPosition = -1
        }
    }

    fun disableSound() {
        autoPlayManager.enableSound(false)
    }

    fun calculateVisibility() {
        // Replays an idle event so the current layout is evaluated without a scroll, and does
        // nothing before initVisibilityCalculator.
        if (::recyclerView.isInitialized) {
            scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    fun startVisibilityCalculator(view: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val autoPlayMode = environment.preferences.getIntProperty("auto_play_mode", 0)
            val wifiConnected = isConnectedWifi(context)
            val mobileConnected = isConnectedMobile(context)

            val firstVisiblePosition = getFirstVisiblePosition(view.layoutManager)

            // Skips when no item is fully visible or the same item was already handled.
            // lastPosition is updated before the view lookup, so an item whose view is not found
            // is not retried until another position comes between.
            if (firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition != lastPosition) {
                lastPosition = firstVisiblePosition

                view.layoutManager?.findViewByPosition(firstVisiblePosition)?.let { itemView ->
                    val mediaView = itemView.findViewById<StreamPlayerView>(videoViewId)
                    // The tag must be a non-empty String URL, otherwise current playback stops.
                    val mediaUrl = mediaView?.tag as? String

                    if (mediaView != null && !mediaUrl.isNullOrEmpty() && shouldAutoPlay(autoPlayMode, wifiConnected, mobileConnected) && isAutoPlayPossible) {
                        mediaView.visibility = View.VISIBLE
                        autoPlayManager.playNewVideo(mediaView, mediaView.tag as String)
                    } else {
                        autoPlayManager.stopCurrentPlayback()
                    }
                }
            }
        }
    }

    private fun getFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager?): Int {
        return when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                // Per-span positions such as [2, 5] give 2, all -1 gives -1 and the pass is
                // skipped, and an empty array gives 0.
                firstVisibleItemPositions.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: firstVisibleItemPositions.firstOrNull() ?: 0
            }
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> 0
        }
    }

    // Mode 0 plays on any connection, mode 1 only on Wi-Fi
    private fun shouldAutoPlay(autoPlayMode: Int, wifiConnected: Boolean, mobileConnected: Boolean): Boolean {
        // Unrecognized modes never autoplay.
        return when (autoPlayMode) {
            0 -> wifiConnected || mobileConnected
            1 -> wifiConnected
            else -> false
        }
    }

    /**
     * Declared after the listener but only read when a pass runs, so the order of initialization
     * does not matter. The value -1 makes the first real position always count as new.
     */
    var lastPosition = -1
}
