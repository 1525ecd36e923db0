/*
 * Builds the two event-comment view models from the dependencies the injector supplies to this
 * factory, passing each constructor only the subset it takes. `create` tests the requested class
 * against `EventCommentsViewModel` first and `EventCommentReplyViewModel` second, and throws for
 * any other class.
 */
package com.rennomex.event.comments.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.event.comments.repository.EventCommentsRepository
import com.rennomex.event.repository.EventRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.navigation.Navigation

/**
 * The trailing `as T` cannot be checked at runtime because of type erasure, so its unchecked-cast
 * warning is silenced here.
 */
@Suppress("UNCHECKED_CAST")
class EventCommentsViewModelFactory @Inject constructor(
        val application: Application,
        val api: ApiEndPoint,
        val logger: MultiplatformLogger,
        val preferences: AppPreferences,
        val navigation: Navigation,
        val eventRepository: EventRepository,
        val eventCommentsRepository: EventCommentsRepository,
        val paidFeatureStorage: PaidFeatureStorage,
        val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return when {
                        // `isAssignableFrom` also matches when `modelClass` is a supertype. For
                        // example, `create(ViewModel::class.java)` returns an
                        // `EventCommentsViewModel` because this branch is tested first.
                        modelClass.isAssignableFrom(EventCommentsViewModel::class.java) -> {
                                EventCommentsViewModel(
                                        application,
                                        preferences,
                                        logger,
                                        eventRepository,
                                        eventCommentsRepository,
                                        coroutineScopeProvider)
                        }
                        modelClass.isAssignableFrom(EventCommentReplyViewModel::class.java) -> {
                                EventCommentReplyViewModel(
                                        preferences,
                                        eventRepository,
                                        eventCommentsRepository,
                                        coroutineScopeProvider)
                        }
                        else -> {
                                // An unknown class fails loudly here instead of producing a null
                                // or wrong view model.
                                throw IllegalArgumentException("Can't create view model")
                        }
                }
                as T
        }
}
