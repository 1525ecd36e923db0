/*
 * Wraps the fragment's enableGraphics as a (String) -> Unit callback.
 */
package com.rennomex.interest

class GraphicsToggleReference(private val receiver: InterestIssuesFragment) : (String) -> Unit {
    override fun invoke(storyId: String) {
        return receiver.enableGraphics(storyId)
    }
}
