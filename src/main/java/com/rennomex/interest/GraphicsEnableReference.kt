package com.rennomex.interest

/** Adapter wrapping [InterestIssuesFragment.enableGraphics] for passing as a function reference. */
class GraphicsEnableReference(private val receiver: InterestIssuesFragment) : (String) -> Unit {
    /**
     * The single String argument is forwarded unchanged as the interest id.
     */
    override fun invoke(interestId: String) = receiver.enableGraphics(interestId)
}
