/*
 * Selects which drawable variant getBiasIconResource returns for a given meaning.
 */
package com.rennomex.multiplatform.ui.domain

enum class BiasIconStyle {
  FULL_COLOR,
  OVERLAY,
}
