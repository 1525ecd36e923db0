/*
 * Creates the profile screens' view models from dependencies that Dagger supplies through the
 * injected constructor. create checks the requested class against NotificationSettingsViewModel
 * first and NotificationsViewModel second. It passes each one its own subset of the fields. Only
 * the first also gets a SavedStateHandle built from the CreationExtras that the ViewModelProvider
 * passes in. Any other class is reported to ErrorLog.
 */
package vc.ucic.profile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.navigation.Navigation

class ProfileViewModelFactory @Inject constructor(
    val logger: MultiplatformLogger,
    val localPreferencesRepository: LocalPreferencesRepository,
    val navigation: Navigation,
    val stringProvider: StringProvider,
    val userRemoteRepositoryRepository: UserRemoteRepository,
    val followingRepository: FollowingRepository,
    val configRepository: ConfigRepository,
    val betaMembership : BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val permissionService: PermissionService,
    val coroutineScopeProvider: MultiplatformCoroutines,
    val preferences: Preferences,
    val scopeProvider: CoroutineScopeProvider
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom is true when modelClass is the view model's type or a supertype of it.
        // For example, a request for plain ViewModel matches this first branch and gets a
        // NotificationSettingsViewModel.
        return if (modelClass.isAssignableFrom(NotificationSettingsViewModel::class.java)) {
            // createSavedStateHandle reads the saved-state registry owner and view-model store
            // owner from the extras, and it throws IllegalArgumentException if either is absent.
            // That is why this view model must be requested through a provider that supplies those
            // extras.
            NotificationSettingsViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                userRemoteRepository = userRemoteRepositoryRepository,
                localPreferencesRepository = localPreferencesRepository,
                stringProvider = stringProvider,
                followingRepository = followingRepository,
                configRepository = configRepository,
                permissionService = permissionService,
                logger = logger,
                growthBook = multiplatformGrowthBook,
                betaMembership = betaMembership,
                coroutines = coroutineScopeProvider
            ) as T
        } else if (modelClass.isAssignableFrom(NotificationsViewModel::class.java)) {
            // The notification settings of NotificationSettingsFragment.
            NotificationsViewModel(
                userRemoteRepositoryRepository, preferences, stringProvider, followingRepository,
                configRepository, logger, scopeProvider
            ) as T
        } else {
            // Any unmatched class is logged, and the method then returns null through an unchecked
            // cast, so no exception is raised here.
            ErrorLog.report("Can't create view model")
            null as T
        }
    }
}
