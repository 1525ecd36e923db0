/*
 * Builds the two analysis view models from the injected repository, logger and coroutine provider.
 * ViewModelProvider calls create with the requested class and its CreationExtras, and the factory
 * picks a constructor by class.
 */
package com.rennomex.analysis.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.viewmodel.AnalysisActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.FactualityActivityViewModel
import javax.inject.Inject
import unnamed.ErrorLog

/**
 * View model factory for the analysis screens.
 */
class ViewModelFactory @Inject constructor(
    val application: Application,
    val sourceRepository: SourceRepository,
    val multiplatformLogger: MultiplatformLogger,
    val coroutineScopeProvider: MultiplatformCoroutines
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Branches are tested in order with isAssignableFrom, so the first one matches whenever
        // the requested class is AnalysisActivityViewModel or any of its supertypes, before the
        // second is checked.
        return when {
            modelClass.isAssignableFrom(AnalysisActivityViewModel::class.java) -> AnalysisActivityViewModel(
                extras.createSavedStateHandle(),
                sourceRepository,
                multiplatformLogger,
                coroutineScopeProvider
            )
            // Each view model gets its own SavedStateHandle built from the extras of the owner
            // that requested it.
            modelClass.isAssignableFrom(FactualityActivityViewModel::class.java) -> FactualityActivityViewModel(
                extras.createSavedStateHandle(),
                sourceRepository,
                multiplatformLogger,
                coroutineScopeProvider
            )
            else -> {
                // Any other requested class is logged, and the branch yields null, which is then
                // cast to T and returned.
                ErrorLog.log("Can't create view model")
                null
            }
        } as T
    }
}
