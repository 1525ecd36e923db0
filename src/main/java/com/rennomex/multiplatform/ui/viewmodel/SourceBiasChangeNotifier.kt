/*
 * Tells the listener whether a bias edit restored the original value or changed it, by comparing
 * the two strings exactly, case included.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.listener.BiasActionResultListener

class SourceBiasChangeNotifier(
    private val originalBias: String,
    private val updatedBias: String,
    private val listener: BiasActionResultListener
) {
    operator fun invoke() {
        if (originalBias == updatedBias) {
            listener.restoreSourceBiasSuccess()
        } else {
            listener.changeSourceBiasSuccess()
        }
    }
}
