/*
 * Models migration paywall states as a sealed type: Loading, Content carrying campaign and
 * feedback email, Closing and Finished.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface MigrationPaywallUiState {
  data object Loading : MigrationPaywallUiState
  data class Content(val campaign: String, val feedbackEmail: String) : MigrationPaywallUiState
  data object Closing : MigrationPaywallUiState
  data object Finished : MigrationPaywallUiState
}
