/*
 * Exposes the activity's tapFullAnalysis as a (String) -> Unit callback.
 */
package com.rennomex.event

internal class TapFullAnalysisRef(private val receiver: EventActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.tapFullAnalysis(value)
    }
}
