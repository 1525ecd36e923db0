/*
 * Function object that passes a story id to the fragment's enableGraphics.
 */
package com.rennomex.interest

class EnableGraphicsCopyRef(private val receiver: InterestIssuesFragment):(String)->Unit {
    override fun invoke(storyId: String) {receiver.enableGraphics(storyId)}
}
