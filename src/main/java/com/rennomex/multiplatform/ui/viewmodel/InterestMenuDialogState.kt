package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * State of the menu dialog for an interest, told apart by where it was opened: a profile or a related interest.
 */
sealed interface InterestMenuDialogState {
    /**
     * Both variants carry the interest, so callers can read it without matching on the variant.
     */
    val interest: Interest

    /**
     * Opened from a profile rather than a related interest.
     */
    data class Profile(override val interest: Interest) : InterestMenuDialogState

    data class Related(override val interest: Interest) : InterestMenuDialogState
}
