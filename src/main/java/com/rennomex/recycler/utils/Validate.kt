/*
 * Returns the argument as non-null, or else throws NullPointerException with a message built by
 * String.format.
 */
package com.rennomex.recycler.utils

fun <T> notNull(obj: T? , message: String, vararg values: Any?): T {
    if (obj == null) {
        throw NullPointerException(java.lang.String.format(message, *values))
    }
    return obj;
}

fun <T> notNull(obj: T?): T {
    return notNull(obj, "The validated object is null")
}
