/*
 * Builds the personal feed's tab list and publishes it, with the selected position, through
 * sectionsData. The list starts with the My Feed default, and a background job adds My Topics and
 * Local when the user follows interests, or only Local when they don't. checkSections calls
 * getSections only when the tab count no longer matches that rule. The tab list and the selection
 * are read and written under this instance's lock, and each rebuild cancels the one before it.
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.home.domain.HomeTab
import com.rennomex.home.domain.HomeTabs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.data.structures.SectionType
import vc.ucic.model.BaseViewModel

@StabilityInferred(parameters = 0)
class ForYouViewModel(
    application: Application,
    private val preferences: Preferences,
    private val followingRepository: FollowingRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    companion object {
        private const val LAST_BUCKET_ON_MY_PAGE = "last_bucket_on_my_page"
    }

    /**
     * Holds the latest rebuild; each getSections call and onCleared cancel it, and getSections
     * then replaces it.
     */
    var settingsJob: Job? = null
    private var activeBucket: HomeTab? = null
    private val sections = ArrayList<HomeTab>()
    private val defaultSections = ArrayList<HomeTab>()

    private val sectionsDataBacking = MutableLiveData<HomeTabs>()
    val sectionsData: LiveData<HomeTabs>
        get() = sectionsDataBacking

    private var activeIndex: Int = 0

    init {
        defaultSections.add(HomeTab("My Feed", SectionType.MY, "myfeed"))
        activeIndex = 0
        sections.addAll(defaultSections)
    }

    private fun findMyTab() = sections.find { it.type == SectionType.MY }

    /**
     * A null or unknown page returns early and leaves activeBucket unchanged. A known page whose
     * tab is absent, such as mytopics with no interests, sets it to null so that the saved name is
     * used instead.
     */
    private fun selectTabForPage(page: String?) {
        val targetType = when (page) {
            "myfeed" -> SectionType.MY
            "mytopics" -> SectionType.TOPICS
            "local" -> SectionType.LOCAL
            else -> return
        }
        activeBucket = sections.find { it.type == targetType }
    }

    fun checkSections(page: String?) {
        coroutineScopeProvider.io.launch {
            val myFollowings = followingRepository.getMyFollowings(false)
            // expected tab count: My Feed and Local, plus My Topics when interests are followed
            val size = myFollowings.interests.let {
                if (myFollowings.interests.isNotEmpty()) 3 else 2
            }
            // Before any rebuild the list holds only My Feed, so its count of 1 never matches 2 or
            // 3 and the first check always rebuilds.
            if (size != synchronized(this@ForYouViewModel) { sections.size }) {
                getSections(page)
            }
        }
    }

    @Synchronized
    fun getSections(page: String?) {
        sections.clear()
        sections.addAll(defaultSections)

        settingsJob?.cancel()
        settingsJob = coroutineScopeProvider.io.launch {
            try {
                val myFollowings = followingRepository.getMyFollowings(false)

                synchronized(this@ForYouViewModel) {
                // Throws if a newer getSections call has cancelled this job, so a superseded job
                // never appends tabs to a list that the newer call has just reset.
                ensureActive()
                myFollowings.interests.let {
                    if (it.isNotEmpty()) {
                        sections.add(HomeTab("My Topics", SectionType.TOPICS, "mytopics"))
                        sections.add(HomeTab("Local", SectionType.LOCAL, "local"))
                    } else {
                        sections.add(HomeTab("Local", SectionType.LOCAL, "local"))
                    }
                }

                selectTabForPage(page)
                // Priority is the tab chosen for the page, then the tab already held as active,
                // then the saved name, and last My Feed's name.
                val lastActiveBucketOnMyPage =
                    activeBucket?.name ?: preferences.getStringValue(
                        LAST_BUCKET_ON_MY_PAGE,
                        findMyTab()?.name
                    )

                // Tabs are matched by name. For example, with interests and page local, Local at
                // index 2 becomes active. If no tab matches, activeIndex keeps its previous value.
                for (i in sections.indices) {
                    val homeTab = sections[i]
                    if (TextUtils.equals(lastActiveBucketOnMyPage, homeTab.name)) {
                        activeBucket = homeTab
                        activeIndex = i
                    }
                }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Timber.e(
                    throwable,
                    "Error while fetching config in Home tab"
                )
            }
            synchronized(this@ForYouViewModel) {
            ensureActive()
            // fall back to the first bucket if the index is out of range
            if (activeIndex >= sections.size) {
                activeIndex = 0
                activeBucket = defaultSections[activeIndex]
            }
            if (sections.isNotEmpty()) {
                // The copy keeps later clears or appends on sections from reaching an observer
                // that already holds the list.
                sectionsDataBacking.postValue(
                    HomeTabs(
                        sections.toMutableList(),
                        activeIndex
                    )
                )
            }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        settingsJob?.cancel()
    }

    /**
     * Saving the name lets a new view model instance, whose activeBucket starts null, restore this
     * tab.
     */
    fun setActiveBucket(bucket: HomeTab) {
        activeBucket = bucket
        preferences.setStringValue(LAST_BUCKET_ON_MY_PAGE, bucket.name)
    }

}
