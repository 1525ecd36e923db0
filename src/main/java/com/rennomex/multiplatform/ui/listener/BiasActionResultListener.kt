/*
 * Callbacks reporting that changing or restoring a source bias succeeded.
 */
package com.rennomex.multiplatform.ui.listener

interface BiasActionResultListener {
    fun changeSourceBiasSuccess()
    fun restoreSourceBiasSuccess()
}
