/*
 * Sets whether a StaticLayout uses line spacing from fallback fonts, callable statically from
 * Java.
 */
package unnamed

import android.text.StaticLayout
import kotlin.jvm.JvmStatic

internal object LineSpacingFallback {

    @JvmStatic
    fun applyFallbackLineSpacing(builder: StaticLayout.Builder, useFallbackLineSpacing: Boolean) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
    }
}
