/*
 * Callback interface with one no-argument action, discardAction, for implementers to supply.
 */
package com.rennomex.search.listener

interface DiscardListener {
    fun discardAction()
}
