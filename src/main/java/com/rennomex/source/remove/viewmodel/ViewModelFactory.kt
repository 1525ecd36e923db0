/*
 * Builds the removal-screen view models from one set of injected dependencies and hands each view
 * model only the ones its constructor takes. create tests the requested class against each known
 * view model in turn. The first branch that matches builds a new instance and casts it to T. A
 * class that matches no branch is reported through ErrorLog.fail.
 */
package com.rennomex.source.remove.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.navigation.Navigation

class ViewModelFactory @Inject constructor(
    val application: Application,
    val navigation: Navigation,
    val removalRepository: RemovalRepository,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,
    val eventsInteractor: StoryPropertiesManager,
    val cacheManager: CacheManager,
    val localPreferencesRepository: LocalPreferencesRepository,
    val sourceRepository: SourceRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val betaMembership: BetaMembership
) : ViewModelProvider.Factory {

    /**
     * isAssignableFrom is true when the requested class equals a candidate or is a supertype of
     * it. So asking for ViewModel itself matches the first branch and returns a
     * RemoveSourceViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The casts are unchecked because T is erased at runtime, so a wrong type would only
        // surface where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return when {
            modelClass.isAssignableFrom(RemoveSourceViewModel::class.java) -> RemoveSourceViewModel(
                application = application,
                repository = removalRepository,
                cacheManager = cacheManager,
                scopeProvider = coroutineScopeProvider
            ) as T

            modelClass.isAssignableFrom(RemoveTopicsViewModel::class.java) -> RemoveTopicsViewModel(
                application = application,
                removalRepository = removalRepository,
                cacheManager = cacheManager,
                coroutineScopeProvider = coroutineScopeProvider
            ) as T

            // RemoveInterestViewModel takes no Application and runs on multiplatformCoroutines
            // rather than coroutineScopeProvider.
            modelClass.isAssignableFrom(RemoveInterestViewModel::class.java) -> RemoveInterestViewModel(
                removalRepository = removalRepository,
                storyRepository = storyRepository,
                storyPropertiesManager = eventsInteractor,
                cacheManager = cacheManager,
                localPreferencesRepository = localPreferencesRepository,
                betaMembership = betaMembership,
                coroutines = multiplatformCoroutines
            ) as T

            // ChangedBiasViewModel is the only view model built here that also receives the source
            // and interest repositories.
            modelClass.isAssignableFrom(ChangedBiasViewModel::class.java) -> ChangedBiasViewModel(
                application = application,
                removalRepository = removalRepository,
                sourceRepository = sourceRepository,
                interestRepository = interestRepository,
                cacheManager = cacheManager,
                coroutineScopeProvider = coroutineScopeProvider
            ) as T

            else -> {
                ErrorLog.fail("Can't create view model")
                // If ErrorLog.fail returns normally, the caller receives null, because the cast to
                // the erased T does not check the value.
                null as T
            }
        }
    }
}
