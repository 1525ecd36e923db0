/*
 * Defers a suspending lookup of removable interests; run simply invokes the stored block.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.interest.RemovableInterest

internal class RemovableInterestsRunner(
        private val block: suspend () -> List<RemovableInterest>,
) {
    suspend fun run(): List<RemovableInterest> = block()
}
