/*
 * Models migration paywall events as a sealed type whose shown case is Close.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface MigrationPaywallEvent {
  data object Close : MigrationPaywallEvent
}
