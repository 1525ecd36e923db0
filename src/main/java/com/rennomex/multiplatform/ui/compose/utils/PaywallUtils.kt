/*
 * Reads a source's paywall flag: "yes" and "sometimes" count as a paywall, while any other value
 * or null does not, and every value maps to the same paywall icon.
 */
package com.rennomex.multiplatform.ui.compose.utils

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_paywall
import org.jetbrains.compose.resources.DrawableResource

fun getSourcePaywallIcon(payWall: String): DrawableResource =
    when (payWall) {
      "yes" -> Res.drawable.ic_m_paywall
      "sometimes" -> Res.drawable.ic_m_paywall
      else -> Res.drawable.ic_m_paywall
    }

fun hasPaywall(payWall: String?): Boolean =
  when (payWall) {
      "yes" -> true
      "sometimes" -> true
      else -> false
    }
