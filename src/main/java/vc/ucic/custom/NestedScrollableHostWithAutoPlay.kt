/*
 * Autoplays the video in the first completely visible item of a contained RecyclerView when
 * scrolling comes to rest, and decides whether an enclosing ViewPager2 may take over a touch
 * gesture. initVisibilityCalculator must run first, because it wires the Environment, the
 * AutoPlayManager and the scroll listener. That listener's idle state drives
 * startVisibilityCalculator, which checks the auto_play_mode preference and connectivity before it
 * plays or stops a video. lastPosition links successive idle passes so the same item is not
 * restarted.
 */
package vc.ucic.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.rennomex.core.http.connectivity.isConnectedMobile
import com.rennomex.core.http.connectivity.isConnectedWifi
import vc.ucic.adapters.environment.Environment
import vc.ucic.exo.AutoPlayManager
import kotlin.math.abs
import kotlin.math.sign

@UnstableApi
class NestedScrollableHostWithAutoPlay : FrameLayout {

    /**
     * Minimum travel in pixels before a move counts as a drag, compared against the scaled deltas
     * in handleParentInterception.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    lateinit var autoPlayManager: AutoPlayManager
    lateinit var recyclerView: RecyclerView
    /**
     * When false, idle passes stop the current playback instead of starting a new one.
     */
    var isAutoPlayPossible = true
    var videoViewId: Int = 0
    /**
     * Adapter position handled by the last idle pass; -1 means none yet, so the first real
     * position always counts as new.
     */
    var lastPosition = -1
    lateinit var environment: Environment

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun disableVisibilityCalculator(){
        isAutoPlayPossible = false
    }

    /**
     * Must run before any idle event reaches startVisibilityCalculator, which reads the lateinit
     * environment and autoPlayManager.
     */
    fun initVisibilityCalculator(recycleViewId: Int, viewId: Int, env: Environment){
        environment = env
        autoPlayManager = environment.autoPlayManager

        recyclerView = findViewById<RecyclerView>(recycleViewId)!!
        videoViewId = viewId

        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Mutes autoplay; requires initVisibilityCalculator first, since autoPlayManager is lateinit.
     */
    fun disableSound() {
        autoPlayManager.enableSound(false)
    }

    /**
     * Looks the RecyclerView up by id again, detaches the listener, then stops and resets the
     * player, so autoPlayManager must already be set.
     */
    fun removeVisibilityCalculator(recycleViewId: Int){
        recyclerView = findViewById<RecyclerView>(recycleViewId)!!
        recyclerView.removeOnScrollListener(scrollListener)

        autoPlayManager.apply {
            stopCurrentPlayback()
            reset()
            lastPosition = -1
        }
    }

    private val scrollListener = object: RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
        // Only state changes are acted on; onScrolled just defers to the base class.
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            startVisibilityCalculator(view, newState)
        }
    }

    public fun calculateVisibility(){
        // Ignores calls made before initVisibilityCalculator; otherwise it replays
        // SCROLL_STATE_IDLE so the current layout is evaluated as if a scroll had just ended.
        if (::recyclerView.isInitialized) {
            scrollListener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    public fun startVisibilityCalculator(view: RecyclerView, newState: Int){
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The preference and connectivity are read afresh on each idle pass, so a changed
            // setting takes effect at the next stop.
            val autoPlayMode = environment.preferences.getIntProperty("auto_play_mode", 0)
            val wifiConnected = isConnectedWifi(context)
            val mobileConnected = isConnectedMobile(context)

            val firstVisiblePosition = getFirstVisiblePosition(view.layoutManager)
            // NO_POSITION means no item is completely visible, and a position equal to
            // lastPosition is skipped so the playing video is not restarted. lastPosition is
            // recorded before the view lookup, so a null from findViewByPosition still marks the
            // position as handled.
            if(firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition != lastPosition) {
                lastPosition = firstVisiblePosition

                view.layoutManager?.findViewByPosition(firstVisiblePosition)
                    ?.let { itemView ->
                        val postVideoView = itemView.findViewById<StreamPlayerView>(videoViewId)
                        // The media URL travels in the player view's tag; a missing, non-String or
                        // empty tag sends the item to the stop branch.
                        val mediaUrl = postVideoView?.tag as? String

                        if (postVideoView != null && !mediaUrl.isNullOrEmpty() && shouldAutoPlay(
                                autoPlayMode, wifiConnected, mobileConnected
                            ) && isAutoPlayPossible
                        ) {
                            postVideoView.visibility = View.VISIBLE
                            autoPlayManager.playNewVideo(postVideoView, postVideoView.tag as String)
                        } else {
                            // Scrolling onto an item without a playable video, or with autoplay
                            // disallowed, stops the previous video.
                            autoPlayManager.stopCurrentPlayback()
                        }
                    }
            }
        }
    }

    /**
     * Staggered grids report one position per span: [4, -1] yields 4, [-1, -1] yields -1, which
     * the caller treats as nothing visible, and an empty array yields 0. Any other layout manager
     * type yields 0.
     */
    private fun getFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager?): Int {
        return when (layoutManager) {
            is StaggeredGridLayoutManager -> {
                val firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                firstVisibleItemPositions.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: firstVisibleItemPositions.firstOrNull() ?: 0
            }
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> 0
        }
    }

    private fun handleParentInterception(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation
        // Only intervene when the child can scroll along the parent's orientation
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) return

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // Claims the gesture at once so the pager cannot take it before its direction is
                // known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY

                // Evaluate based on the parent ViewPager2's orientation, not the child
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Halving the delta along the pager's axis favours the child. For a horizontal
                // pager, dx=20 and dy=15 give scaledDx=10 and scaledDy=15.
                val scaledDx = abs(dx) * if (isHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Continuing that example with touchSlop 8, both values pass the slop and
                    // scaledDy > scaledDx, so the gesture counts as cross-axis.
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular to the parent's orientation: allow parent to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture follows the parent's orientation: decide based on scrollability
                        val shouldDisallow = canScrollInDirection(
                            orientation, if (isHorizontal) dx else dy
                        )
                        // Keeps the gesture while the child can still scroll in the drag's
                        // direction, otherwise hands it to the pager.
                        parent.requestDisallowInterceptTouchEvent(shouldDisallow)
                    }
                }
            }
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentInterception(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // Content scrolls against the finger, so a positive delta (dragging right or down) checks
        // direction -1, toward the start.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> getChild()?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Only the first child is checked for scrollability.
     */
    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null

    // Mode 0 plays on any connection, mode 1 only on Wi-Fi
    private fun shouldAutoPlay(autoPlayMode: Int, wifiConnected: Boolean, mobileConnected: Boolean): Boolean {
        // Any mode other than 0 or 1 never autoplays.
        return when (autoPlayMode) {
            0 -> wifiConnected || mobileConnected
            1 -> wifiConnected
            else -> false
        }
    }

}
