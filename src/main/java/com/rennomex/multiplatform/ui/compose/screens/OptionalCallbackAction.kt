/*
 * Runs the wrapped callback on invoke or onConfirm; a null callback does nothing.
 */
package com.rennomex.multiplatform.ui.compose.screens

internal class OptionalCallbackAction(private val callback: (() -> Unit)?) : (() -> Unit) {

  fun onConfirm() {
    callback?.invoke()
  }

  override fun invoke() {
    onConfirm()
  }
}
