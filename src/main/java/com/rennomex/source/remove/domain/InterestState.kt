/*
 * Three interest states, though getState only ever yields ADDED or DEFAULT.
 */
package com.rennomex.source.remove.domain

enum class InterestState {
    ADDED, REMOVED, DEFAULT
}
