package com.rennomex.multiplatform.ui.domain.interest

data class InterestRemovalDialogState(
    val interests: List<RemovableInterest>,
    val isSaving: Boolean = false,
    val topicVisibilityContext: TopicVisibilityContext? = null,
) {
    /**
     * Returns true if all interests are currently in ADDED state (all selected).
     */
    val allSelected: Boolean
        get() = interests.isNotEmpty() && interests.all { it.state == InterestRemovalState.ADDED }

    /**
     * Returns changes separated by type:
     * - interestsToShowLess: IDs of interests changed to ADDED
     * - interestsToRestore: IDs of interests changed to any other state
     * Only includes interests whose state has changed from their initial state.
     */
    val changes: InterestRemovalChanges
        get() {
            // An interest cycled back to its initial state drops out here and is never sent as a
            // change.
            val changedInterests = interests
                .filter { it.state != it.initialState }

            // ADDED means show less; REMOVED and DEFAULT both count as a restore, so a DEFAULT to
            // ADDED to REMOVED cycle ends up in interestsToRestore.
            val (showLess, reset) = changedInterests
                .partition { it.state == InterestRemovalState.ADDED }

            return InterestRemovalChanges(
                interestsToShowLess = showLess.map { it.id },
                interestsToRestore = reset.map { it.id },
            )
        }

    /**
     * Returns true if any interest state differs from its initial state.
     */
    val hasChanges: Boolean get() = interests.any { it.state != it.initialState }

    /**
     * Toggles between selecting all and deselecting all interests.
     * If currently all selected, interests initially ADDED become REMOVED and the rest DEFAULT.
     * Otherwise, selects all interests.
     */
    fun toggleAllInterestSelections(): InterestRemovalDialogState {
        // Read once before mapping, so every interest is decided against the state before the
        // toggle, not a partly updated list.
        val allSelected = this.allSelected
        val newInterests = interests.map { interest ->
            val newState = when {
                !allSelected -> InterestRemovalState.ADDED
                // Deselecting all undoes the dialog's work: interests that started ADDED become
                // REMOVED, others return to DEFAULT.
                interest.initialState == InterestRemovalState.ADDED -> InterestRemovalState.REMOVED
                else -> InterestRemovalState.DEFAULT
            }
            interest.copy(state = newState)
        }

        return copy(interests = newInterests)
    }

    /**
     * Cycles through the three-state visibility for a specific interest.
     * DEFAULT → ADDED → REMOVED → ADDED → ...
     */
    fun toggleInterestSelection(interestId: String): InterestRemovalDialogState {
        // An unknown ID leaves the list unchanged; duplicate IDs are all toggled.
        val newInterests = interests.map {
            if (it.id == interestId) {
                it.copy(state = it.state.next())
            } else {
                it
            }
        }

        return copy(interests = newInterests)
    }
}
