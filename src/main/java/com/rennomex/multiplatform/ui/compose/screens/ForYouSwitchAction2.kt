/*
 * A no-argument action that picks one of two optional callbacks, depending on the switch's
 * hasFollowing flag.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.ForYouSwitch

internal class ForYouSwitchAction2(
  private val forYouSwitch: ForYouSwitch,
  private val onFollowing: (() -> Unit)?,
  private val onNotFollowing: (() -> Unit)?,
) : (() -> Unit) {

  fun onForYouChecked() {
    // If the chosen callback is null, nothing runs, and the other callback is never used.
    if (forYouSwitch.hasFollowing) {
      onFollowing?.invoke()
    } else {
      onNotFollowing?.invoke()
    }
  }

  override fun invoke() {
    onForYouChecked()
  }
}
