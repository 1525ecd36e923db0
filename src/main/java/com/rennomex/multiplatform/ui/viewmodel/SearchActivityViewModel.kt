package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.extensions.toDomainItems
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.follow_feedback
import obdebex.ground_multiplatform.generated.resources.unfollow_feedback
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class SearchActivityViewModel {
    private suspend fun toggleFollow(follow: Boolean, selectedInterest: Interest) {
        // Failures are swallowed; the outcome is not used.
        runCatching {
            val interestId = selectedInterest.id

            val result =
                if (follow) {
                    repository.followInterest(interestId)
                } else {
                    repository.unfollowInterest(interestId)
                }

            // The flag is set before the error is checked, so it is written for both success and
            // failure results.
            preferences.setBoolean("following_changed", true)
            // An empty error string is the only case treated as success; any other value,
            // including a non-empty message, goes to the failure branch.
            when (result.error) {
                "" -> {
                    _snackBarMessage.update {
                        SnackBarMessage(
                            snackbarMessage = if (follow) {
                                stringProvider.getString(Res.string.follow_feedback, selectedInterest.name)
                            } else {
                                stringProvider.getString(Res.string.unfollow_feedback, selectedInterest.name)
                            }
                        )
                    }
                    preferences.setBoolean("sections_modified", true)
                    preferences.setBoolean("interestLimit", false)

                    // On unfollow the interest is also removed through the discovery repository;
                    // on follow only the search repository is told.
                    if (!follow) {
                        discoveryRepository.unfollowInterest(interestId)
                        searchRepository.followInterest(interestId, false)
                    } else {
                        searchRepository.followInterest(interestId, true)
                    }
                }

                else -> {
                    // The collector is built on the main context and given this view model; the
                    // interest limit flag is set after it returns.
                    withContext(coroutineContextProvider.mainContext) {
                        SubscriptionPromptCollector(result,this@SearchActivityViewModel)
                    }
                    preferences.setBoolean("interestLimit", true)
                }
            }

            val currentQuery = searchQuery
            val searchActive = searchUiEnabled

            // A non-empty query with the search UI off is refreshed from the follow call's own
            // result; duplicate ids are dropped so each interest shows once.
            if (currentQuery.isNotEmpty() && !searchActive) {
                val searchResult = searchRepository.followInterest(interestId, follow)
                _uiState.update {
                    UiStateSearch.Content(
                        interests = searchResult.searchItems.distinctBy { item -> item.id }.toDomainItems(),
                        hasMore = searchResult.hasMore,
                    )
                }
            } else if (searchActive) {
                // With the search UI on, the whole content is reloaded as search input.
                loadDiscoveryContent(searchInput = true)
            } else {
                getDiscovery(showSearchHint = showSearchHint)
            }
        }
    }
}
