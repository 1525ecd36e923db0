/*
 * Holds an email address together with a flag telling whether it may be edited.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class UserEmailOption(
    val email: String,
    val canEdit: Boolean
)
