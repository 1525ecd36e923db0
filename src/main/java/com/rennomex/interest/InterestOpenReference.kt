package com.rennomex.interest

import com.rennomex.multiplatform.ui.parameters.InterestClickParameters

/** Adapter wrapping [InterestIssuesFragment.openInterest] for passing as a function reference. */
class InterestOpenReference(private val receiver: InterestIssuesFragment) : (InterestClickParameters) -> Unit {
    /**
     * Returns whatever openInterest returns; the declared function type fixes it as Unit.
     */
    override fun invoke(parameters: InterestClickParameters) = receiver.openInterest(parameters)
}
