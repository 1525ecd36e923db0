package com.rennomex.onboarding.listener

import com.rennomex.multiplatform.ui.domain.onboarding.InstitutionSearchItem

/**
 * Listener interface for handling institution selection events.
 */
interface InstitutionSelectionListener {
    /**
     * Called with the search item the user picked from the institution list.
     */
    fun institutionSelected(institutionSearchItem: InstitutionSearchItem)
}
