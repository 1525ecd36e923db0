/*
 * Renders the map search screen by collecting the view model's search state, refreshing flag and
 * snackbar message as Compose state and handing them, with method references to the view model, to
 * MapSearchScreenContent. Typing and clearing in the top bar call startSearch and clearSearch,
 * while refresh and paging call updateSearch and loadMoreSearchResults. Follow toggles go through
 * followInterest, whose completion result decides which outward callback fires.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.map.MapSearchLocationItemV1
import com.rennomex.multiplatform.ui.compose.map.MapSearchTopBarV1
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.viewmodel.SearchMapV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateSearch
import org.koin.compose.koinInject

/**
 * Search screen for finding and following Interests.
 *
 * @param model [SearchMapV1ViewModel] instance backing the screen.
 * @param environment [MultiplatformEnvironment] instance. Defaults to the one from Koin.
 */
@Composable
fun MapSearchScreenV1(
    model: SearchMapV1ViewModel,
    modifier: Modifier = Modifier,
    environment: MultiplatformEnvironment = koinInject(),
    logger: MultiplatformLogger = koinInject(),
    onBackClick: (() -> Unit)? = null,
    onSignIn: ((String, AuthUser) -> Unit)? = null,
    onLocationClick: ((String) -> Unit)? = null,
    onInterestSelected: ((String) -> Unit)? = null,
    onInterestFollowed: ((String) -> Unit)? = null,
    onInterestUnfollowed: ((String) -> Unit)? = null,
) {
  // Each collectAsState subscription triggers recomposition when its flow emits, so the screen
  // always reflects the latest view model values.
  val uiState by model.uiState.collectAsState()
  val isRefreshing by model.isRefreshing.collectAsState()
  val snackBarMessage by model.snackBarMessage.collectAsState()

  // Copying the delegated states into plain vals reads each one once per composition, so every
  // argument below sees the same snapshot.
  val currentUiState = uiState
  val currentIsRefreshing = isRefreshing
  val currentSnackBarMessage = snackBarMessage

  val backgroundColor = MaterialTheme.groundColors.backgrounds_page_primary

  // Outward callbacks are renamed on the way in: onSignIn becomes onFeedbackRequested and
  // onLocationClick becomes onStoryClicked. In each row, isFollowed sets the divider, a long click
  // triggers the follow change, and a plain click forwards only the interest id to
  // onInterestSelected.
  MapSearchScreenContent(
      search = currentUiState,
      isRefreshing = currentIsRefreshing,
      message = currentSnackBarMessage,
      onSnackbarAction = model::snackbarMessageShown,
      onRefresh = model::updateSearch,
      onLoadMore = model::loadMoreSearchResults,
      onInterestFollowChanged = { interest, isFollowed ->
              model.followInterest(interest, isFollowed) { success ->
                  if (success && isFollowed) {
                      // Fires only when followInterest reports success for a follow request, that
                      // is, success true and isFollowed true.
                      onInterestFollowed?.invoke(interest.id)
                  } else if (!success) {
                      // Fires on any failed request, whether it was a follow or an unfollow; a
                      // successful unfollow (success true, isFollowed false) fires neither
                      // callback.
                      onInterestUnfollowed?.invoke(interest.id)
                  }
              }
          },
      environment = environment,
      logger = logger,
      onFeedbackRequested = onSignIn,
      onStoryClicked = onLocationClick,
      onInterestOpenedCallback = onInterestSelected,
      containerColor = backgroundColor,
      contentPadding = PaddingValues(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 16.dp),
      showDivider = false,
      modifier = modifier,
      topBar = {
            MapSearchTopBarV1(
                onQueryChanged = model::startSearch,
                onClear = model::clearSearch,
                onBack = onBackClick,
            )
        },
      interestRow = { interest, isFollowed, onFollowChanged, onItemClick ->
              MapSearchLocationItemV1(
                  interest = interest,
                  environment = environment,
                  onClick = { selected: Interest -> onInterestSelected?.invoke(selected.id) },
                  onLongClick = onFollowChanged,
                  onActionClick = onItemClick,
                  showDivider = isFollowed,
              )
          },
  )
}
