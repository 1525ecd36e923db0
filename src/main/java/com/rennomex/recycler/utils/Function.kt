/*
 * Declares a one-method mapping from an input T to a result R.
 */
package com.rennomex.recycler.utils

interface Function<T, R> {
    fun apply(input: T): R
}
