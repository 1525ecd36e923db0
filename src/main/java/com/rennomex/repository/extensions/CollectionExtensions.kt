/*
 * Builds a new same-size list, swapping each predicate-matching element for newValue.
 */
package com.rennomex.repository.extensions

fun <T> List<T>.replace(newValue : T, block : (T) -> Boolean) : List<T>{
    return map {
        if(block(it)) newValue else it
    }
}
