/*
 * A location search screen. Each edit of the top bar field updates the local query and starts a
 * search in the view model. The view model's uiState, snackBarMessage and dialog flows are
 * collected inside the Scaffold content and decide what is drawn. A Content state shows a paged
 * result list, Empty offers the device location, Error shows a placeholder, and Finish closes the
 * screen. The permission, disabled-location and change-location bottom dialogs are drawn over the
 * body, and each of their buttons ends by calling clearDialogs so the dialog flow empties again.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.ImageLoader
import coil3.SingletonImageLoader

import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.briefing.digestAudioPlayerBottomAnchor
import com.rennomex.multiplatform.ui.compose.profile.BaseBottomDialogCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.dialog.LocationChangeDialog
import com.rennomex.multiplatform.ui.domain.dialog.LocationDialog
import com.rennomex.multiplatform.ui.domain.dialog.LocationDisabledDialog
import com.rennomex.multiplatform.ui.domain.utils.safeLetComposable
import com.rennomex.multiplatform.ui.extensions.OnBottomReached
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateLocation

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_change_location
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.location_disabled_description
import obdebex.ground_multiplatform.generated.resources.location_disabled_title
import obdebex.ground_multiplatform.generated.resources.location_permission_description
import obdebex.ground_multiplatform.generated.resources.location_permission_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.open
import obdebex.ground_multiplatform.generated.resources.provide_location
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.yes

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import org.koin.compose.koinInject

/**
 * Hosts the search bar, the state-driven body and the dialogs for one view model. exitScreen is
 * called by the close button and by the Finish state. environment defaults to the Koin-injected
 * instance and only supplies the image loader passed to the result list.
 */
@Composable
fun LocationChangeScreen(
    viewModel: LocationChangeActivityViewModel,
    exitScreen: () -> Unit,
    environment: MultiplatformEnvironment? = koinInject<MultiplatformEnvironment>()
) {
    // Remembered at screen level rather than inside LocationSearchScreen, so the scroll position
    // is kept while the Content state is re-emitted with more results during paging.
    val listState = rememberLazyListState()
    // Shared by GroundSnackbarHost, which displays messages, and showSnackBar, which posts them;
    // remembering it keeps queued snackbars across recompositions.
    val snackBarHostState = remember { SnackbarHostState() }
    // Local text of the search field, held with remember, so it lasts only as long as this
    // composition; the view model receives every value through startSearch.
    var searchQuery by remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The search field is the bar's title, held in a 52dp box matching the field's own
                // height, and the navigation icon calls viewModel.onExit before exitScreen so the
                // view model is told before the screen goes away.
                TopAppBar(
                    title = {
                        Box(modifier = Modifier.fillMaxWidth().height(52.dp)) {
                            // No delay is applied before searching: every change, including
                            // deleting down to empty text, writes searchQuery first and then calls
                            // startSearch with that same new value.
                            OutlinedTextField(
                                modifier = Modifier.fillMaxWidth().height(52.dp),
                                value = searchQuery,
                                textStyle = TextStyle(
                                    color = MaterialTheme.colorScheme.onBackground,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(480),
                                    fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                                    lineHeight = 16.8.sp
                                ),
                                onValueChange = {
                                    searchQuery = it
                                    viewModel.startSearch(searchQuery)
                                },
                                placeholder = {},
                                singleLine = true,
                                maxLines = 1,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done
                                ),
                                trailingIcon = {
                                    if (searchQuery.isNotEmpty()) {
                                        // Rendered only while the query is non-empty, so an empty
                                        // field shows no trailing icon.
                                        Icon(
                                            modifier = Modifier.clickable {
                                                // Both steps are needed: resetting searchQuery
                                                // empties the visible field, while clearSearch tells
                                                // the view model, which startSearch("") is not used
                                                // for here.
                                                searchQuery = ""
                                                viewModel.clearSearch()
                                            },
                                            painter = painterResource(
                                                Res.drawable.ic_m_close
                                            ),
                                            contentDescription = "Clear search",
                                            tint = OutlinedTextFieldDefaults.colors().focusedTextColor
                                        )
                                    }
                                },
                                shape = RoundedCornerShape(48.dp),
                                colors = OutlinedTextFieldDefaults.colors().copy(
                                    focusedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
                                    unfocusedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
                                    focusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                                    unfocusedContainerColor = MaterialTheme.colorScheme.primaryContainer
                                )
                            )
                        }
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                viewModel.onExit()
                                exitScreen()
                            }
                        ) { closeIcon() }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        navigationIconContentColor = MaterialTheme.colorScheme.onBackground,
                        titleContentColor = MaterialTheme.colorScheme.onBackground
                    )
                )
                // Thin separator under the bar, using the outline colour at 40 percent alpha.
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f)
                )
            }
        },
        snackbarHost = { GroundSnackbarHost(snackBarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { innerPadding ->
        val uiState = viewModel.uiState.collectAsState().value
        // Nullable; a non-null value means a snackbar should be shown, and it is reset through
        // clearSnackMessages once handled.
        val snackBarMessage = viewModel.snackBarMessage.collectAsState().value
        // Read inside the Scaffold content so a change of dialog recomposes only this part; it is
        // matched by type in the when block below.
        val dialog = viewModel.dialog.collectAsState().value

        // The effect is keyed on message.time, not the text, so two messages with identical text
        // but different times each show, while recomposing with the same message does not show it
        // again.
        snackBarMessage?.let { message ->
            LaunchedEffect(message.time) {
                showSnackBar(snackBarHostState, 
                    message.message,
                    message.action
                ) {
                    // Only the literal action "Open" does anything: it opens the settings page for
                    // COARSE_LOCATION. A message whose action is, for example, "Retry" shows its
                    // button, but tapping it does nothing here.
                    if (message.action == "Open") {
                        viewModel.permissionService.openSettingPage(
                            Permission.COARSE_LOCATION
                        )
                    }
                }
                // Runs after showSnackBar returns; setting the message back to null removes this
                // effect, so the next message starts a fresh one.
                viewModel.clearSnackMessages()
            }
        }

        // innerPadding keeps the body below the top bar, because contentWindowInsets is zero and
        // the Scaffold adds no system bar insets of its own.
        Box(modifier = Modifier.padding(innerPadding)) {
            when (uiState) {
                is UiStateLocation.Loading -> {
                    LoadingScreen()
                }

                is UiStateLocation.Content -> {
                    // Paging passes the number of results already loaded as the continuation
                    // point: with 20 results shown, reaching the bottom calls continueSearch(20).
                    // The image loader is the environment's if present, else Coil's singleton
                    // loader for the current context.
                    LocationSearchScreen(
                        listState = listState,
                        locationContent = uiState,
                        openLocation = { id ->
                            viewModel.selectLocation(id)
                        },
                        showMoreLocations = {
                            viewModel.continueSearch(uiState.searchResults.size)
                        },
                        imageLoader = environment?.imageLoader
                            ?: SingletonImageLoader.get(LocalContext.current)
                    )
                }

                is UiStateLocation.Empty -> {
                    // The trailing lambda is the bottom button's action and asks the view model to
                    // use the device location.
                    LocationSearchEmptyScreen(
                        empty = uiState
                    ) {
                        viewModel.useDeviceLocation()
                    }
                }

                is UiStateLocation.Error -> {
                    // Maps the error state's placeholder resource, text and subtext onto the
                    // painter, message and retry label of the shared error screen.
                    ErrorScreen(
                        modifier = Modifier,
                        painter = painterResource(uiState.placeholder),
                        text = uiState.text,
                        retryText = uiState.subtext,
                        onRetry = {}
                    )
                }

                is UiStateLocation.Finish -> {
                    // Draws nothing and closes the screen as soon as the view model reports
                    // Finish.
                    exitScreen()
                }
            }
        }
        // Placed after the body Box so the bottom sheet draws on top of it; a null dialog, or any
        // other type, falls to else and shows nothing.
        when (dialog) {
            is LocationDialog -> {
                // Permission prompt: dismissing records the cancellation before clearing, and the
                // primary button requests the permission before clearing.
                BaseBottomDialogCompose(
                    title = stringResource(Res.string.location_permission_title),
                    body = stringResource(Res.string.location_permission_description),
                    primaryButtonText = stringResource(Res.string.provide_location),
                    secondaryButtonText = stringResource(Res.string.not_now),
                    onDismiss = {
                        viewModel.trackCancelPermission()
                        viewModel.clearDialogs()
                    },
                    onPrimaryButtonTap = {
                        viewModel.askLocationPermission()
                        viewModel.clearDialogs()
                    }
                )
            }

            is LocationDisabledDialog -> {
                // Shown when location is turned off; the primary button opens the COARSE_LOCATION
                // settings page, the same target as the "Open" snackbar action.
                BaseBottomDialogCompose(
                    title = stringResource(Res.string.location_disabled_title),
                    body = stringResource(Res.string.location_disabled_description),
                    primaryButtonText = stringResource(Res.string.open),
                    secondaryButtonText = stringResource(Res.string.not_now),
                    onDismiss = {
                        viewModel.clearDialogs()
                    },
                    onPrimaryButtonTap = {
                        viewModel.permissionService.openSettingPage(Permission.COARSE_LOCATION)
                        viewModel.clearDialogs()
                    }
                )
            }

            is LocationChangeDialog -> {
                // The smart cast to LocationChangeDialog gives access to dialog.location, which
                // forceLocation applies on "yes". The body is an empty string, so only the title
                // carries text.
                BaseBottomDialogCompose(
                    title = stringResource(Res.string.dialog_change_location),
                    body = "",
                    primaryButtonText = stringResource(Res.string.yes),
                    secondaryButtonText = stringResource(Res.string.not_now),
                    onDismiss = {
                        viewModel.clearDialogs()
                    },
                    onPrimaryButtonTap = {
                        viewModel.forceLocation(dialog.location)
                        viewModel.clearDialogs()
                    }
                )
            }

            else -> Unit
        }
    }
}

/**
 * The image and the text column are both centered in one full-size Box, so they are layered at the
 * middle, while the button is aligned separately to the bottom edge.
 */
@Composable
internal fun LocationSearchEmptyScreen(
    empty: UiStateLocation.Empty,
    onProvideLocation: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Fixed 150 by 150 dp, tinted with primaryContainer whatever colours the placeholder
        // resource has.
        Image(
            painter = painterResource(empty.placeholder),
            contentDescription = "Empty screen image",
            modifier = Modifier
                .height(150.dp)
                .width(150.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primaryContainer)
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title in a fixed 320 by 100 dp area, so text needing more than 100dp at 28sp with
            // 31.36sp line height does not enlarge it.
            Text(
                modifier = Modifier.width(320.dp).height(100.dp),
                text = empty.text,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 28.sp,
                fontWeight = FontWeight(680),
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                textAlign = TextAlign.Center,
                lineHeight = 31.36.sp,
            )
            // Subtitle width is fixed at 320dp, and its height follows its content through the
            // intrinsic minimum, below a 20dp top gap.
            Text(
                modifier = Modifier
                    .width(320.dp)
                    .height(IntrinsicSize.Min)
                    .padding(top = 20.dp),
                text = empty.subtext,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_buch)),
                textAlign = TextAlign.Center,
            )
        }
        // Full-width 48dp button held 50dp above the bottom with every listed elevation set to
        // zero. Its content comes from DeviceLocationContent, and tapping it runs
        // onProvideLocation.
        Button(
            onClick = onProvideLocation,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 50.dp)
                .fillMaxWidth()
                .height(48.dp)
                .align(Alignment.BottomCenter)
                .digestAudioPlayerBottomAnchor(),
            shape = RoundedCornerShape(CornerSize(8.dp)),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.inverseSurface,
            ),
            elevation = ButtonDefaults.buttonElevation(
                defaultElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            )
        ) { DeviceLocationContent() }
    }
}

/**
 * Draws the current results and asks for the next page when the list end is reached; taps report
 * the chosen result's id to openLocation.
 */
@Composable
internal fun LocationSearchScreen(
    listState: LazyListState,
    locationContent: UiStateLocation.Content,
    openLocation: (String) -> Unit,
    showMoreLocations: () -> Unit,
    imageLoader: ImageLoader? = null
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 16.dp),
    ) {
        item {
        }
        // One row per SearchObject, in the order of searchResults, and a tap forwards that row's
        // id.
        items(locationContent.searchResults) { item ->
            LocationSearchItem(data = item, imageLoader = imageLoader) {
                openLocation(item.id)
            }
        }
    }
    // Called after the LazyColumn with the same listState, passing 0 and hasMore; its callback
    // runs showMoreLocations, which the parent turns into continueSearch with the current result
    // count.
    listState.OnBottomReached(0, locationContent.hasMore) {
        showMoreLocations()
    }
}

/**
 * One result row: an optional icon, a fixed gap, then two single-line texts.
 */
@Composable
private fun LocationSearchItem(
    data: SearchObject,
    imageLoader: ImageLoader?,
    onItemClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // clickable comes before padding in the modifier chain, so the touch area covers
                // the 10dp and 16dp padding as well as the content.
                onItemClicked()
            }
            .padding(
                vertical = 10.dp,
                horizontal = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Shown only when both the icon and the loader are present
        safeLetComposable(data.icon, imageLoader) { icon, loader ->
        }
        // The 16dp gap is always added, whether or not an icon was drawn before it.
        Spacer(modifier = Modifier.width(16.dp))
        // Weight 1f gives the texts all width left after the icon and gap, which lets the one-line
        // ellipsis cut long names at the row edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Primary name at 18sp, cut to one line with an ellipsis.
            Text(
                text = data.locationName1,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Secondary name at 12sp and 70 percent alpha, also limited to one ellipsized line.
            Text(
                text = data.locationName2,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
