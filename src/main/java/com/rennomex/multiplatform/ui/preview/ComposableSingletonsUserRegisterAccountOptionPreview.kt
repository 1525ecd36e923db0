/*
 * Holds a composable lambda that builds a guest register-account option with fixed text and
 * renders it.
 */
package com.rennomex.multiplatform.ui.preview

import androidx.compose.runtime.Composable
import com.rennomex.multiplatform.ui.compose.profile.UserRegisterAccountOptionCompose
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption

internal val registerOptionLambda = @Composable {
  val option = UserRegisterAccountOption(
    isGuest = true,
    text = "Register your account",
  )
  // The empty onClick leaves taps inert.
  UserRegisterAccountOptionCompose(
    option,
    onClick = {  },
  )
}
