/*
 * Quote text with its attribution; each card holds at most one, since the field is nullable.
 */
package com.rennomex.multiplatform.ui.viewmodel

data class PerspectiveQuoteV1Ui(
  val quote: String,
  val attribution: String,
)
