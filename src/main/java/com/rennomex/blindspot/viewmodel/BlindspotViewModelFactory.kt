/*
 * Builds the blindspot report view model from injected dependencies. Every other view model class
 * is left to the base CoreViewModelFactory, which also receives the application, endpoint and
 * preferences.
 */
package com.rennomex.blindspot.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.blindspot.api.BlindspotApi
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.Preferences

import javax.inject.Inject

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory
import vc.ucic.navigation.Navigation

/**
 * Only four of these public dependencies are passed on by create: logger, blindspotApi,
 * storyRepository and coroutineScopeProvider.
 */
class BlindspotViewModelFactory @Inject constructor(
  application: Application,
  apiEndPoint: ApiEndPoint,
  preferences: Preferences,
  val logger: MultiplatformLogger,
  val navigation: Navigation,
  val paidFeatureStorage: PaidFeatureStorage,
  val securityKeyProvider: SecurityKeyProvider,
  val blindspotApi: BlindspotApi,
  val storyRepository: StoryRepository,
  val coroutineScopeProvider: CoroutineScopeProvider,
  val multiplatformCoroutines: MultiplatformCoroutines
) : CoreViewModelFactory(application, apiEndPoint, preferences) {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // isAssignableFrom matches when the requested class is BlindspotReportViewModel or one of its
    // supertypes, so the unchecked cast to T holds.
    if (modelClass.isAssignableFrom(BlindspotReportViewModel::class.java)) {
      return BlindspotReportViewModel(
        logger = logger,
        blindspotApi = blindspotApi,
        storyRepository = storyRepository,
        coroutineScopeProvider = coroutineScopeProvider
      ) as T
    }
    // Any other requested class falls through to the base factory.
    return super.create(modelClass)
  }
}
