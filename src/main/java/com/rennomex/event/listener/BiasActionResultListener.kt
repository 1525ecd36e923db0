/*
 * Callbacks that report whether changing a source's bias succeeded or failed.
 */
package com.rennomex.event.listener

interface BiasActionResultListener {
  fun changeSourceBiasSuccess(sourceId: String, name: String)
  fun errorChangeBias(code: Int, message: String)
}
