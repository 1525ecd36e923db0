package com.rennomex.source.remove.listener

/** The purpose is to handle real state of interest */
interface InterestActionResultListener {
    fun addInterestSuccess(name: String)
    /**
     * Failures report a numeric code with a message instead of the name.
     */
    fun errorInterest(code: Int, message: String)
}
