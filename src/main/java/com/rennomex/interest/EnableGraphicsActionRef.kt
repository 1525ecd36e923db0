/*
 * Forwards each story id it is invoked with to the fragment's enableGraphics, as a (String) ->
 * Unit callback.
 */
package com.rennomex.interest

class EnableGraphicsActionRef(private val fragment: InterestIssuesFragment): (String) -> Unit {
    override fun invoke(storyId: String) {
        fragment.enableGraphics(storyId)
    }
}
