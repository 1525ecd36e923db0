package com.rennomex.multiplatform.ui.viewmodel

import unnamed.ErrorLog

/**
 * Converts a 64-bit topic count to a 32-bit signed integer.
 * Returns 0 and logs an error if the value is negative or exceeds Int.MAX_VALUE.
 */
fun Long.toTopicCount(): Int =
  this.takeIf { it in 0L..Int.MAX_VALUE.toLong() }?.toInt()
    ?: run {
      // The fallback keeps callers on a non-negative count; for example, -1 or 3000000000 both
      // become 0.
      ErrorLog.log("Topic count is outside the supported range")
      0
    }
