/*
 * Bundles help text, a labelled link, a mail address and the AuthUser into one value.
 */
package com.rennomex.multiplatform.ui.domain.profile

import com.rennomex.multiplatform.ui.core.AuthUser

data class UserHelpOption(
    val text: String,
    val linkText:String,
    val link: String,
    val mail: String,
    val authUser: AuthUser
)
