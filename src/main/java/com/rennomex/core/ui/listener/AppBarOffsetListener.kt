package com.rennomex.core.ui.listener

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Dispatches the toolbar scroll state derived from the app bar offset.
 *
 * @param listener The [ToolbarScrollListener] listener to dispatch all the scroll events.
 * @param adapter When it is empty, the toolbar is reported as collapsed with slide permission.
 */
internal class AppBarOffsetListener(
    private val listener: ToolbarScrollListener,
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * An empty adapter takes priority over the offset, so an empty list always reports collapsed
     * with slide permission.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            adapter != null && (adapter.itemCount == 0) -> {
                listener.collapsedWithSlidePermission()
            }
            // The offset is zero or negative, so its absolute value equalling the total range
            // means fully collapsed.
            abs(verticalOffset) == appBarLayout.totalScrollRange -> {
                listener.collapsed()
            }
            verticalOffset == 0 -> {
                listener.expanded()
            }
            else -> {
                listener.between()
            }
        }
    }
}
