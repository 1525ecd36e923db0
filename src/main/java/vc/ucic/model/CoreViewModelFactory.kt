package vc.ucic.model

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.rennomex.multiplatform.ui.core.Preferences

import javax.inject.Inject

import vc.ucic.data.endpoints.ApiEndPoint

/**
 * Base view model factory injected by Dagger. It holds the dependencies shared by view models
 * and creates none itself.
 */
open class CoreViewModelFactory @Inject constructor(
    val application: Application,
    val api: ApiEndPoint,
    val preferences: Preferences
) : ViewModelProvider.Factory {
    /**
     * Always throws, so this factory can never produce a view model; anything passed to
     * ViewModelProvider with it fails on first lookup.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw IllegalArgumentException("Can't create view model")
}
