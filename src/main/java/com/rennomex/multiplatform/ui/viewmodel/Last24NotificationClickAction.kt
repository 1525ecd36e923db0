/*
 * Possible results of a notification click: disable, enable, or show a primer.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal enum class Last24NotificationClickAction {
  DISABLE,
  ENABLE,
  SHOW_PRIMER,
}
