/*
 * Pairs a password string with a flag saying whether editing it is allowed.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class UserPasswordOption(
    val password: String,
    val canEdit: Boolean
)
