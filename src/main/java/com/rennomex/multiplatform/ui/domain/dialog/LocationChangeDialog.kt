/*
 * Wraps one location string; two instances with the same string are still unequal.
 */
package com.rennomex.multiplatform.ui.domain.dialog

class LocationChangeDialog(
    val location: String,
)
