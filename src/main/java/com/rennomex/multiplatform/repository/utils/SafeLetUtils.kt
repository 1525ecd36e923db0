package com.rennomex.multiplatform.repository.utils

/**
 * Executes the provided block only if all four values are non-null.
 *
 * @param value1 The first nullable value
 * @param value2 The second nullable value
 * @param block The block to execute if all values are non-null
 */
fun <T1, T2, T3, T4> safeLet(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    value4: T4?,
    block: (T1, T2, T3, T4) -> Unit
) {
    // The block runs only when all four values are non-null; otherwise nothing happens and no
    // error is raised.
    if (value1 != null && value2 != null && value3 != null && value4 != null) {
        block(value1, value2, value3, value4)
    }
}

/**
 * Executes the provided block only if all two values are non-null.
 *
 * @param value1 The first nullable value
 * @param value2 The second nullable value
 * @param block The block to execute if all values are non-null
 */
fun <T1, T2> safeLet(
    value1: T1?,
    value2: T2?,
    block: (T1, T2) -> Unit
) {
    // Smart casts turn each checked value into its non-null type inside the block.
    if (value1 != null && value2 != null) {
        block(value1, value2)
    }
}

/**
 * Executes the provided block only if all five values are non-null.
 *
 * @param value1 The first nullable value
 * @param value2 The second nullable value
 * @param value3 The third nullable value
 * @param value4 The fourth nullable value
 * @param value5 The fifth nullable value
 * @param block The block to execute if all values are non-null
 */
fun <T1, T2, T3, T4, T5> safeLet(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    value4: T4?,
    value5: T5?,
    block: (T1, T2, T3, T4, T5) -> Unit
) {
    // && short-circuits, so checks stop at the first null value.
    if (value1 != null && value2 != null && value3 != null && value4 != null && value5 != null) {
        block(value1, value2, value3, value4, value5)
    }
}

/**
 * Executes the provided block only if all three values are non-null.
 *
 * @param value1 The first nullable value
 * @param value2 The second nullable value
 * @param value3 The third nullable value
 * @param block The block to execute if all values are non-null
 */
fun <T1, T2, T3> safeLet(
    value1: T1?,
    value2: T2?,
    value3: T3?,
    block: (T1, T2, T3) -> Unit
) {
    // A value that is non-null but empty or zero still passes and runs the block.
    if (value1 != null && value2 != null && value3 != null) {
        block(value1, value2, value3)
    }
}

/**
 * Suspend variant so the block can call suspending functions; the caller must be in a coroutine.
 */
suspend fun <T1, T2> safeLetSuspend(
    value1: T1?,
    value2: T2?,
    block: suspend (T1, T2) -> Unit
) {
    if (value1 != null && value2 != null) {
        block(value1, value2)
    }
}

/**
 * Single-value form; the block is skipped when value1 is null.
 */
suspend fun <T1> safeLetSuspend(
    value1: T1?,
    block: suspend (T1) -> Unit
) {
    if (value1 != null) {
        block(value1)
    }
}
