/*
 * Pairs a guest flag with the text for a register-account option.
 */
package com.rennomex.subscription.domain

data class UserRegisterAccountOption(
    val isGuest: Boolean,
    val text: String
)
