/*
 * Wraps one string as a value type, so equality compares the text.
 */
package com.rennomex.multiplatform.ui.domain.discover

data class DiscoverText(val text: String)
