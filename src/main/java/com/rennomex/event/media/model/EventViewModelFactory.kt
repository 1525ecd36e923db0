/*
 * ViewModel factory that receives its dependencies by injection and passes them into
 * EventMediaDetailsViewModel when asked. Any class that EventMediaDetailsViewModel cannot be
 * assigned to throws IllegalArgumentException.
 */
package com.rennomex.event.media.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.media.api.EventMediaApi
import com.rennomex.event.media.repository.EventMediaRepository
import com.rennomex.event.repository.EventRepository
import javax.inject.Inject

class EventViewModelFactory @Inject constructor(
    val application: Application,
    val api: EventMediaApi,
    val eventRepository: EventRepository,
    val eventMediaRepository: EventMediaRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, but the isAssignableFrom check ensures the new instance fits T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(EventMediaDetailsViewModel::class.java))
            EventMediaDetailsViewModel(
                application,
                api,
                eventRepository,
                eventMediaRepository,
                coroutineScopeProvider
            ) as T
        else throw IllegalArgumentException("Can't create view model")
}
