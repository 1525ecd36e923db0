/*
 * Lists account outcomes and turns string codes into them.
 */
package com.rennomex.onboarding.oidc.domain

enum class AccountState {
    SUCCESS,
    CREDENTIALS_IN_USE,
    EXISTING_USER_SUCCESS,
    RETRY,
    UNKNOWN;

    companion object{

        /**
         * Matches exact, case-sensitive codes, and any other string gives UNKNOWN, so this mapping
         * never returns RETRY.
         */
        fun getStateFromString(state: String): AccountState {
            return when (state) {
                "loginSuccess" -> SUCCESS
                "existingUserSuccess" -> EXISTING_USER_SUCCESS
                "credentialsInUse" -> CREDENTIALS_IN_USE
                else -> UNKNOWN
            }
        }
    }


}
