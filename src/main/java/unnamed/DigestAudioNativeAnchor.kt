package unnamed

import android.view.View
import androidx.compose.ui.geometry.Rect
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioBottomAnchorRegistry

/**
 * A native view registered as a bottom anchor of the digest audio player: while it is attached, each
 * layout puts its window bounds in its root's anchor registry; detaching takes them out.
 */
class DigestAudioNativeAnchor(private val view: View) :
    View.OnLayoutChangeListener, View.OnAttachStateChangeListener {

    private var root: View? = null

    fun register() {
        view.addOnLayoutChangeListener(this)
        view.addOnAttachStateChangeListener(this)
        if (view.isAttachedToWindow) update()
    }

    private fun update() {
        val top = view.rootView
        root = top
        val registry = top.digestAudioBottomAnchorRegistry()
        if (!view.isShown) return registry.remove(this)
        registry.update(this, view.windowBounds(), top.windowBounds())
    }

    private fun View.windowBounds(): Rect {
        val location = IntArray(2)
        getLocationInWindow(location)
        return Rect(location[0].toFloat(), location[1].toFloat(), (location[0] + width).toFloat(), (location[1] + height).toFloat())
    }

    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) = update()

    override fun onViewAttachedToWindow(v: View) = update()

    override fun onViewDetachedFromWindow(v: View) {
        (root ?: v.rootView).digestAudioBottomAnchorRegistry().remove(this)
    }
}
