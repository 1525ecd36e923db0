package com.rennomex.multiplatform.ui.domain.onboarding.oidc

/**
 * Represents onboard state
 */
enum class AccountState {
	SUCCESS,
	CREDENTIALS_IN_USE,
	EXISTING_USER_SUCCESS,
	/**
	 * No string maps to RETRY, so getStateFromString never returns it; it must be set directly.
	 */
	RETRY,
	UNKNOWN;

	companion object {
		/**
		 * Get the account state from the state string.
		 */
		fun getStateFromString(state: String): AccountState =
			when (state) {
				"credentialsInUse" -> CREDENTIALS_IN_USE
				"existingUserSuccess" -> EXISTING_USER_SUCCESS
				"loginSuccess" -> SUCCESS
				else -> UNKNOWN
			}
	}
}
