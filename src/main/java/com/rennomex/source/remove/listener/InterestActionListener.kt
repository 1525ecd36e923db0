/*
 * Declares one callback that receives an interest's id and name when clicked.
 */
package com.rennomex.source.remove.listener

interface InterestActionListener {
    fun clickOnInterest(id: String, name: String)
}
