package com.rennomex.multiplatform.ui.compose.utils

/**
 * A Set is queried as is; other collections are copied once into a HashSet.
 */
fun <T> Collection<T>.containsAny(other: Collection<T>): Boolean {
  val myCollection = if (this is Set<T>) this else this.toHashSet()
  return other.any { it in myCollection }
}

/**
 * Swap the given value in this list from [indexA] to [indexB] and vice versa.
 */
fun <T> List<T>.swap(indexA: Int, indexB: Int): List<T> =
    toMutableList().apply {
      set(indexA, this@swap[indexB])
      set(indexB, this@swap[indexA])
    }
