/*
 * Single-method interface, so a lambda can serve as an initializer.
 */
package com.rennomex.multiplatform.ui.dornetia

fun interface PaywallInitializer {
    fun initialize()
}
