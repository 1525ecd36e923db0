/*
 * Shows a screen for reordering the user's feeds by long-press drag and drop, driven by two state
 * flows from FeedOrderViewModel. The uiState flow picks one of four bodies: a loading indicator,
 * an error view, a disabled-feeds notice or the draggable list. The savingState flow shows a
 * spinner in the top bar while it is true. Each drag move is passed to viewModel.changeOrder, and
 * the back button calls viewModel.saveOrder before handing control to the caller through
 * onNavBack.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.compose.FeedsOrderDisabled
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.common.ComposableItem
import com.rennomex.multiplatform.ui.compose.common.DragDropList
import com.rennomex.multiplatform.ui.compose.edition.FeedOptionWithDrag
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.edition.SpecialFeedOptions
import com.rennomex.multiplatform.ui.domain.edition.TopFeedOptions
import com.rennomex.multiplatform.ui.domain.profile.GeneralFeedOptions
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateFeedOrder

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.edit_navigation
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off
import obdebex.ground_multiplatform.generated.resources.feeds_turned_off_explanation
import obdebex.ground_multiplatform.generated.resources.get_started

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller supplies navigation and feedback-email callbacks, and the screen calls them only from
 * user actions. AppPreferences is read for the signed-in user and the free-user flag when the
 * error and empty bodies are built.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedOrderScreen(
  viewModel: FeedOrderViewModel,
  preferences: AppPreferences,
  onNavBack: () -> Unit,
  onSendFeedbackEmail: (String, AuthUser) -> Unit
) {
  // The pinned behaviour keeps the bar in place while content scrolls. Wiring its
  // nestedScrollConnection into the Scaffold lets the bar know when content sits under it.
  val topBarScrollBehavior =
    TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
  // The top bar is wrapped in a Box so that a divider can be laid over the bar's bottom edge.
  Scaffold(
    modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
    topBar = {
      Box(contentAlignment = Alignment.TopStart) {
        // The normal and scrolled container colours are both the background colour, so scrolling
        // under the pinned bar does not tint it. The title Text sets its own colour, which takes
        // precedence over titleContentColor.
        val topBarColors = TopAppBarDefaults.topAppBarColors(
          containerColor = MaterialTheme.colorScheme.background,
          scrolledContainerColor = MaterialTheme.colorScheme.background,
          titleContentColor = MaterialTheme.colorScheme.onPrimary
        )
        // The title is a single line and is cut with an ellipsis when it is too long. There is one
        // action slot, which holds only the saving spinner.
        CenterAlignedTopAppBar(
          title = {
            Text(
              text = stringResource(Res.string.edit_navigation),
              fontSize = 22.sp,
              color = MaterialTheme.colorScheme.onBackground,
              fontWeight = FontWeight.ExtraBold,
              fontFamily = FontFamily(Font(Res.font.sohne)),
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
            )
          },
          navigationIcon = {
            IconButton(
              onClick = {
                viewModel.saveOrder()
                onNavBack()
              },
              modifier = Modifier
                .padding(start = 5.dp)
                .size(30.dp),
              colors = IconButtonDefaults.iconButtonColors(MaterialTheme.colorScheme.background),
              content = {
                Icon(
                  imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                  contentDescription = "Localized description",
                  tint = MaterialTheme.colorScheme.onBackground,
                )
              }
            )
          },
          actions = {
            val saving = viewModel.savingState.collectAsState()
            Box(
              modifier = Modifier.wrapContentHeight(),
              contentAlignment = Alignment.TopStart
            ) {
              // savingState is collected inside the actions slot, so a change to it recomposes
              // only that slot. When the value is false the Box stays empty, and no spinner is
              // drawn.
              if (saving.value) {
                CircularProgressIndicator(
                  modifier = Modifier
                    .width(30.dp)
                    .height(30.dp),
                  color = MaterialTheme.colorScheme.onBackground,
                  strokeWidth = 4.dp
                )
              }
            }
          },
          colors = topBarColors,
          scrollBehavior = topBarScrollBehavior
        )

        // Aligned to BottomCenter inside the wrapping Box, this rule sits across the bottom of the
        // app bar and does not push the bar down.
        HorizontalDivider(
          modifier = Modifier
            .padding(top = 12.dp)
            .height(1.dp)
            .align(Alignment.BottomCenter),
          color = MaterialTheme.colorScheme.outlineVariant
        )
      }
    },
    containerColor = MaterialTheme.colorScheme.background,
    content = { padding ->
      val apiData = viewModel.uiState.collectAsState()
      Box(
        modifier = Modifier
          .padding(padding)
          .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
      ) {
        // Binding the value to state lets each branch read the fields of its own subtype. The
        // retry action in the error branch sends a feedback email to state.config.feedbackEmail,
        // and does so only when preferences.user is non-null. With no user, the tap does nothing.
        when (val state = apiData.value) {
          is UiStateFeedOrder.Loading -> LoadingScreen()

          is UiStateFeedOrder.Error ->
            ErrorScreen(
              painter = painterResource(state.placeholder),
              text = state.text,
              retryText = state.subtext,
              onRetry = {
                val user = preferences.user
                if (user != null)
                  onSendFeedbackEmail(state.config.feedbackEmail, user)
              }
            )

          is UiStateFeedOrder.Empty -> FeedsOrderDisabled(
            painterResource(Res.drawable.ic_m_empty_placeholder),
            stringResource(Res.string.feeds_turned_off),
            stringResource(Res.string.feeds_turned_off_explanation),
            stringResource(Res.string.get_started),
            preferences.isFreeUser(),
            { onNavBack() }
          )

          is UiStateFeedOrder.Content -> {
            // In the content state the column stacks a hint, a thin rule, the draggable list and a
            // closing rule, all from the top-start corner.
            Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start
            ) {
              // The hint text is a fixed literal and is not loaded from the string resources like
              // the other labels.
              Text(
                text = "Long press & drag to re-order.",
                modifier = Modifier.padding(16.dp),
                style = TextStyle(
                  color = MaterialTheme.colorScheme.onBackground,
                  fontSize = 14.sp,
                  fontWeight = FontWeight(680),
                  fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                  lineHeight = 14.sp,
                ),
              )

              // The thin rule is inset 16dp on each side and separates the hint from the list.
              HorizontalDivider(
                modifier = Modifier
                  .fillMaxWidth()
                  .height(0.1.dp)
                  .padding(start = 16.dp, end = 16.dp)
                  .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.outlineVariant
              )

              // mapNotNull keeps state.items in its original order but leaves out any entry that
              // is not one of the three handled option types. The list shown can therefore be
              // shorter than state.items. For example, four items with one of an unhandled type
              // produce three rows.
              var items = state.items.mapNotNull { item ->
                when (item) {
                  is TopFeedOptions ->
                    ComposableItem {
                      // Each row shows only the option's text. The three branches build the same
                      // row, so the option type has no effect on how a row looks.
                      FeedOptionWithDrag(
                        item.text
                      )
                    }

                  is SpecialFeedOptions ->
                    ComposableItem {
                      FeedOptionWithDrag(
                        item.text
                      )
                    }

                  is GeneralFeedOptions ->
                    ComposableItem {
                      FeedOptionWithDrag(
                        item.text
                      )
                    }

                  // Options of any other type are left out of the list
                  else -> null
                }
              }

              // For each move, the two values that DragDropList reports are passed unchanged to
              // viewModel.changeOrder. They describe positions in the filtered items list. Those
              // positions match positions in state.items only when no entry was left out above.
              DragDropList(
                items,
                { from, to -> viewModel.changeOrder(from, to) }
              )

              // This second rule closes the list, using the same 16dp inset and thin line as the
              // rule above it.
              HorizontalDivider(
                modifier = Modifier
                  .fillMaxWidth()
                  .height(0.1.dp)
                  .padding(start = 16.dp, end = 16.dp)
                  .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.outlineVariant
              )
            }
          }
        }
      }
    }
  )
}
