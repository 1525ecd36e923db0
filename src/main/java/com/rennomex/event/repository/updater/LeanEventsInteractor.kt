/*
 * Fetches one event's lean properties from the API, writes them to the DAO and emits them through
 * a flow that runs on the IO context.
 */
package com.rennomex.event.repository.updater

import com.example.core.coroutine.CoroutineContextProvider
import com.rennomex.event.repository.api.EventApi
import com.rennomex.event.repository.api.dto.toLeanEventPropertiesObject
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.objects.LeanEventPropertiesObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class LeanEventsInteractor(private val api: EventApi,
                           private val eventDAO: LeanEventDAO,
                           private val coroutineContextProvider: CoroutineContextProvider) {

    /**
     * The flow is cold, so nothing is requested until it is collected, and a failed response or an
     * empty body completes it without emitting anything.
     */
    fun getEventProperties(eventId: String): Flow<LeanEventPropertiesObject> = flow {
        val response = api.getLeanEventProperties(eventId)
        if (response.isSuccessful) {
            response.body()?.let {
                val eventPropertiesObject = it.toLeanEventPropertiesObject()
                // The DAO is updated before emit, so a collector only receives values that have
                // already been saved.
                eventDAO.updateLeanEvent(eventId, eventPropertiesObject)
                emit(eventPropertiesObject)
            }
        } else {
            // use closes the error body after reading it, and a null body produces an Exception
            // with a null message.
            val error = response.errorBody()?.use { it.string() }
            Timber.e(Exception(error),"getEventProperties() failed")
        }
    }.flowOn(coroutineContextProvider.io)
}
