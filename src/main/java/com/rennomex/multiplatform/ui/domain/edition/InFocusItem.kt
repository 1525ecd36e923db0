/*
 * Groups a list of SpecialFeedOptions into one value whose equality compares the list contents.
 */
package com.rennomex.multiplatform.ui.domain.edition

data class InFocusItem(val profiles: List<SpecialFeedOptions>)
