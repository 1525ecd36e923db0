/*
 * Uppercases only the first character with the root locale: "hello" becomes "Hello".
 */
package com.rennomex.multiplatform.ui.utils

import java.util.Locale

fun String.capitalizeFirstChar(): String {
  if (isEmpty()) return ""
  val firstChar = this[0]
  if (firstChar.isUpperCase()) return this
  return firstChar.toString().uppercase(Locale.ROOT) + substring(1)
}
