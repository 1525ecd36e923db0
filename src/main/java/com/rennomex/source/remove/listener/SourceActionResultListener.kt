/*
 * Callbacks that report a source's add or removal by name, or an error code and message.
 */
package com.rennomex.source.remove.listener

interface SourceActionResultListener {
    fun addSourceSuccess(name: String)
    fun removalSourceSuccess(name: String)
    fun errorSource(code: Int, message: String)
}
