/*
 * Declares a one-method, no-argument source of values of type T.
 */
package com.rennomex.recycler.utils

interface Supplier<T> {
    fun get():T
}
