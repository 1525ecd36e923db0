/*
 * Wraps a callback so that code running in a coroutine can invoke it.
 */
package com.rennomex.interest.viewmodel

class RunCallbackJob(private val callback: () -> Unit) {
  suspend fun run() {
    callback.invoke()
  }
}
