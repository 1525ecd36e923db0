package com.rennomex.follow.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.SavedEventsViewModel
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory

/**
 * Factory responsible for creating the different view models that will be used in the Follow module.
 * Based on the viewModel class provided it's gonna create its corresponding type and provide it with
 * the dependencies listed.
 *
 * @property application Application passed to the parent factory.
 * @property api API passed to the parent factory.
 * @property preferences [Preferences] passed to the parent factory.
 * @property storyRepository [StoryRepository].
 * @property interestRepository [InterestRepository].
 * @property storyPropertiesManager [StoryPropertiesManager]
 * @property configRepository [ConfigRepository].
 * @property appPreferences [AppPreferences].
 * @property stringProvider [StringProvider].
 * @property localPreferencesRepository [LocalPreferencesRepository]
 * @property multiplatformLogger [MultiplatformLogger].
 * @property betaMembership [BetaMembership].
 * @property multiplatformGrowthBook [MultiplatformGrowthBook].
 * @property multiplatformCoroutines [MultiplatformCoroutines].
 */
class ViewModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,
    val storyPropertiesManager: StoryPropertiesManager,
    val configRepository: ConfigRepository,
    val appPreferences: AppPreferences,
    val stringProvider: StringProvider,
    val localPreferencesRepository: LocalPreferencesRepository,
    val multiplatformLogger: MultiplatformLogger,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val multiplatformCoroutines: MultiplatformCoroutines,
) : CoreViewModelFactory(application, api, preferences) {

    // Creates the SavedEventsViewModel with its dependencies; other classes are handled by the parent factory.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only SavedEventsViewModel is built here; any other class falls through to
        // CoreViewModelFactory, which decides what it supports.
        return when {
            // the modelClass it's parsed and the corresponding case returns the ViewModel with
            // its specific dependencies
            modelClass.isAssignableFrom(SavedEventsViewModel::class.java) -> {
                // Arguments are positional and their order differs from the constructor order of
                // this factory (stringProvider after localPreferencesRepository, betaMembership
                // after multiplatformGrowthBook), so they must follow the SavedEventsViewModel
                // signature. The cast to T is unchecked but holds because the isAssignableFrom
                // test passed.
                SavedEventsViewModel(
                    storyRepository, interestRepository,
                    storyPropertiesManager,
                    configRepository,
                    appPreferences,
                    localPreferencesRepository,
                    stringProvider,
                    multiplatformLogger,
                    multiplatformGrowthBook,
                    betaMembership,
                    multiplatformCoroutines,
                ) as T
            }

            else ->
                // call create from the parent factory
                super.create(modelClass)
        }
    }
}
