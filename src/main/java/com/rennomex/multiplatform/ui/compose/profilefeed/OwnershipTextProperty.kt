/*
 * Maps an Ownership to its text property, as a plain function object.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import com.rennomex.multiplatform.ui.domain.Ownership

internal object OwnershipTextProperty : (Ownership) -> String {
  override fun invoke(ownership: Ownership): String = ownership.text
}
