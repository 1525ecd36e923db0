/*
 * Backs a dialog where the user picks how often to get notifications. A picked list position is
 * mapped to a frequency, remembered, and written straight into the stored user's pnLevel. save
 * then logs the choice, sends that stored pnLevel to the server on an IO coroutine and emits a
 * dismiss event carrying the frequency. notificationsSelected must run before save, or save sends
 * whatever pnLevel was stored before while the event carries ALL.
 */
package com.rennomex.home.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.livedata.SingleLiveDataEvent
import com.rennomex.home.R
import com.rennomex.multiplatform.repository.body.UserUpdateBody
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.domain.NotificationFrequency
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import vc.ucic.model.BaseViewModel

class NotificationsDialogViewModel(
    application: Application,
    private val preferences: Preferences,
    private val logger: MultiplatformLogger,
    private val userRemoteRepository: UserRemoteRepository,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : BaseViewModel(application) {

    private val _dismissLiveData = MutableLiveData<SingleLiveDataEvent<NotificationFrequency>>()
    val dismissLiveData: MutableLiveData<SingleLiveDataEvent<NotificationFrequency>>
        get() = _dismissLiveData

    /**
     * Stays ALL until notificationsSelected is called.
     */
    private var selectedFrequency: NotificationFrequency = NotificationFrequency.ALL

    /**
     * Positions follow the order of getAvailableModes; any position outside 0 to 2, such as 3, 7
     * or -1, yields NEVER.
     */
    private fun frequencyForPosition(selectedPosition: Int): NotificationFrequency {
        return when (selectedPosition) {
            0 -> NotificationFrequency.ALL
            1 -> NotificationFrequency.BREAKING_NEWS_AND_UPDATES
            2 -> NotificationFrequency.BREAKING_NEWS
            else -> NotificationFrequency.NEVER
        }
    }

    private fun frequencyLabel(selectedType: NotificationFrequency): String {
        return when (selectedType) {
            NotificationFrequency.ALL -> "All"
            NotificationFrequency.BREAKING_NEWS_AND_UPDATES -> "Updates"
            NotificationFrequency.BREAKING_NEWS -> "Breaking"
            NotificationFrequency.NEVER -> "None"
        }
    }

    /**
     * The four labels are added in the same order that frequencyForPosition decodes, so a list
     * index maps straight to a frequency.
     */
    fun getAvailableModes(context: Context): List<String> {
        return ArrayList<String>().apply {
            add(context.getString(R.string.all_relevant_notifications))
            add(context.getString(R.string.breaking_news_updates_notifications))
            add(context.getString(R.string.breaking_news_notifications))
            add(context.getString(R.string.no_notifications))
        }
    }

    fun notificationsSelected(position: Int) {
        selectedFrequency = frequencyForPosition(position)
        val user = preferences.user
        user?.let {
            // Stores the frequency's string form; if no user is stored, nothing is saved and only
            // selectedFrequency changes.
            val updatedUser = it.copy(pnLevel = "$selectedFrequency")
            preferences.updateUser(updatedUser)
        }
    }

    fun save() {
        val parameters = mapOf(
            "Preference" to frequencyLabel(selectedFrequency),
        )
        // Logs the short label, so BREAKING_NEWS is sent as "Breaking".
        logger.logAmplitudeEvent("Onboarding-Notification", parameters.toImmutableMap())

        coroutineScopeProvider.io.launch {
            val updateBody = UserUpdateBody()
            val user = preferences.user
            // Copies the pnLevel saved by notificationsSelected; with no stored user it is null.
            updateBody.pnLevel = user?.pnLevel

            // The dialog is dismissed whether or not the update succeeds
            runCatching { userRemoteRepository.updateUser(updateBody) }.onSuccess { response ->
                _dismissLiveData.postValue(SingleLiveDataEvent(selectedFrequency))
            }.onFailure {
                // postValue is used because this runs off the main thread.
                _dismissLiveData.postValue(SingleLiveDataEvent(selectedFrequency))
            }
        }
    }

    /**
     * Only logs the decline; it neither changes the stored user nor posts a dismiss event.
     */
    fun cancelSelection() {
        val parameters = mapOf(
            "Granted" to "Decline",
        )
        logger.logAmplitudeEvent("Onboarding-Notification", parameters.toImmutableMap())
    }

    fun getSelectedMode(): Int {
        return 0
    }
}
