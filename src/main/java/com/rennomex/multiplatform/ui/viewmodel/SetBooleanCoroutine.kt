/*
 * Passes the nullable flag to the model's loadNotificationSettings and returns its result.
 */
package com.rennomex.multiplatform.ui.viewmodel

internal class SetBooleanCoroutine(private val model: Last24ViewModel, private val value: Boolean?) {
    suspend fun invoke(): Boolean? {
        return model.loadNotificationSettings(value)
    }
}
