/*
 * Action states; LOADING holds until permission and digest setting are both known.
 */
package com.rennomex.multiplatform.ui.viewmodel

enum class Last24NotificationActionState {
  ENABLED,
  DISABLED,
  LOADING,
}
