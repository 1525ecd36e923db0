package com.rennomex.core.ui.compose

/**
 * Holds a content value together with a start index and a size.
 */
class IntervalHolder<T>(
    val startIndex: Int,
    val size: Int,
    val content: T
)
