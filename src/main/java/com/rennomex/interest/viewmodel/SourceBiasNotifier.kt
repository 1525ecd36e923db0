/*
 * Calls the restore callback when before equals after, and the change callback whenever the two
 * strings differ.
 */
package com.rennomex.interest.viewmodel

import com.rennomex.multiplatform.ui.listener.BiasActionResultListener

internal fun SourceBiasNotifier(
    before: String,
    after: String,
    listener: BiasActionResultListener,
) {
    if (before == after) {
        listener.restoreSourceBiasSuccess()
    } else listener.changeSourceBiasSuccess()
}
