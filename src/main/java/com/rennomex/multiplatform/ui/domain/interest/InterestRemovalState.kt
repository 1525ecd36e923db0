package com.rennomex.multiplatform.ui.domain.interest

enum class InterestRemovalState {
    ADDED,

    REMOVED,

    DEFAULT,
    ;

    /**
     * Cycles to the next state for toggle interaction
     */
    fun next(): InterestRemovalState = when (this) {
        ADDED -> REMOVED
        REMOVED, DEFAULT -> ADDED
    }
}
