/*
 * Passes a value to the model as a scheduled "interest" feed update.
 */
package com.rennomex.multiplatform.ui.viewmodel

class PersistInterestStateAction(
    private val model: InterestViewModel,
    private val value: String
) {
    operator fun invoke() {
        model.scheduleFeedUpdate("interest", value)
    }
}
