/*
 * Exposes the fragment's tapFullAnalysis as a (String) -> Unit callback.
 */
package com.rennomex.event

internal class FragmentTapFullAnalysisRef(private val receiver: EventFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.tapFullAnalysis(value)
    }
}
