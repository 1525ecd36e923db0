/*
 * Turns a screen into a card that the user can drag down or to the right to dismiss.
 * dispatchTouchEvent records the down point and decides, on a qualifying move, whether the gesture
 * is a vertical or a horizontal slide. It then moves the view from digestAudioPlayerDragRoot with
 * the finger and sends a cancel to the children. On release the view either animates off-screen
 * and the activity finishes, or snaps back, depending on whether it travelled more than a third of
 * the screen. Touches that start on the digest audio player card bypass this logic, and subclasses
 * decide where a slide may begin.
 */
package vc.ucic

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.R
import com.rennomex.multiplatform.ui.compose.changesUiBarColor
import com.rennomex.multiplatform.ui.compose.briefing.containsDigestAudioPlayerCardPoint
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerDragRoot
import com.rennomex.multiplatform.ui.compose.briefing.installDigestAudioPlayer
import com.rennomex.multiplatform.ui.core.Preferences

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.max

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.helper.ScreenHelper
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R as RInterface

abstract class BaseDragActivity : AppCompatActivity() {
    /**
     * Down point in view-local coordinates, compared against later move and release events and
     * reset to zero on UP or CANCEL.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f
    /**
     * Filled in onCreate and used both for the dismiss thresholds and as the off-screen target of
     * the slide-out animations.
     */
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0
    /**
     * At most one of these flags is true at a time, because each slide branch can start only while
     * the other flag is false.
     */
    private var verticalSlideActive = false
    private var horizontalSlideActive = false
    /**
     * Decided on each ACTION_DOWN and cleared on UP or CANCEL; while it is true, every event goes
     * straight to super.
     */
    private var digestPlayerTouched = false

    @Inject
    lateinit var logger: MultiplatformLogger

    @Inject
    lateinit var jobLauncher: JobLauncher

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var api: ApiEndPoint

    companion object {
        /**
         * A slide needs a cross-axis drift of at most 10 px and a travel of more than 10 px along
         * its own direction.
         */
        private const val verticalSlidePixelsThreshold = 10
        private const val horizontalSlidePixelsThreshold = 10
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The player hit test uses raw screen coordinates, while the slide logic uses the
            // event's view-local x and y.
            val player = findViewById<View>(R.id.digest_audio_activity_player)
            digestPlayerTouched =
                player != null && player.containsDigestAudioPlayerCardPoint(ev.rawX, ev.rawY)
        }
        if (digestPlayerTouched) {
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                digestPlayerTouched = false
            }
            // A gesture that began on the player reaches the children unchanged, so the player's
            // own controls keep working.
            return super.dispatchTouchEvent(ev)
        }

        var handled = false

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Save state of x and y axis of ACTION_DOWN touch event to
                // compare them with ACTION_MOVE and ACTION_UP
                touchDownX = ev.x
                touchDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Check if user is sliding down a view
                if (!horizontalSlideActive &&
                    isVerticalSwipe(touchDownX, touchDownY, ev) &&
                    canSlideDown(touchDownY) ||
                    verticalSlideActive
                ) {
                    handled = true
                    if (!this.verticalSlideActive) {
                        this.verticalSlideActive = true
                        onSlidingStarted()
                        // The same event is turned into CANCEL and dispatched once so that
                        // children release pressed or scrolling state. Because handled is true,
                        // the final return short-circuits and the event is not dispatched again.
                        ev.action = MotionEvent.ACTION_CANCEL
                        // re-dispatch as a cancel event so inner components can release their states
                        super.dispatchTouchEvent(ev)
                    }
                    // Move the view along with the finger
                    val view = getPlayerDragRoot()
                    // Clamped at 0 so the view can only move below its start; with touchDownY 50
                    // and ev.y 350, y becomes 300.
                    view.y = max(ev.y - touchDownY, 0F)
                }

                if (!verticalSlideActive &&
                    isHorizontalSwipe(touchDownX, touchDownY, ev) &&
                    canSlideRight(touchDownX, touchDownY) ||
                    horizontalSlideActive
                ) {
                    handled = true

                    if (!horizontalSlideActive) {
                        horizontalSlideActive = true
                        onSlidingStarted()
                        ev.action = MotionEvent.ACTION_CANCEL
                        // re-dispatch as a cancel event so inner components can release their states
                        super.dispatchTouchEvent(ev)
                    }
                    // Move the view along with the finger
                    val view = getPlayerDragRoot()
                    // Clamped at 0 so the view moves only to the right of its start position.
                    view.x = max(ev.x - touchDownX, 0F)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (verticalSlideActive) {
                    handled = true
                    verticalSlideActive = false
                    onSlidingFinished()

                    // Check if user has dragged a view by a third of the screen's height
                    val distance = ev.y - touchDownY
                    // With screenHeight 1800 the threshold is 600, so a 700 px drag slides out and
                    // a 500 px drag snaps back.
                    if (exceedsVerticalThreshold(distance)) {
                        slideOutVertically()
                    } else {
                        // Put view back into its place by setting initial coordinates
                        val view = getPlayerDragRoot()
                        view.y = 0f
                    }
                }
                if (horizontalSlideActive) {
                    handled = true
                    horizontalSlideActive = false
                    onSlidingFinished()

                    // Check if user has dragged a view by a third of the screen's width
                    val distance = ev.x - touchDownX
                    if (exceedsHorizontalThreshold(distance)) {
                        slideOutHorizontally()
                    } else {
                        // Put view back into its place by setting initial coordinates
                        val view = getPlayerDragRoot()
                        view.x = 0f
                    }
                }
                // Reset touch down coordinates to their default values
                touchDownX = 0.0F
                touchDownY = 0.0F
            }
        }
        // While a slide handles the event, super is skipped, so children see nothing more of that
        // gesture.
        return handled || super.dispatchTouchEvent(ev)
    }

    /**
     * Removes the exit transition so that the slide-out animation is the visible exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Passed to installDigestAudioPlayer; null by default.
     */
    open val digestAudioPlayerDarkTheme: Boolean?
        get() = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        screenHeight = ScreenHelper.getScreenHeight(this)
        screenWidth = ScreenHelper.getScreenWidth(this)

        changesUiBarColor(
            window,
            window.decorView,
            ContextCompat.getColor(
                this,
                RInterface.color.interfaceBackground,
            ),
            ContextCompat.getColor(
                this,
                RInterface.color.interfaceBackground,
            ),
            !preferences.isNightModeEnabled,
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Installed on every drag screen, with no opt-out flag as in BaseActivity.
        installDigestAudioPlayer(this, digestAudioPlayerDarkTheme)
    }

    private fun slideOutVertically() {
        // Animates y from its current value to screenHeight over 100 ms and finishes on end. The
        // cancel handler does nothing, so a cancelled animation leaves the activity open.
        ObjectAnimator.ofFloat(getPlayerDragRoot(), "y", getPlayerDragRoot().y, screenHeight.toFloat())
            .apply {
                duration = 100
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Not implemented
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        finish()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // Not implemented
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // Not implemented
                    }
                })
            }
            .also {
                it.start()
            }
    }

    private fun slideOutHorizontally() {
        // Same flow as slideOutVertically, along x up to screenWidth.
        ObjectAnimator.ofFloat(getPlayerDragRoot(), "x", getPlayerDragRoot().x, screenWidth.toFloat())
            .apply {
                duration = 100
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Not implemented
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        finish()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // Not implemented
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // Not implemented
                    }
                })
            }.also {
                it.start()
            }
    }

    /**
     * Resolved on each call through digestAudioPlayerDragRoot, which is given getRootView as a
     * function reference.
     */
    private fun getPlayerDragRoot(): View = digestAudioPlayerDragRoot(this, ::getRootView)

    /**
     * toInt truncates toward zero, so a drift of 10.9 px still counts as 10 and passes.
     */
    private fun isVerticalSwipe(startX: Float, startY: Float, ev: MotionEvent) =
        abs(startX - ev.x).toInt() <= verticalSlidePixelsThreshold &&
            (ev.y - startY).toInt() > horizontalSlidePixelsThreshold

    private fun isHorizontalSwipe(startX: Float, startY: Float, ev: MotionEvent) =
        abs(startY - ev.y).toInt() <= verticalSlidePixelsThreshold &&
            (ev.x - startX).toInt() > horizontalSlidePixelsThreshold

    /**
     * screenHeight / 3 is integer division, for example 1801 / 3 = 600, and the result is compared
     * with the float distance.
     */
    private fun exceedsVerticalThreshold(distance: Float) = distance > (screenHeight / 3)

    private fun exceedsHorizontalThreshold(distance: Float) = distance > (screenWidth / 3)

    /**
     * Receives the down Y in view-local coordinates; returning false leaves the move to the
     * children.
     */
    abstract fun canSlideDown(startY: Float): Boolean
    abstract fun canSlideRight(startX: Float, startY: Float): Boolean

    abstract fun getRootView(): View

    /**
     * Called on release, before the view either animates out or snaps back.
     */
    abstract fun onSlidingFinished()

    /**
     * Called once per slide, before the cancel is dispatched to the children.
     */
    abstract fun onSlidingStarted()
}
