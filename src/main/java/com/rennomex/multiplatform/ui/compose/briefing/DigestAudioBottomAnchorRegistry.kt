package com.rennomex.multiplatform.ui.compose.briefing

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.geometry.Rect

/**
 * The bottom anchors of one activity root (Compose nodes and native views that sit at the bottom of
 * the screen), by key, with their window bounds and the root's bounds when they were measured. The
 * digest audio player pads itself up by [clearance] so that none of them covers it. Kept in
 * snapshot state, so the player's padding follows the anchors as they move.
 */
internal class DigestAudioBottomAnchorRegistry {
    private val anchors = mutableStateMapOf<Any, Pair<Rect, Rect>>()

    fun update(key: Any, baseline: Rect, anchor: Rect) {
        anchors[key] = baseline to anchor
    }

    fun remove(key: Any) {
        anchors.remove(key)
    }

    /**
     * Pixels that a host with bounds [baseline] (root bounds [anchor]) must move up so that its
     * bottom sits above every anchor that overlaps it horizontally and above the navigation bar.
     */
    fun clearance(baseline: Rect, anchor: Rect, navigationBarsBottomPx: Int): Float {
        var limit = anchor.bottom - navigationBarsBottomPx
        for ((bounds, root) in anchors.values) {
            if (bounds.isEmpty) continue
            // Anchors measured under a root that has moved since are shifted with it.
            val top = bounds.top + (anchor.top - root.top)
            if (bounds.left < baseline.right && bounds.right > baseline.left) limit = minOf(limit, top)
        }
        return (baseline.bottom - limit).coerceAtLeast(0f)
    }
}
