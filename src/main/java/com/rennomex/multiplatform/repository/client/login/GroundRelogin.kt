package com.rennomex.multiplatform.repository.client.login

/**
 * Platform callback used to start a relogin.
 */
interface GroundRelogin {
  /**
   * Only starts the flow; nothing here reports whether relogin succeeded.
   */
  fun startRelogin()
}
