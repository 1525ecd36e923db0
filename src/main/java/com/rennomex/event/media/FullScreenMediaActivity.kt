/*
 * Shows one event media item full screen. Callers build the launch intent with the companion
 * helpers. onCreate reads the item id, type and optional event id from those extras and hands them
 * to an EventFullScreenMediaFragment placed in main_frame. The base drag activity then asks
 * canSlideRight and canSlideDown, which together allow only downward drags.
 */
package com.rennomex.event.media

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.rennomex.event.media.dagger.InjectorForMedia
import com.rennomex.event.media.fragment.EventFullScreenMediaFragment
import vc.ucic.BaseDragActivity

class FullScreenMediaActivity : BaseDragActivity() {

    /**
     * Extra keys shared by the intent builders and onCreate; a key that was never put reads back
     * as null in onCreate.
     */
    companion object {

        const val ITEM_ID = "item_id"
        const val ITEM_TYPE = "item_type"
        const val EVENT_ID = "event_id"

        @JvmStatic
        fun makeEventItemFullScreenIntent(context: Context?, type: String?, itemId: String?): Intent {
            val i = Intent(context, FullScreenMediaActivity::class.java)
            i.putExtra(ITEM_ID, itemId)
            i.putExtra(ITEM_TYPE, type)
            return i
        }

        /**
         * Adds the event id on top of the three-argument builder, so an intent from the shorter
         * builder leaves EVENT_ID unset.
         */
        @JvmStatic
        fun makeEventItemFullScreenIntent(
            context: Context?,
            eventId: String?,
            type: String?,
            itemId: String?,
        ): Intent {
            val i = makeEventItemFullScreenIntent(context, type, itemId)
            i.putExtra(EVENT_ID, eventId)
            return i
        }
    }

    /**
     * The non-null assertion throws if this is called before the content view is set or if that
     * layout has no main_frame view.
     */
    override fun getRootView(): View = findViewById<View>(R.id.main_frame)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are already set when the base
        // class's onCreate runs.
        InjectorForMedia.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_details)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        window.statusBarColor =
            ContextCompat.getColor(this, R.color.universalBlack)
        // Turning off the light-status-bar appearance gives light icons, which stay visible on the
        // black bar set just above.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = false
        val type = intent.getStringExtra(ITEM_TYPE)
        val itemId = intent.getStringExtra(ITEM_ID)
        val eventId = intent.getStringExtra(EVENT_ID)

        // After a configuration change the fragment manager restores the tagged fragment, so this
        // check stops a second copy being added on top of it.
        if (supportFragmentManager.findFragmentByTag("media") == null) {
            val fragTx = supportFragmentManager.beginTransaction()
            fragTx
                .replace(
                    R.id.main_frame,
                    EventFullScreenMediaFragment.newInstanceByEventItemId(eventId, type, itemId),
                    "media"
                )
                .commit()
        }
        // Runs the commit at once, so the fragment is attached before onCreate returns rather than
        // on a later frame.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Horizontal drags are refused from any start point, while downward drags are accepted from
     * any start point.
     */
    override fun canSlideRight(startX: Float, startY: Float): Boolean {
        return false
    }

    override fun canSlideDown(startY: Float): Boolean {
        return true
    }

    override fun onSlidingStarted() {
    }

    override fun onSlidingFinished() {
    }
}
