/*
 * Calls callback on every global layout of the view, but keeps the layout listener registered only
 * while the view is attached. Attach and detach events add and remove it, and dispose removes both
 * listeners.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver

internal class ViewLayoutListener(
    private val view: View,
    private val callback: () -> Unit
) : View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Prevents the layout listener from being added twice or removed when absent.
     */
    private var registered: Boolean = false

    init {
        view.addOnAttachStateChangeListener(this)
        register()
    }

    fun dispose() {
        unregister()
        view.removeOnAttachStateChangeListener(this)
    }

    fun register() {
        if (!registered && view.isAttachedToWindow) {
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
            registered = true
        }
    }

    fun unregister() {
        if (!registered) return
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        registered = false
    }

    override fun onGlobalLayout() {
        callback.invoke()
    }

    override fun onViewAttachedToWindow(v: View) {
        register()
    }

    override fun onViewDetachedFromWindow(v: View) {
        unregister()
    }
}
