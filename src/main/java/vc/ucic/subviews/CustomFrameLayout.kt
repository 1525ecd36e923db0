/*
 * Frame layout that records the display cutout's top safe inset and hands its children only the
 * bottom system window inset, with left, top and right zeroed.
 */
package vc.ucic.subviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * Records the display cutout's top safe inset and passes on only the bottom system window inset.
 */
class CustomFrameLayout: FrameLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int): super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes)
    /**
     * Stays 0 below API 28 and keeps its last value whenever no cutout is reported.
     */
    var insetTop = 0
        private set

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) {
            val cutout = insets.displayCutout
            if (cutout != null) {
                insetTop = cutout.safeInsetTop
            }
        }
        // Zeroing the top inset lets children lay out under the top bar.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom))
    }
}
