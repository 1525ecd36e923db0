package com.rennomex.core.ui.extensions

/**
 * Checks whether any element of other is in this collection; a non-Set receiver is copied into a
 * HashSet first so each lookup is constant time.
 */
fun <T> Collection<T>.containsAny(other: Collection<T>): Boolean {
    val myset = if (this is Set) this else HashSet(this)
    return other.any{ myset.contains(it) }
}

fun <T> Collection<T>.deepEqualTo(other: Collection<T>): Boolean {
    // A null element counts as equal only to another null
    return this === other || this.size == other.size && !this.asSequence().zip(other.asSequence())
        .map(::isPairEqual).contains(false)
}

/**
 * Returns false when exactly one of first and second is null, so the contains(false) check in
 * deepEqualTo catches such pairs.
 */
private fun isPairEqual(pair: Pair<Any?, Any?>): Boolean? = pair.first == pair.second

/**
 * Returns a new list with positions a and b exchanged and leaves the receiver untouched; an index
 * outside 0 until size throws.
 */
fun <T> List<T>.swap(a:Int, b: Int): List<T> {
    val tempList = this.toMutableList()
    val temp = tempList[a]
    tempList[a] = tempList[b]
    tempList[b] = temp
    return tempList
}
