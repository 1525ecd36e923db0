/*
 * Renders the profile management screen as a Scaffold with a pinned top bar, a snackbar host and a
 * body driven by four view model StateFlows. uiState picks a loading, list or error body, dialog
 * picks which dialog is drawn over it, progress toggles a loading overlay, and snackBarMessage is
 * shown once per timestamp and then cleared. List actions either call the view model, sometimes
 * after a tracking call, or go out through the navigation callbacks. ManageScreenContent maps each
 * option type to a list row, and keyboardAsState moves snackbars to the top while the on-screen
 * keyboard is open.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.loading.LoadingOverlay
import com.rennomex.multiplatform.ui.compose.profile.ChangeEmailDialog
import com.rennomex.multiplatform.ui.compose.profile.ChangePasswordDialog
import com.rennomex.multiplatform.ui.compose.profile.ConfirmCancelSubscriptionDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.ReAuthDialog
import com.rennomex.multiplatform.ui.compose.profile.SimpleBottomDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.UserEmailOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.UserHelpOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.UserPasswordOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.UserRegisterAccountOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.UserRestoreSubscriptionOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.UserSubscriptionOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.VersionOptionCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbar
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.ChangeEmail
import com.rennomex.multiplatform.ui.domain.dialog.ChangePassword
import com.rennomex.multiplatform.ui.domain.profile.AppVersionOption
import com.rennomex.multiplatform.ui.domain.profile.CancellableSubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserPasswordOption
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionCancelWay
import com.rennomex.multiplatform.ui.viewmodel.AuthMessage
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionProfileViewModel
import com.rennomex.multiplatform.ui.viewmodel.UiStateUserSubscription

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.ic_close_small
import obdebex.ground_multiplatform.generated.resources.my_profile
import obdebex.ground_multiplatform.generated.resources.password_empty
import obdebex.ground_multiplatform.generated.resources.password_mismatch

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Hosts the profile screen for the given view model; every navigation leaves through the
 * callbacks, so the screen itself never changes destination.
 */
@Composable
fun ManageProfileScreen(
    model: SubscriptionProfileViewModel,
    onBackClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onSubscriptionDetail: (String, String) -> Unit,
    onHelpClick: (String, AuthUser) -> Unit,
    onCancelSubscriptionDone: (String, String) -> Unit,
    onChangePlanClick: (SubscriptionPlan) -> Unit,
    onRegisterAccountClick: () -> Unit,
) {
    // Remembered scope tied to the screen's composition; the password dialog callbacks run outside
    // composition, so they use it to call getString and showSnackBar from a coroutine.
    val scrollCoroutineScope = rememberCoroutineScope()
    // Pinned behavior keeps the bar in place and only reports scrolling, which selects
    // scrolledContainerColor; both colors are the background here, so scrolling causes no visible
    // change.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(
        rememberTopAppBarState(),
    )
    // Remembered so that the host and its queue survive recomposition; both the snackBarMessage
    // effect and the password dialog callbacks post to this same host.
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Box(contentAlignment = Alignment.TopStart) {
                // The title and the close button share the bar, and the close button only forwards
                // to onBackClick.
                CenterAlignedTopAppBar(
                    title = {
                        Text(text = stringResource(Res.string.my_profile))
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { onBackClick() },
                            modifier = Modifier
                                .padding(start = 5.dp)
                                .size(30.dp),
                            colors = IconButtonDefaults.iconButtonColors(
                                containerColor = MaterialTheme.colorScheme.primaryContainer,
                            ),
                        ) {
                            Icon(
                                painter = painterResource(Res.drawable.ic_close_small),
                                contentDescription = null,
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background,
                        scrolledContainerColor = MaterialTheme.colorScheme.background,
                        titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    scrollBehavior = scrollBehavior,
                )
                // Aligned to the bottom of the Box, so the 1 dp line is drawn over the lower edge
                // of the bar rather than below it.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(1.dp)
                        .align(Alignment.BottomCenter),
                    color = MaterialTheme.colorScheme.outlineVariant,
                )
            }
        },
        snackbarHost = {
            val isImeVisible by keyboardAsState()
            SnackbarHost(hostState = snackbarHostState) { data: SnackbarData ->
                Popup(
                    alignment = if (isImeVisible) {
                        // While the keyboard is open, the popup and its inner Box both align to
                        // the top so the snackbar is not drawn under the keyboard.
                        Alignment.TopCenter
                    } else {
                        // With no keyboard, the snackbar sits at the bottom as usual.
                        Alignment.BottomCenter
                    },
                    onDismissRequest = { data.dismiss() },
                ) {
                    // The Box fills the popup window so that contentAlignment, not the popup's own
                    // size, decides where the snackbar lands.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = if (isImeVisible) {
                            Alignment.TopCenter
                        } else {
                            Alignment.BottomCenter
                        },
                    ) {
                        // Touching outside the popup or pressing back calls onDismissRequest,
                        // which dismisses the current snackbar data.
                        GroundSnackbar(data)
                    }
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { contentPadding ->
        val snackBar by model.snackBarMessage.collectAsState()
        // All four flows are collected inside the content lambda, so a change recomposes only the
        // body and not the top bar or the snackbar host.
        val uiState by model.uiState.collectAsState()
        val loading by model.progress.collectAsState()
        val dialog by model.dialog.collectAsState()

        // A null message means nothing to show; when it turns null, this branch leaves composition
        // and any running effect is cancelled.
        snackBar?.let {
            // Keyed on the message time, so a repeat of the same text with a new time still shows
            // again, while recompositions with the same time do not restart it.
            LaunchedEffect(it.time) {
                showSnackBar(snackbarHostState, it.message, it.action) {}
                // Clearing only after showSnackBar returns keeps the message from being shown a
                // second time when the screen recomposes or returns.
                model.clearSnackMessages()
            }
        }
        // The overlay is a modal dialog in its own window, so while loading is true it covers the
        // content and blocks its input, though it is placed before the content box.
        if (loading) {
            LoadingOverlay()
        }
        Box(modifier = Modifier.padding(contentPadding), contentAlignment = Alignment.TopStart) {
            // Copying the delegated state into a local lets the when branches smart cast it to the
            // matching subtype.
            when (val content = uiState) {
                is UiStateUserSubscription.Loading -> {
                    LoadingScreen()
                }

                is UiStateUserSubscription.Content -> {
                    // Each lambda adapts a row action, for example a subscribe tap first records
                    // tracking through the model and then calls the navigation callback.
                    ManageScreenContent(
                        content = content,
                        onSubscribeClick = {
                            model.trackSubscribeOrChangePlan()
                            onSubscribeClick()
                        },
                        onSubscriptionDetail = onSubscriptionDetail,
                        onCancelPlanClick = {
                            model.trackCancelSubscription()
                            model.forceCancelSubscription(it)
                        },
                        onChangePlanClick = {
                            onChangePlanClick(it)
                        },
                        onRegisterAccountClick = {
                            onRegisterAccountClick()
                        },
                        onHelpClick = { email, user ->
                            model.trackOpenFeedback()
                            onHelpClick(email, user)
                        },
                        onRestoreClick = {
                            model.restorePurchase()
                        },
                        onChangeEmailClick = {
                            model.changeEmail()
                        },
                        onChangePasswordClick = {
                            model.changePassword()
                        },
                        onShowWebCancelClick = {
                            model.showUseWebToCancelDialog()
                        },
                    )
                }

                is UiStateUserSubscription.Error -> {
                    // The error action does not reload; it opens help with the mail and user
                    // carried by the error state.
                    ErrorScreen(
                        painter = painterResource(content.placeholder),
                        text = content.text,
                        retryText = content.subtext,
                        onRetry = {
                            onHelpClick(content.mail, content.user)
                        },
                    )
                }
            }
        }
        // Drawn after the body so the dialog appears above it; the else branch covers a null
        // dialog and any type not listed, which draw nothing.
        when (val dialogModel = dialog) {
            is CancellableSubscriptionPlan -> {
                // On confirm, the cancel request and the done callback are handed to the model,
                // and the dialog is cleared right away without waiting for the result.
                ConfirmCancelSubscriptionDialogCompose(
                    onDismiss = {
                        model.clearDialogs()
                    },
                    onConfirm = {
                        model.cancelSubscription(dialogModel.plan, onCancelSubscriptionDone)
                        model.clearDialogs()
                    },
                )
            }

            is AuthMessage.AuthMail -> {
                // The email re-authentication case passes the current mail as the account id, and
                // the entered values go to reAuthAndUpdateEmail.
                ReAuthDialog(
                    accountId = dialogModel.mail,
                    onCancel = {
                        model.clearDialogs()
                    },
                    onReAuthenticate = { email, password, newEmail ->
                        model.reAuthAndUpdateEmail(email, password, newEmail)
                    },
                )
            }

            is AuthMessage.AuthPassword -> {
                // Same dialog as the email case; only the model call differs, updating the
                // password instead of the email.
                ReAuthDialog(
                    dialogModel.password,
                    onCancel = {
                        model.clearDialogs()
                    },
                    onReAuthenticate = { email, password, newPassword ->
                        model.reAuthAndUpdatePassword(email, password, newPassword)
                    },
                )
            }

            is ChangePassword -> {
                // Empty and mismatching input are reported by the dialog itself; the screen only
                // shows a snackbar for them and leaves the dialog open.
                ChangePasswordDialog(
                    onDismiss = {
                        model.clearDialogs()
                    },
                    onPasswordSubmit = {
                        model.updatePassword(it)
                    },
                    onEmptyPassword = {
                        scrollCoroutineScope.launch {
                            // getString is called inside the coroutine, so the text is resolved
                            // when the snackbar is shown rather than during composition.
                            showSnackBar(
                                snackbarHostState,
                                getString(Res.string.password_empty),
                                null,
                            )
                        }
                    },
                    onMismatch = {
                        scrollCoroutineScope.launch {
                            // Same path as the empty case, with the mismatch message instead.
                            showSnackBar(
                                snackbarHostState,
                                getString(Res.string.password_mismatch),
                                null,
                            )
                        }
                    },
                )
            }

            is ChangeEmail -> {
                // Submitting only passes the new email to the model; the dialog stays until the
                // model's dialog state changes or the user dismisses it.
                ChangeEmailDialog(
                    onDismiss = {
                        model.clearDialogs()
                    },
                    onSubmit = {
                        model.updateEmail(it)
                    },
                )
            }

            is SubscriptionCancelWay -> {
                // Shows the text from the cancel way model with a close button; the trailing
                // lambda is the close action and clears the dialog state.
                SimpleBottomDialogCompose(
                    dialogModel.text,
                    stringResource(Res.string.close),
                ) {
                    // Closing only clears the dialog state; no other model call is made from this
                    // dialog.
                    model.clearDialogs()
                }
            }

            else -> Unit
        }
    }
}

/**
 * Builds one lazy row per option, keeping the order of content.items, so the view model decides
 * which rows appear and in what order.
 */
@Composable
fun ManageScreenContent(
    content: UiStateUserSubscription.Content,
    onSubscribeClick: () -> Unit,
    onSubscriptionDetail: (String, String) -> Unit,
    onCancelPlanClick: (SubscriptionPlan) -> Unit,
    onChangePlanClick: (SubscriptionPlan) -> Unit,
    onRegisterAccountClick: () -> Unit,
    onHelpClick: (String, AuthUser) -> Unit,
    onRestoreClick: () -> Unit,
    onChangeEmailClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onShowWebCancelClick: () -> Unit,
) {
    // Rows have no keys, so Compose tracks each row by its position in the list.
    LazyColumn {
        // The when is a statement, so an option whose type matches no branch adds no row at all.
        content.items.forEach { option ->
            when (option) {
                is UserSubscriptionOption -> {
                    item {
                        // The subscription row receives five callbacks: subscribe, detail, cancel,
                        // change plan and the web cancel hint.
                        UserSubscriptionOptionCompose(
                            option, onSubscribeClick,
                            onSubscriptionDetail,
                            onCancelPlanClick,
                            onChangePlanClick,
                            onShowWebCancelClick,
                        )
                    }
                }

                is UserRegisterAccountOption -> {
                    item {
                        // The row's click lambda only forwards to the screen callback.
                        UserRegisterAccountOptionCompose(option) {
                            onRegisterAccountClick()
                        }
                    }
                }

                is UserEmailOption -> {
                    item {
                        // A click here reaches model.changeEmail through the screen's lambda.
                        UserEmailOptionCompose(option) {
                            onChangeEmailClick()
                        }
                    }
                }

                is UserPasswordOption -> {
                    item {
                        // A click here reaches model.changePassword through the screen's lambda.
                        UserPasswordOptionCompose(option) {
                            onChangePasswordClick()
                        }
                    }
                }

                is UserRestoreSubscriptionOption -> {
                    item {
                        // A click here reaches model.restorePurchase through the screen's lambda.
                        UserRestoreSubscriptionOptionCompose(option) {
                            onRestoreClick()
                        }
                    }
                }

                is UserHelpOption -> {
                    item {
                        // The row supplies the email and user itself, and the screen records
                        // tracking before passing them on.
                        UserHelpOptionCompose(option) { email, user ->
                            onHelpClick(email, user)
                        }
                    }
                }

                is AppVersionOption -> {
                    item {
                        // Only the text is passed, so the version row has no click action.
                        VersionOptionCompose(option.text)
                    }
                }
            }
        }
    }
}

/**
 * The bottom IME inset is read in pixels for the current density, for example 0 while the keyboard
 * is hidden and a positive height while it is shown; reading it in composition recomposes callers
 * whenever the inset changes.
 */
@Composable
fun isKeyboardVisible(): Boolean = WindowInsets.ime.getBottom(LocalDensity.current) > 0

@Composable
fun keyboardAsState(): State<Boolean> {
    // Recomputed on each recomposition from the current insets.
    val isImeVisible = isKeyboardVisible()
    // rememberUpdatedState keeps one State object across recompositions and writes the latest
    // value into it, so a reader using by sees the current keyboard visibility.
    return rememberUpdatedState(isImeVisible)
}

/**
 * Wraps the screen in the app theme with a view model taken from Koin and empty callbacks, so Koin
 * has to be available wherever this runs.
 */
@Composable
fun UserSubscriptionScreenPreview() {
    GroundKmpAppTheme {
        // The seven empty lambdas fill the callback parameters in declaration order.
        ManageProfileScreen(
            koinViewModel(),
            {}, {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {},
        )
    }
}
