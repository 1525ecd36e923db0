/*
 * Lets Compose nodes and native views share layout data through view tags. The interaction-region
 * modifier writes the card's touchable bounds into a tag on the card, and the hit-test extension
 * later reads that tag using raw screen coordinates. The bottom-anchor modifier reports node
 * bounds into one registry kept on the root view. The clearance modifier reads that same registry
 * to pad its node at the bottom, and each layout pass feeds fresh bounds back through state.
 */
package com.rennomex.multiplatform.ui.compose.briefing

import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import com.rennomex.multiplatform.ui.R
import kotlin.math.ceil
import unnamed.AnchorBounds
import unnamed.DigestAudioNativeAnchor

// Records this node's bounds, relative to the enclosing player card view, for touch hit-testing.
@Composable
internal fun Modifier.digestAudioPlayerInteractionRegion(): Modifier {
    val composeView = LocalView.current
    // Walks from the compose view itself up through its parents and takes the first view with the
    // card id. If no such view exists, the result is null and the modifier returns this unchanged.
    val card = remember(composeView) {
        generateSequence(composeView) { it.parent as? View }
            .firstOrNull { it.id == R.id.digest_audio_activity_player }
    }

    DisposableEffect(card) {
        // Clearing the tag on dispose makes later hit-tests return false instead of reading stale
        // bounds.
        onDispose { card?.setTag(R.id.digest_audio_player_card_region, null) }
    }

    return if (card == null) {
        this
    } else {
        onGloballyPositioned { coordinates ->
            card.setTag(
                R.id.digest_audio_player_card_region,
                if (coordinates.isAttached) {
                    val bounds = coordinates.boundsInWindow()
                    // Empty bounds are stored as null, which the hit-test treats as a miss.
                    if (bounds.isEmpty) {
                        null
                    } else {
                        val location = IntArray(2)
                        // Subtracting the card's window position makes the stored rect card-local.
                        card.getLocationInWindow(location)
                        androidx.compose.ui.geometry.Rect(
                            left = bounds.left - location[0],
                            top = bounds.top - location[1],
                            right = bounds.right - location[0],
                            bottom = bounds.bottom - location[1],
                        )
                    }
                } else {
                    null
                },
            )
        }
    }
}

internal fun View.containsDigestAudioPlayerCardPoint(rawX: Float, rawY: Float): Boolean {
    if (!isAttachedToWindow || !isShown || width <= 0 || height <= 0) return false
    val bounds = getTag(R.id.digest_audio_player_card_region) as? androidx.compose.ui.geometry.Rect
        ?: return false
    val location = IntArray(2)
    // The stored rect is card-local, so subtracting the card's screen position from the raw point
    // makes the two comparable. For example, a card at screen y 1200 and a rawY of 1250 give y 50,
    // which is a hit when top ≤ 50 < bottom. The right and bottom edges are excluded.
    getLocationOnScreen(location)
    val x = rawX - location[0]
    val y = rawY - location[1]
    return x >= bounds.left && x < bounds.right && y >= bounds.top && y < bounds.bottom
}

/**
 * Creates the registry on the first call and caches it in a tag, so every caller on the same view
 * shares one instance.
 */
internal fun View.digestAudioBottomAnchorRegistry(): DigestAudioBottomAnchorRegistry =
    getTag(R.id.digest_audio_player_anchor_registry) as? DigestAudioBottomAnchorRegistry
        ?: DigestAudioBottomAnchorRegistry().also {
            setTag(R.id.digest_audio_player_anchor_registry, it)
        }

@Composable
internal fun Modifier.digestAudioPlayerClearance(): Modifier {
    val composeView = LocalView.current
    val activityRoot = composeView.rootView
    // Keyed on the root view, so this modifier and the bottom-anchor modifier reach the same
    // registry.
    val anchorRegistry = remember(activityRoot) {
        activityRoot.digestAudioBottomAnchorRegistry()
    }
    val density = LocalDensity.current
    val navigationBarsBottomPx = WindowInsets.navigationBars.getBottom(density)
    val anchorBounds = remember(activityRoot) { mutableStateOf<AnchorBounds?>(null) }
    // Uses the bounds captured in the previous layout pass, so clearance is 0 before the first
    // pass. ceil rounds up, turning 12.3 px into 13 px.
    val clearancePx = with(anchorRegistry) {
        val baseline = anchorBounds.value
        if (baseline == null) {
            0
        } else {
            ceil(
                clearance(
                    baseline = baseline.baselineBounds,
                    anchor = baseline.viewBounds,
                    navigationBarsBottomPx = navigationBarsBottomPx,
                ),
            ).toInt()
        }
    }
    return onGloballyPositioned { coordinates ->
        anchorBounds.value = if (coordinates.isAttached) {
            val raw = coordinates.boundsInWindow(clipBounds = false)
            // The measured bounds already include the applied bottom padding, so the current
            // clearance is passed in to derive the baseline. Writing this state triggers
            // recomposition with a new clearance.
            AnchorBounds(
                baselineBounds = digestAudioPlayerBaselineBounds(
                    hostBounds = raw,
                    appliedClearance = clearancePx,
                ),
                viewBounds = activityRoot.getViewBoundsInWindow(),
            )
        } else {
            null
        }
    }
        .padding(bottom = with(density) { clearancePx.toDp() })
}

@Composable
internal fun Modifier.digestAudioPlayerBottomAnchor(): Modifier {
    val activityRoot = LocalView.current.rootView
    val anchorRegistry = remember(activityRoot) {
        activityRoot.digestAudioBottomAnchorRegistry()
    }
    // A fresh identity object keys this node's entry in the shared registry, so disposal removes
    // exactly that entry.
    val nodeKey = remember(anchorRegistry) { Any() }
    DisposableEffect(anchorRegistry, nodeKey) {
        onDispose { anchorRegistry.remove(nodeKey) }
    }
    return this
        .onGloballyPositioned { coordinates ->
            anchorRegistry.update(
                key = nodeKey,
                baseline = if (coordinates.isAttached) {
                    coordinates.boundsInWindow()
                } else {
                    // A detached node reports Rect.Zero and keeps its registry entry.
                    androidx.compose.ui.geometry.Rect.Zero
                },
                anchor = activityRoot.getViewBoundsInWindow(),
            )
        }
}

// Host bounds with the clearance already applied as bottom padding taken back out of the top edge.
internal fun digestAudioPlayerBaselineBounds(
    hostBounds: androidx.compose.ui.geometry.Rect,
    appliedClearance: Int,
): androidx.compose.ui.geometry.Rect = androidx.compose.ui.geometry.Rect(
    left = hostBounds.left,
    top = hostBounds.top + appliedClearance,
    right = hostBounds.right,
    bottom = hostBounds.bottom,
)

private fun View.getViewBoundsInWindow(): androidx.compose.ui.geometry.Rect {
    val location = IntArray(2)
    getLocationInWindow(location)
    return androidx.compose.ui.geometry.Rect(
        left = location[0].toFloat(),
        top = location[1].toFloat(),
        right = (location[0] + width).toFloat(),
        bottom = (location[1] + height).toFloat(),
    )
}

internal fun View.registerDigestAudioPlayerBottomAnchor() {
    // The tag check turns repeat calls into no-ops, so register runs at most once per view.
    if (getTag(R.id.digest_audio_player_native_anchor) is DigestAudioNativeAnchor) return
    val anchor = DigestAudioNativeAnchor(this)
    setTag(R.id.digest_audio_player_native_anchor, anchor)
    anchor.register()
}
