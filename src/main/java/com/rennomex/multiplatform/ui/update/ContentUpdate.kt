/*
 * Names two update states: ACTUAL and UPDATE_AVAILABLE.
 */
package com.rennomex.multiplatform.ui.update

enum class ContentUpdate {
  ACTUAL,
  UPDATE_AVAILABLE
}
