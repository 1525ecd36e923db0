/*
 * Three states an interest can take, with DEFAULT alongside ADDED and REMOVED.
 */
package com.rennomex.multiplatform.repository.removal

enum class InterestState {
    ADDED,
    REMOVED,
    DEFAULT
}
