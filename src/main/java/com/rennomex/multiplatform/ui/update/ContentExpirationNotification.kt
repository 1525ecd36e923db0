/*
 * Declares the two calls that show or hide the expired-content notice.
 */
package com.rennomex.multiplatform.ui.update

interface ContentExpirationNotification {
  fun showExpired()

  fun hideExpired()
}
