/*
 * Frame that runs a preparation step, then fills itself with one paywall view.
 */
package com.rennomex.multiplatform.ui.dornetia

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class PaywallViewHost(
    context: Context,
    private val paywallView: View,
    prepareToDisplay: () -> Unit,
) : FrameLayout(context) {
    init {
        prepareToDisplay()
        addView(
            paywallView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            ),
        )
    }

    /**
     * Release runs only while the view is still attached to this host, not after it has moved
     * elsewhere or been detached.
     */
    fun releaseIfOwned(release: () -> Unit) {
        if (paywallView.parent == this) {
            release()
        }
    }
}
