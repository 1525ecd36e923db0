/*
 * Contract for setting a nullable user id and starting or stopping recording.
 */
package com.rennomex.core.tracking

interface SmartLookTracker {

    fun updateUserInfo(id: String?)

    fun startRecording()

    fun stopRecording()
}
