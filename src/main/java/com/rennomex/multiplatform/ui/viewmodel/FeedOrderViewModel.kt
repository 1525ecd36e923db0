/*
 * Loads the user's feed options once, when the view model is built, keeps the active ones and
 * publishes them through uiState as Empty, Content or Error. Moves then change the private options
 * list in place and publish a fresh Content built from it. Saving sends the whole current list,
 * each feed with its position, and savingState is true while that request runs. The options list
 * and the changed flag are shared by the load, changeOrder, saveOrder and the save coroutine.
 * Until the load has filled options, changeOrder finds no valid index and does nothing, so a save
 * before that sends nothing.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.body.ReoderFeedBody
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dto.FeedOptionDTO
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.ui.domain.edition.SpecialFeedOptions
import com.rennomex.multiplatform.ui.domain.edition.TopFeedOptions
import com.rennomex.multiplatform.ui.domain.profile.GeneralFeedOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_menu
import org.jetbrains.compose.resources.getString
import kotlin.time.Clock

/**
 * The user's active feeds in their home order. changeOrder moves one feed; saveOrder sends the
 * order to the server once per change, on the app-wide io scope so leaving the screen does not
 * cancel it.
 */
class FeedOrderViewModel(
    private val feedRemoteRepository: FeedRemoteRepository,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val configRepository: ConfigRepository,
    private val multiplatformCoroutines: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * Stays Loading until the init coroutine sets Empty, Content or Error.
     */
    private val _uiState = MutableStateFlow<UiStateFeedOrder>(UiStateFeedOrder.Loading)
    val uiState: StateFlow<UiStateFeedOrder> = _uiState.asStateFlow()

    /**
     * True from the moment saveOrder starts a request until that request ends, whether it
     * succeeds, fails or is cancelled.
     */
    private val _savingState = MutableStateFlow(false)
    val savingState: StateFlow<Boolean> = _savingState.asStateFlow()

    /**
     * Replaced once by the load, reordered in place by changeOrder and read by saveOrder to build
     * the request body.
     */
    private var options: MutableList<FeedOptionDTO> = mutableListOf()
    /**
     * Set by a move, cleared when a save starts, and set again if that save fails.
     */
    private var changed = false

    init {
        multiplatformCoroutines.io.launch {
            try {
                // Inactive feeds are dropped here, so the indices used by changeOrder and the
                // positions sent by saveOrder count only active feeds.
                options = feedRemoteRepository.getFeedOptions().filter { it.active }.toMutableList()
                _uiState.value = if (options.isEmpty()) {
                    UiStateFeedOrder.Empty(Res.drawable.ic_m_empty_placeholder, "")
                } else {
                    UiStateFeedOrder.Content(options.map(::toItem))
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine still works; otherwise the catch below
                // would turn a cancellation into the Error state.
                throw e
            } catch (e: Exception) {
                // Any other failure, including one from the fetch, shows the error state with two
                // localized strings and the config.
                _uiState.value = UiStateFeedOrder.Error(
                    Res.drawable.ic_m_empty_placeholder,
                    getString(Res.string.something_went_wrong_menu),
                    getString(Res.string.please_restart_try_later),
                    configRepository.getConfig(canFail = true),
                )
            }
        }
    }

    /**
     * Returns Any because it can build three unrelated item types: "top" gives TopFeedOptions,
     * "inFocus" and "blindspot" give SpecialFeedOptions stamped with the current time, and any
     * other type gives GeneralFeedOptions that keeps the type. The new-dot flag is read again on
     * each call, for example from key "new_feed_dot42" for feedId "42", and defaults to false.
     */
    private fun toItem(option: FeedOptionDTO): Any {
        val isNew = localPreferencesRepository.getBoolean("new_feed_dot" + option.feedId, false)
        return when (option.feedType) {
            "top" -> TopFeedOptions(option.feedId, "", option.name, isNew, option.active)
            "inFocus", "blindspot" -> SpecialFeedOptions(
                option.feedId, "", option.name, Clock.System.now().toEpochMilliseconds(), false, isNew, option.active,
            )
            else -> GeneralFeedOptions(option.feedId, option.feedType, option.name, option.active)
        }
    }

    /**
     * "to" is the final index of the moved feed: with [A, B, C, D], changeOrder(0, 2) removes A to
     * leave [B, C, D], then inserts it at 2, giving [B, C, A, D]. Equal or out-of-range indices
     * change nothing and leave changed as it was.
     */
    fun changeOrder(from: Int, to: Int) {
        if (from == to || from !in options.indices || to !in options.indices) return
        options.add(to, options.removeAt(from))
        changed = true
        // Every item is rebuilt, so the new-dot flags and the time stamps of special feeds are
        // refreshed on each move.
        _uiState.value = UiStateFeedOrder.Content(options.map(::toItem))
    }

    fun saveOrder() {
        if (!changed) return
        // Cleared before the request starts, so a second call while a save is running sends
        // nothing unless another move has happened since.
        changed = false
        // The body is built now, on the caller's thread, so moves made after this call are not
        // part of this request; positions start at 0.
        val body = options.mapIndexed { index, option -> ReoderFeedBody(option.feedType, option.feedId, index) }
        _savingState.value = true
        multiplatformCoroutines.io.launch {
            try {
                feedRemoteRepository.changeOderFeed(body)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The order stays changed so a later save tries again.
                changed = true
            } finally {
                // Runs after success, failure or cancellation, so the saving flag does not stay
                // on.
                _savingState.value = false
            }
        }
    }
}
