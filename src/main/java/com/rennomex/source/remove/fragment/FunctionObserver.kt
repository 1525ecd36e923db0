package com.rennomex.source.remove.fragment

import androidx.lifecycle.Observer

class FunctionObserver<T>(
  val function: (T) -> Unit
) : Observer<T> {
  override fun onChanged(t: T) {
    function(t)
  }

  // Observers wrapping the same function are treated as the same observer
  override fun equals(other: Any?): Boolean {
    // Lets LiveData recognise a second wrap of the same lambda as the observer already registered.
    return other is FunctionObserver<*> && function == other.function
  }

  /**
   * Kept consistent with equals by hashing the same function.
   */
  override fun hashCode(): Int {
    return function.hashCode()
  }
}
