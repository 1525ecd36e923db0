/*
 * Holds a guest flag and a text string as one immutable value.
 */
package com.rennomex.multiplatform.ui.domain.profile

data class UserRegisterAccountOption(val isGuest: Boolean, val text: String)
