/*
 * Builds every view model used by the source screens from one set of injected dependencies, so a
 * screen can pass this factory to ViewModelProvider and get a ready model. create compares the
 * requested class with each known model type in a fixed order and constructs the first match. It
 * hands the same injected instances to every model it builds and keeps no state between calls. A
 * class that matches no branch is reported to ErrorLog, and null is returned instead of a model.
 */
package com.rennomex.source.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.repository.EventRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.SourceViewModel
import com.rennomex.source.api.EventSourceApi
import com.rennomex.source.repository.GroundViewRepository
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.navigation.Navigation

/**
 * Each constructor field is used by at least one branch of create, and each model type takes only
 * the subset its own constructor lists.
 */
class SourceViewModelFactory @Inject constructor(
    val application: Application,
    val sourceApi: EventSourceApi,
    val preferences: Preferences,
    val navigation: Navigation,
    val sourceRepository: SourceRepository,
    val storyRepository: StoryRepository,
    val groundViewRepository: GroundViewRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val appPreferences: AppPreferences,
    val stringProvider: StringProvider,
    val eventRepository: EventRepository,
) : ViewModelProvider.Factory {

    /**
     * The casts to T are unchecked, but the branch picked by isAssignableFrom means the built
     * object fits the requested class, so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom is true when modelClass is the listed type or one of its supertypes, so
        // branch order settles overlaps. For example, a request for ViewModel::class.java matches
        // this first branch and yields an EventSourceModel.
        return when {
            // The parameter named eventRepository gets storyRepository here and in the next four
            // branches; only FreeEventSourceModel below gets the EventRepository instance.
            modelClass.isAssignableFrom(EventSourceModel::class.java) -> EventSourceModel(
                application = application,
                api = sourceApi,
                preferences = preferences,
                navigation = navigation,
                eventRepository = storyRepository,
                sourceRepository = sourceRepository,
                paidFeatureStorage = paidFeatureStorage,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            // Unlike its neighbours, this model takes no sourceRepository.
            modelClass.isAssignableFrom(EventRecommendedSourceModel::class.java) -> EventRecommendedSourceModel(
                application = application,
                api = sourceApi,
                preferences = preferences,
                navigation = navigation,
                eventRepository = storyRepository,
                paidFeatureStorage = paidFeatureStorage,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            modelClass.isAssignableFrom(EventSpectrumSourceModel::class.java) -> EventSpectrumSourceModel(
                application = application,
                api = sourceApi,
                preferences = preferences,
                navigation = navigation,
                sourceRepository = sourceRepository,
                eventRepository = storyRepository,
                paidFeatureStorage = paidFeatureStorage,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            modelClass.isAssignableFrom(EventGlobeSourceModel::class.java) -> EventGlobeSourceModel(
                application = application,
                api = sourceApi,
                preferences = preferences,
                navigation = navigation,
                sourceRepository = sourceRepository,
                eventRepository = storyRepository,
                paidFeatureStorage = paidFeatureStorage,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            modelClass.isAssignableFrom(EventFactualitySourceModel::class.java) -> EventFactualitySourceModel(
                application = application,
                api = sourceApi,
                preferences = preferences,
                navigation = navigation,
                sourceRepository = sourceRepository,
                eventRepository = storyRepository,
                paidFeatureStorage = paidFeatureStorage,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            // The same MultiplatformLogger is passed twice, as logger and as multiplatformLogger,
            // and no PaidFeatureStorage is supplied.
            modelClass.isAssignableFrom(FreeEventSourceModel::class.java) -> FreeEventSourceModel(
                application = application,
                api = sourceApi,
                logger = multiplatformLogger,
                preferences = preferences,
                navigation = navigation,
                eventRepository = eventRepository,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            // This is the only branch that uses groundViewRepository, passed in as repository.
            modelClass.isAssignableFrom(SourceFragmentViewModel::class.java) -> SourceFragmentViewModel(
                application = application,
                api = sourceApi,
                preferences = preferences,
                repository = groundViewRepository,
                logger = multiplatformLogger,
                coroutineScopeProvider = coroutineScopeProvider,
            ) as T

            // This is the one model built without application, api or navigation, and the only one
            // given MultiplatformCoroutines, AppPreferences and StringProvider.
            modelClass.isAssignableFrom(SourceViewModel::class.java) -> SourceViewModel(
                storyRepository = storyRepository,
                sourceRepository = sourceRepository,
                appPreferences = appPreferences,
                stringProvider = stringProvider,
                logger = multiplatformLogger,
                coroutines = multiplatformCoroutines,
            ) as T

            else -> {
                // The report carries no class name, so the requested type is not recorded.
                ErrorLog.report("Can't create view model")
                // Casting null to the erased T does not throw here, so the caller of create
                // receives null.
                null as T
            }
        }
    }
}
