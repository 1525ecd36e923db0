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
    // Pairs with a null first element count as equal
    return this === other || this.size == other.size && !this.asSequence().zip(other.asSequence())
        .map(::isPairEqual).contains(false)
}

/**
 * Returns null, not false, when first is null, so the contains(false) check in deepEqualTo lets
 * such pairs pass.
 */
private fun isPairEqual(pair: Pair<Any?, Any?>): Boolean? = pair.first?.equals(pair.second)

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
