package com.rennomex.multiplatform.ui.compose.briefing

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.R

/**
 * Adds the shared digest audio mini player at the bottom of the activity's content frame, once per
 * activity. A null [darkTheme] follows the app's theme setting.
 */
fun installDigestAudioPlayer(from: ComponentActivity, darkTheme: Boolean? = null) {
    if (from.findViewById<View>(R.id.digest_audio_activity_player) != null) return
    val content = from.findViewById<FrameLayout>(android.R.id.content) ?: return
    val player = ComposeView(from).apply {
        id = R.id.digest_audio_activity_player
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { GroundKmpAppTheme(darkMode = darkTheme) { DigestAudioPlayerHost() } }
    }
    content.addView(
        player,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM),
    )
}

/**
 * The view a drag-to-dismiss screen moves: the frame holding both the screen's root and the
 * installed player, so the player leaves with the screen; the screen's root when no player is in.
 */
fun digestAudioPlayerDragRoot(activity: Activity, rootView: () -> View): View {
    val root = rootView()
    val frame = activity.findViewById<View>(R.id.digest_audio_activity_player)?.parent as? ViewGroup
        ?: return root
    var view: View? = root
    while (view != null && view !== frame) view = view.parent as? View
    return if (view === frame) frame else root
}
