/*
 * Built by InterestRemovalDialogState.changes, which splits the changed interests into ids now
 * ADDED and ids moved to any other state.
 */
package com.rennomex.multiplatform.ui.domain.interest

data class InterestRemovalChanges(
    val interestsToShowLess: List<String>,
    val interestsToRestore: List<String>,
)
