/*
 * Declares a single action that takes a source's id and name to add it.
 */
package com.rennomex.source.remove.listener

interface SourceActions {
    fun addSource(id: String, name: String)
}
