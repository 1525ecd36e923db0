/*
 * Callbacks fired after a source bias change or restore succeeds.
 */
package com.rennomex.source.remove.listener

interface BiasActionResultListener {

    fun changeSourceBiasSuccess()
    fun restorSourceBiasSuccess()

}
