/*
 * Builds the Home tab list, with Top Stories and Blindspot as defaults and In Focus added when the
 * config has a home tab, then publishes it with the selected position. Each getSections call
 * cancels the running job. The new job waits for that one to finish before it resets the list, so
 * jobs take turns on sections without a lock. The selection comes from the page, the tab held as
 * active, or the name saved by setActiveBucket.
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.domain.HomeTabs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.data.structures.SectionType
import vc.ucic.model.BaseViewModel

@StabilityInferred(parameters = 0)
class HomeViewModel(
    application: Application,
    private val preferences: Preferences,
    private val configRepository: ConfigRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    companion object {
        private const val LAST_BUCKET_ON_HOME_PAGE = "last_bucket_on_home_page"
        private const val TOP_NAME = "Top Stories"
        private const val TOP_TYPE = "top"
        private const val EXTRA_NAME = "In Focus"
        private const val BLINDSPOT_NAME = "Blindspot"
        private const val BLINDSPOT_TYPE = "blindspot"
    }

    /**
     * getSections reads this before replacing it, so the new job can join the old one.
     */
    var settingsJob: Job? = null
    private var activeBucket: HomeTab? = null
    private val sections = ArrayList<HomeTab>()
    private val defaultSections = ArrayList<HomeTab>()
    private val sectionsDataBacking = MutableLiveData<HomeTabs>()

    val sectionsData: LiveData<HomeTabs>
        get() = sectionsDataBacking

    private var activeIndex: Int = 0

    /**
     * sections stays empty until the first getSections job copies these defaults in.
     */
    init {
        defaultSections.add(HomeTab(TOP_NAME, SectionType.TOP, TOP_TYPE))
        defaultSections.add(HomeTab(BLINDSPOT_NAME, SectionType.BLINDSPOT, BLINDSPOT_TYPE))
        activeIndex = 0
    }

    /**
     * Only infocus and blindspot change activeBucket. infocus sets it to null when no home tab is
     * configured.
     */
    private fun selectTabForPage(page: String?) {
        when (page) {
            "infocus" -> activeBucket = sections.find { it.type == SectionType.EXTRA }
            "blindspot" -> activeBucket = sections.find { it.type == SectionType.BLINDSPOT }
        }
    }

    /**
     * The reset runs in the job after the previous job ends, so only the two defaults show until the config arrives.
     */
    fun getSections(page: String?) {
        val previousJob = settingsJob

        settingsJob?.cancel()
        settingsJob = coroutineScopeProvider.io.launch {
            // Waits for the cancelled job to end, including a post it may be in the middle of,
            // before this job touches sections.
            previousJob?.join()
            sections.clear()
            sections.addAll(defaultSections)
            try {
                val config = configRepository.getConfig()
                val dots = configRepository.getDots(true)

                val homeTab = config.homeTab

                homeTab?.let {
                    // The tab's type string comes from the config rather than a constant, and the
                    // dots value is passed along with it.
                    sections.add(HomeTab(EXTRA_NAME, SectionType.EXTRA, it.type, dots.specialFeedDot))
                }

                selectTabForPage(page = page)

                // With no page match, no held tab and no saved name, this is null. No tab then
                // matches, and activeIndex keeps its previous value, which is 0 at first.
                val lastActiveBucketOnHomePage = activeBucket?.name ?:
                    preferences.getStringValue(
                        LAST_BUCKET_ON_HOME_PAGE,
                        null
                    )

                for (i in sections.indices) {
                    val homeTab = sections[i]
                    if (TextUtils.equals(lastActiveBucketOnHomePage, homeTab.name)) {
                        activeBucket = homeTab
                        activeIndex = i
                    }
                }
            } catch (
                throwable: Throwable
            ) {
                // Cancellation is rethrown so that a superseded job ends without posting. An error
                // in either fetch leaves only the two defaults.
                if (throwable is CancellationException) throw throwable
                Timber.e(
                    throwable,
                    "Error while fetching config in Home tab"
                )
            }
            // fall back to the first bucket if the index is out of range
            if (activeIndex >= sections.size) {
                activeIndex = 0
                activeBucket = defaultSections[activeIndex]
            }
            if (sections.isNotEmpty()) {
                sectionsDataBacking.postValue(
                    HomeTabs(
                        sections.toMutableList(),
                        activeIndex
                    )
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        settingsJob?.cancel()
    }

    /**
     * Saving the name lets a later rebuild, even in a new view model instance, reselect this tab
     * when no page overrides it.
     */
    fun setActiveBucket(bucket: HomeTab) {
        activeBucket = bucket
        preferences.setStringValue(LAST_BUCKET_ON_HOME_PAGE, bucket.name)
    }

}
