/*
 * Identity extension functions that return the receiver unchanged. The imported names and the
 * fully qualified java.util.concurrent.atomic names are the same classes, so each pair converts
 * nothing and only lets callers write either spelling.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.atomic.AtomicLongArray
import java.util.concurrent.atomic.AtomicReferenceArray

public inline fun AtomicIntegerArray.asJavaAtomicArray(): java.util.concurrent.atomic.AtomicIntegerArray = this

public inline fun java.util.concurrent.atomic.AtomicIntegerArray.asKotlinAtomicArray(): AtomicIntegerArray = this

public inline fun AtomicLongArray.asJavaAtomicArray(): java.util.concurrent.atomic.AtomicLongArray = this

public inline fun java.util.concurrent.atomic.AtomicLongArray.asKotlinAtomicArray(): AtomicLongArray = this

/**
 * The element type T passes straight through, so no cast of any kind takes place.
 */
public inline fun <T> AtomicReferenceArray<T>.asJavaAtomicArray(): java.util.concurrent.atomic.AtomicReferenceArray<T> = this

public inline fun <T> java.util.concurrent.atomic.AtomicReferenceArray<T>.asKotlinAtomicArray(): AtomicReferenceArray<T> = this
