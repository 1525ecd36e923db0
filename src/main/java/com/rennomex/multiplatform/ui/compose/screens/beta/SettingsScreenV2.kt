/*
 * Draws the settings screen from SettingsViewModel's flows. UI state, dialog, snackbar message,
 * selected section, progress and account dialog are each collected and redrawn on change. A pill
 * row maps the selected SettingsContentType to a pill and back, and the body switches on the
 * UiStateSettings subtype to draw loading, error, a logged-out redirect or one of five sections.
 * Each tap either goes to the view model, for section changes, item toggles and dialogs, or leaves
 * through one of the caller's callbacks. Both groups of dialogs are drawn after the Scaffold from
 * their own flows, and the view model reloads the section on each resume.
 */
package com.rennomex.multiplatform.ui.compose.screens.beta

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.alerts.NotificationPermissionSettingsDialogCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsContentV1
import com.rennomex.multiplatform.ui.compose.loading.LoadingIndicator
import com.rennomex.multiplatform.ui.compose.profile.ChangeEmailDialog
import com.rennomex.multiplatform.ui.compose.profile.ChangePasswordDialog
import com.rennomex.multiplatform.ui.compose.profile.ConfirmDeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.DeleteAccountDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsTranslationLanguageDialogCompose
import com.rennomex.multiplatform.ui.compose.profile.SignOutDialogCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsBiasBarColorsItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsColorSchemeItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsFeedCardsStyleItemCompose
import com.rennomex.multiplatform.ui.compose.settings.DisplaySettingsLinkRowCompose
import com.rennomex.multiplatform.ui.compose.settings.NewsAndFeedSettingsContentV2Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsAccountContentV2Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsAccountOptionWithActionsV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsGroupOptionV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsInviteFriendsBannerV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsOptionWithEditV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsOptionWithSwitchV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsPillNavigationItem
import com.rennomex.multiplatform.ui.compose.settings.SettingsPillNavigationV1Compose
import com.rennomex.multiplatform.ui.compose.settings.SettingsVersionV1Compose
import com.rennomex.multiplatform.ui.compose.subscription.SubscriptionRequiredDialogCompose
import com.rennomex.multiplatform.ui.compose.utils.GroundSnackbarHost
import com.rennomex.multiplatform.ui.compose.utils.showSnackBar
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.dialog.ChangeEmail
import com.rennomex.multiplatform.ui.domain.dialog.ChangePassword
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsGroupItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsInviteFriendsBannerItem
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import com.rennomex.multiplatform.ui.domain.profile.SubscriptionPlan
import com.rennomex.multiplatform.ui.domain.profile.UserAccountActionOption
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.SettingsDialogState
import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.UiStateSettings
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.bias_title
import obdebex.ground_multiplatform.generated.resources.day
import obdebex.ground_multiplatform.generated.resources.follow_system
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_compact
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_dark_light_system
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_notifs
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_passkey
import obdebex.ground_multiplatform.generated.resources.manage
import obdebex.ground_multiplatform.generated.resources.night
import obdebex.ground_multiplatform.generated.resources.notification_settings_v1_permission_settings_dialog_description
import obdebex.ground_multiplatform.generated.resources.password_empty
import obdebex.ground_multiplatform.generated.resources.password_mismatch
import obdebex.ground_multiplatform.generated.resources.settings
import obdebex.ground_multiplatform.generated.resources.settings_account
import obdebex.ground_multiplatform.generated.resources.settings_all_settings
import obdebex.ground_multiplatform.generated.resources.settings_display
import obdebex.ground_multiplatform.generated.resources.settings_display_settings_description
import obdebex.ground_multiplatform.generated.resources.settings_edit_action
import obdebex.ground_multiplatform.generated.resources.settings_edit_news_description
import obdebex.ground_multiplatform.generated.resources.settings_news_and_feed
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings
import obdebex.ground_multiplatform.generated.resources.settings_notification_settings_description
import obdebex.ground_multiplatform.generated.resources.settings_your_account_description
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Settings screen driven by SettingsViewModel: a pill row picks the section (all settings, account,
 * news and feed, display, notifications) and the body draws the view model's state for it, with
 * the view model's dialogs and snackbar on top. Navigation and outside actions go to the caller
 * through the callbacks; changes of a setting stay in the view model.
 */
@Composable
internal fun SettingsScreenV2(
    viewModel: SettingsViewModel,
    onBack: () -> Unit,
    // Tier chosen on the subscription required dialog.
    onOpenSubscribe: (String) -> Unit,
    // Feedback email from the configuration, offered on the error screen.
    onOpenComingSoon: (String) -> Unit,
    // Night mode chosen on the display section (0 light, 1 system, 2 dark).
    onOpenExportReport: (Int) -> Unit,
    // Link and title of a link row (about, bias, terms, privacy, help).
    onOpenWebIfAbsent: (String?, String?) -> Unit,
    onOpenSuggestSource: () -> Unit,
    onOpenTopicsSettings: (TopicsSettingsTab) -> Unit,
    onOpenLocationsSettings: (LocationsSettingsTab) -> Unit,
    onOpenSourcesSettings: (SourcesSettingsTab) -> Unit,
    // Share row.
    onClearBookmarks: () -> Unit,
    // Review row.
    onOpenAlertSettings: () -> Unit,
    // Test push row.
    onOpenSourceAlertSettings: () -> Unit,
    // The user is logged out.
    onOpenAuth: () -> Unit,
    // Feedback row: feedback email and the signed-in user.
    onOpenAccount: (String, AuthUser) -> Unit,
    onOpenSubscription: () -> Unit,
    // Free trial from the subscription required dialog.
    onOpenTrialSettings: () -> Unit,
    onOpenTrialAccount: () -> Unit,
    onOpenReferral: () -> Unit,
    // Invite friends banner.
    onOpenRecommend: () -> Unit,
    onOpenWebPage: (String, String) -> Unit,
    // Bias about link and its title, from the bias bar colors row.
    onOpenPresentation: (String, String) -> Unit,
    onOpenWinBackOffer: (SubscriptionPlan) -> Unit,
    onCreateAccount: () -> Unit,
    // Send logs row; the row is hidden when this is null.
    onEvent: ((String) -> Unit)? = null,
) {
    // collectAsState is keyed on the flow object. If a getter returned a new flow on each call,
    // collection would restart on every recomposition.
    val uiState by viewModel.getUiState().collectAsState()
    val dialogState by viewModel.getDialog().collectAsState()
    // The message is handed to GroundSnackbarHost, which reports back through clearSnackMessages.
    val snackBarMessage by viewModel.getSnackBarMessage().collectAsState()
    // The selected section drives only the pill row; the body follows uiState.
    val selectedContentType by viewModel.getSelectedContentType().collectAsState()
    // One host serves both the view model's messages and the password warnings further down, so
    // they queue on the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // Scope bound to this composition, used for the error retry and the password warnings. Its
    // coroutines are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // With enterAlways, the top bar collapses as the content scrolls up and returns on any
    // downward scroll. The remembered state keeps its offset across recomposition.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())

    // Reloads the selected section on every resume, so changes made on the screens opened from
    // here show on return.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refreshItemsOnResume() }

    // The nested scroll connection passes the body's scrolling to the collapsing top bar. Without
    // it, the bar would not react to scrolling.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsCollapsingTopBarV1Compose(
                title = stringResource(Res.string.settings),
                scrollBehavior = scrollBehavior,
                onNavigateBack = onBack,
                trailingActions = {
                    val progress by viewModel.getProgress().collectAsState()
                    LoadingIndicator(progress)
                },
            )
        },
        snackbarHost = {
            GroundSnackbarHost(
                state = snackbarHostState,
                message = snackBarMessage,
                callback = viewModel::clearSnackMessages,
                messageHandler = { message ->
                    // Only a message with an action label leads to the notification settings.
                    if (!message.action.isNullOrEmpty()) {
                        // Opens the system settings page for the notifications permission through
                        // the view model's permission service.
                        viewModel.permissionService.openSettingPage(Permission.NOTIFICATIONS)
                    }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { values ->
        Column(modifier = Modifier.padding(values).fillMaxSize()) {
            // The pill shown comes from the view model's selected section. A tap converts the pill
            // back to a content type and lets the view model switch, so the pill and the body both
            // follow the view model.
            SettingsPillNavigationV1Compose(
                selectedItem = selectedContentType.toPillItem(),
                onItemSelected = { item -> viewModel.selectContentType(item.toContentType()) },
                modifier = Modifier.padding(vertical = 8.dp),
                label = { item -> stringResource(item.labelResource()) },
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Copied to a local so that each branch gets a smart cast to its subtype.
                when (val state = uiState) {
                    UiStateSettings.Loading -> LoadingScreen()
                    // Keyed on Unit, so onOpenAuth runs once while LoggedOut stays in composition,
                    // not on every recomposition. Nothing is drawn in this state.
                    UiStateSettings.LoggedOut -> LaunchedEffect(Unit) { onOpenAuth() }
                    is UiStateSettings.Error ->
                        ErrorScreen(
                            painter = painterResource(state.placeholder),
                            text = state.text,
                            retryText = state.subtext,
                            onRetry = {
                                scope.launch { onOpenComingSoon(viewModel.getConfig().feedbackEmail) }
                            },
                        )

                    is UiStateSettings.AllContent ->
                        SettingsAllContentV2(
                            state = state,
                            viewModel = viewModel,
                            onLinkClick = onOpenWebIfAbsent,
                            onReview = onOpenAlertSettings,
                            onShare = onClearBookmarks,
                            onSuggestNewsSource = onOpenSuggestSource,
                            onTestPush = onOpenSourceAlertSettings,
                            onSendLogs = onEvent,
                            onFeedback = onOpenAccount,
                            onInviteFriends = onOpenRecommend,
                            onAccountAction = { option ->
                                when (option.menuType) {
                                    // Subscription opens either the trial account screen or the
                                    // subscription screen, chosen by the option's opensFreeTrial
                                    // flag. Redeem code opens the referral screen, and any other
                                    // menu type is ignored.
                                    MenuType.SUBSCRIPTION ->
                                        if (option.opensFreeTrial) onOpenTrialAccount() else onOpenSubscription()
                                    MenuType.REDEEM_CODE -> onOpenReferral()
                                    else -> Unit
                                }
                            },
                        )

                    is UiStateSettings.EditNewsContent ->
                        NewsAndFeedSettingsContentV2Compose(
                            content = state.content,
                            onTopicsTabSelected = onOpenTopicsSettings,
                            onLocationsTabSelected = onOpenLocationsSettings,
                            onSourcesTabSelected = onOpenSourcesSettings,
                            onHidePaywallsToggled = remember(viewModel) { HidePaywallsReference(viewModel) },
                            onHidePaywallsClick = { viewModel.showSubscriptionRequired(MenuType.HIDE_PAYWALLS) },
                            onAutoTranslateToggled = { checked ->
                                viewModel.invokeItemCheck(state.content.autoTranslateItem, checked)
                            },
                            onTranslationLanguageClick = remember(viewModel) { LanguageDialogFunction(viewModel) },
                        )

                    is UiStateSettings.DisplayContent ->
                        SettingsDisplayContentV2(
                            state = state,
                            viewModel = viewModel,
                            onNightModeChanged = onOpenExportReport,
                            onBiasAboutClick = onOpenPresentation,
                        )

                    is UiStateSettings.NotificationsContent ->
                        NotificationSettingsContentV1(
                            showPermissionCard = state.notificationPermissionMissing,
                            permissionGranted = state.notificationPermissionDeniedAlways,
                            declineCount = state.permissionDialogCount,
                            frequencies = state.pushOptions,
                            dailyUpdate = state.dailyUpdate,
                            topics = state.followedInterests,
                            masterOption = state.turnOff,
                            last24Checked = state.theLast24Enabled,
                            showLast24 = state.showTheLast24,
                            onBlocked = viewModel::showToast,
                            onPermissionRequest = { viewModel.askNotificationPermission(state.permissionDialogCount) },
                            onPermissionSettings = viewModel::openNotificationPermissionSettings,
                            onDailyUpdateTime = viewModel::setDailyTime,
                            onTopicToggle = viewModel::setInterestNotification,
                            onFrequencySelect = viewModel::setOptionSelection,
                            onDailyUpdateToggle = viewModel::setDailyNewsUpdate,
                            onMasterToggle = viewModel::turnOffNotification,
                            onLast24Toggle = viewModel::setTheLast24,
                        )

                    is UiStateSettings.AccountContent ->
                        SettingsAccountContentV2Compose(
                            content = state.content,
                            onManageSubscriptionClick = onOpenSubscription,
                            onRegisterClick = onCreateAccount,
                            onEditEmailClick = remember(viewModel) { ChangeEmailAction(viewModel) },
                            onEditPasswordClick = remember(viewModel) { ChangePasswordAction(viewModel) },
                        )
                }
            }
        }
    }

    // Drawn after the Scaffold so a dialog sits above every state, Loading and Error included.
    when (val dialog = dialogState) {
        SettingsDialogState.SignOut ->
            SignOutDialogCompose(
                onConfirm = {
                    // Dismissed first, so the dialog is gone when the state moves to LoggedOut.
                    viewModel.dismissSignOutDialog()
                    viewModel.logout()
                },
                onDismiss = viewModel::dismissSignOutDialog,
            )

        // First step of account deletion. The disclaimer's onDismissed goes to
        // confirmAccountDeleteDisclaimer, and its onDismiss goes to dismissAccountDeleteDialog.
        SettingsDialogState.AccountDeleteDisclaimer ->
            DeleteAccountDialogCompose(
                onDismiss = viewModel::dismissAccountDeleteDialog,
                onDismissed = viewModel::confirmAccountDeleteDisclaimer,
            )

        // Second step of account deletion. Cancelling and confirming each have their own call into
        // the view model.
        SettingsDialogState.AccountDeleteConfirmation ->
            ConfirmDeleteAccountDialogCompose(
                onCancel = viewModel::dismissAccountDeleteConfirmation,
                onConfirm = viewModel::confirmAccountDelete,
            )

        is SettingsDialogState.Subscription ->
            SubscriptionRequiredDialogCompose(
                required = dialog.subscription,
                onDismiss = viewModel::dismissSubscriptionDialog,
                onConfirm = onOpenSubscribe,
                onAction = onOpenTrialSettings,
                cancelable = true,
            )

        // The action dismisses the dialog before opening the permission settings, so the dialog is
        // already gone when the user comes back.
        SettingsDialogState.NotificationPermissionSettings ->
            NotificationPermissionSettingsDialogCompose(
                descriptionText = stringResource(Res.string.notification_settings_v1_permission_settings_dialog_description),
                primaryActionText = stringResource(Res.string.settings),
                onDismiss = viewModel::dismissNotificationPermissionSettingsDialog,
                onActionClick = {
                    viewModel.dismissNotificationPermissionSettingsDialog()
                    viewModel.openNotificationPermissionSettings()
                },
            )

        // Only a dismiss callback is passed here.
        SettingsDialogState.TranslationLanguage ->
            SettingsTranslationLanguageDialogCompose(onDismiss = viewModel::dismissLanguageDialog)

        null -> Unit
    }

    // The email and password changes of the account section.
    val accountDialog by viewModel.getAccountDialog().collectAsState()
    // Account dialogs come from their own flow, so one of them can show together with a dialog
    // from the block above. Both kinds close through clearDialogs. For the password dialog, empty
    // and mismatching input are reported here as snackbars. getString suspends while it loads the
    // text, which is why those calls are launched in the screen's scope.
    when (accountDialog) {
        is ChangeEmail -> ChangeEmailDialog(onDismiss = viewModel::clearDialogs, onSubmit = viewModel::updateEmail)
        is ChangePassword ->
            ChangePasswordDialog(
                onDismiss = viewModel::clearDialogs,
                onPasswordSubmit = viewModel::updatePassword,
                onEmptyPassword = {
                    scope.launch { showSnackBar(snackbarHostState, getString(Res.string.password_empty), null) }
                },
                onMismatch = {
                    scope.launch { showSnackBar(snackbarHostState, getString(Res.string.password_mismatch), null) }
                },
            )
        else -> Unit
    }
}

/**
 * The all settings section: the entries of the other sections (which switch the pill), the
 * grouped rows, the invite banner and the version row.
 */
@Composable
private fun SettingsAllContentV2(
    state: UiStateSettings.AllContent,
    viewModel: SettingsViewModel,
    onLinkClick: (String?, String) -> Unit,
    onReview: () -> Unit,
    onShare: () -> Unit,
    onSuggestNewsSource: () -> Unit,
    onTestPush: () -> Unit,
    onSendLogs: ((String) -> Unit)?,
    onFeedback: (String, AuthUser) -> Unit,
    onInviteFriends: () -> Unit,
    onAccountAction: (UserAccountActionOption) -> Unit,
    preferences: AppPreferences = koinInject(),
) {
    // Scope handed to SettingsItemClickHandler for the rows inside groups.
    val scope = rememberCoroutineScope()
    // Remembered per view model so that the lambda keeps its identity, which lets the remembered
    // MenuItemClickAction below survive recomposition. A tap logs the More-MoreMenuItem event with
    // the menu type's name, then switches to the section.
    val onMenuAction: (MenuType, SettingsContentType) -> Unit = remember(viewModel) {
        { menuType, contentType ->
            viewModel.logAmplitudeEvent("More-MoreMenuItem", persistentMapOf("Item" to menuType.name))
            viewModel.selectContentType(contentType)
        }
    }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // contentType returns null for every item, so the list does not tell item kinds apart when
        // it reuses compositions.
        itemsIndexed(items = state.items, contentType = { _, _ -> null }) { index, item ->
            when (item) {
                is SettingsItem -> {
                    // Only the four section entries map to a content type, so only they get a
                    // click action; for any other menu type onClick stays null. The action is
                    // remembered on the handler, the item and the section.
                    val contentType = item.menuType.sectionContentType()
                    val onClick = contentType?.let {
                        remember(onMenuAction, item, contentType) { MenuItemClickAction(onMenuAction, item, contentType) }
                    }
                    // An ACCOUNT entry gets the row with account actions, and the other section
                    // entries get the edit row. A VERSION item gets the version row. Any other
                    // SettingsItem draws nothing but still receives the divider below.
                    if (onClick != null && item.menuType == MenuType.ACCOUNT) {
                        SettingsAccountOptionWithActionsV1Compose(
                            title = item.text,
                            description = stringResource(Res.string.settings_your_account_description),
                            manageActionText = stringResource(Res.string.manage),
                            icon = Res.drawable.ic_m_utility_passkey,
                            actionOptions = item.accountActions,
                            onMainActionClick = onClick,
                            onActionOptionSelect = onAccountAction,
                        )
                    } else if (onClick != null) {
                        // Here the menu type can only be notifications, edit news or
                        // DISPLAY_SETTINGS. The last of these falls to the display description and
                        // icon through the else branches.
                        SettingsOptionWithEditV1Compose(
                            title = item.text,
                            description = stringResource(item.menuType.sectionDescription()),
                            label = stringResource(Res.string.settings_edit_action),
                            icon = item.menuType.sectionIcon(),
                            onClick = onClick,
                        )
                    } else if (item.menuType == MenuType.VERSION) {
                        // The version row takes the whole item.
                        SettingsVersionV1Compose(item)
                    }
                }

                is SettingsGroupItem ->
                    SettingsGroupOptionV1Compose(
                        title = item.title,
                        // The send-logs row is hidden when no log sender is given.
                        items = item.items.filter { !(it.menuType == MenuType.SEND_LOGS && onSendLogs == null) },
                        sectionIcon = item.sectionIcon,
                        onItemClick = SettingsItemClickHandler(
                            scope = scope,
                            onLinkClick = onLinkClick,
                            onReview = onReview,
                            onShare = onShare,
                            onSuggestNewsSource = onSuggestNewsSource,
                            onTestPush = onTestPush,
                            onSendLogs = onSendLogs,
                            model = viewModel,
                            preferences = preferences,
                            onFeedback = onFeedback,
                        ),
                        onCheckedChange = remember(viewModel) { ItemCheckChangeHandler(viewModel) },
                        onGroupedSectionItemClick = remember(viewModel) { SubscriptionRequiredHandler(viewModel) },
                    )

                is SettingsInviteFriendsBannerItem ->
                    SettingsInviteFriendsBannerV1Compose(
                        item = item,
                        onClick = remember(viewModel, onInviteFriends) { InviteMenuClickAction(viewModel, onInviteFriends) },
                    )
            }
            // No divider after the last two items.
            if (index <= state.items.lastIndex - 2) {
                // Dividers go under indices up to lastIndex minus 2. With five items (lastIndex 4)
                // that means under indices 0, 1 and 2; with one or two items there are none.
                HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
            }
        }
    }
}

/** The display section: color scheme, bias bar colors, feed card style and the switch rows. */
@Composable
private fun SettingsDisplayContentV2(
    state: UiStateSettings.DisplayContent,
    viewModel: SettingsViewModel,
    onNightModeChanged: (Int) -> Unit,
    onBiasAboutClick: (String, String) -> Unit,
) {
    // The strings are resolved in composition and given to NightModeSelector, which is remembered
    // on them. A change of language therefore builds a new selector.
    val day = stringResource(Res.string.day)
    val night = stringResource(Res.string.night)
    val followSystem = stringResource(Res.string.follow_system)
    val biasTitle = stringResource(Res.string.bias_title)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(state.items) { index, item ->
            when (item) {
                is SettingsItem ->
                    when (item.menuType) {
                        // The scheme name comes from the item's description, and isReady from its
                        // unlocked flag. The selection goes to the remembered selector, which
                        // holds the view model and onNightModeChanged, the caller's
                        // onOpenExportReport.
                        MenuType.NIGHT_MODE -> {
                            val selector = remember(day, night, followSystem, viewModel, onNightModeChanged) {
                                NightModeSelector(day, night, followSystem, viewModel, onNightModeChanged)
                            }
                            DisplaySettingsColorSchemeItemCompose(
                                colorScheme = item.description ?: "",
                                isReady = item.unlocked,
                                onColorSchemeSelected = selector::onNightModeSelected,
                            )
                        }

                        // Both actions are remembered. The toggle is keyed on the view model only,
                        // while the about action is keyed on the whole state, so a new
                        // DisplayContent state builds a new one.
                        MenuType.BIAS_COLOR -> {
                            val toggle = remember(viewModel) { BiasColorSchemeToggle(viewModel) }
                            val about = remember(onBiasAboutClick, state, biasTitle) {
                                BiasAboutAction(onBiasAboutClick, state, biasTitle)
                            }
                            DisplaySettingsBiasBarColorsItemCompose(
                                // "US" in the description selects the American scheme.
                                biasEnabled = item.description == "US",
                                onSelected = toggle::onBiasColorSchemeToggled,
                                onLearnMore = about::onBiasAboutClick,
                            )
                        }

                        // Shows the chosen language from the description, or the item's text when
                        // there is none. A tap goes to a LanguageDialogFunction built on the view
                        // model.
                        MenuType.LANGUAGE ->
                            DisplaySettingsLinkRowCompose(
                                text = item.description ?: item.text,
                                onClick = remember(viewModel) { LanguageDialogFunction(viewModel) },
                            )

                        // All four switch rows share one pair of handlers. A tap on the row asks
                        // the view model for the subscription required dialog for that menu type.
                        // The switch sends the new value through invokeItemCheck.
                        MenuType.COMPACT_CARDS,
                        MenuType.HIDE_PAYWALLS,
                        MenuType.HIDE_READ_STORIES,
                        MenuType.AUTO_TRANSLATE,
                        ->
                            SettingsOptionWithSwitchV1Compose(
                                item = item,
                                onClick = { viewModel.showSubscriptionRequired(item.menuType) },
                                onCheckedChange = { checked -> viewModel.invokeItemCheck(item, checked) },
                            )

                        else -> Unit
                    }

                is SettingsGroupItem -> {
                    // The feed card style row shows the compact cards child with the hide read
                    // stories child under it; a group without compact cards draws nothing.
                    val compactCards = item.items.firstOrNull { it.menuType == MenuType.COMPACT_CARDS }
                    // May be null; a group can hold compact cards without a hide read stories
                    // child.
                    val hideReadStories = item.items.firstOrNull { it.menuType == MenuType.HIDE_READ_STORIES }
                    // Without a compact cards child this item draws nothing, though the divider
                    // below is still drawn.
                    if (compactCards != null) {
                        // Remembered on the child item, so each new item value from the state
                        // builds a new listener.
                        val onCompactCards = remember(viewModel, compactCards) {
                            SettingsItemCheckListener(viewModel, compactCards)
                        }
                        // Keyed on the possibly null child, so a child that appears or goes away
                        // builds a new listener.
                        val onHideReadStories = remember(viewModel, hideReadStories) {
                            NullableItemCheckListener(hideReadStories, viewModel)
                        }
                        // Handed over as the dismissed callback of the hide read stories setting.
                        val onSubscriptionRequired = remember(viewModel) { SubscriptionRequiredAction(viewModel) }
                        DisplaySettingsFeedCardsStyleItemCompose(
                            feedCardsStyleSettingsItem = compactCards,
                            hideReadStoriesSettingsItem = hideReadStories,
                            onFeedCardsStyleChanged = onCompactCards::onItemChecked,
                            onHideReadStoriesSettingsChanged = onHideReadStories::onNullableItemChecked,
                            onHideReadStoriesSettingsDismissed = onSubscriptionRequired::onSubscriptionRequired,
                        )
                    }
                }
            }
            // Unlike the all settings list, only the last item goes without a divider. With four
            // items, dividers go under indices 0 to 2.
            if (index != state.items.lastIndex) {
                HorizontalDivider(color = MaterialTheme.groundColors.strokes_opaque_stroke_min)
            }
        }
    }
}

/**
 * toPillItem and toContentType are exact inverses over all five pairs. Neither when has an else,
 * so a new value in either type fails to compile until both mappings handle it.
 */
private fun SettingsContentType.toPillItem(): SettingsPillNavigationItem =
    when (this) {
        SettingsContentType.All -> SettingsPillNavigationItem.ALL_SETTINGS
        SettingsContentType.Account -> SettingsPillNavigationItem.ACCOUNT
        SettingsContentType.EditNews -> SettingsPillNavigationItem.EDIT_NEWS
        SettingsContentType.Display -> SettingsPillNavigationItem.DISPLAY
        SettingsContentType.Notifications -> SettingsPillNavigationItem.NOTIFICATIONS
    }

private fun SettingsPillNavigationItem.toContentType(): SettingsContentType =
    when (this) {
        SettingsPillNavigationItem.ALL_SETTINGS -> SettingsContentType.All
        SettingsPillNavigationItem.ACCOUNT -> SettingsContentType.Account
        SettingsPillNavigationItem.EDIT_NEWS -> SettingsContentType.EditNews
        SettingsPillNavigationItem.DISPLAY -> SettingsContentType.Display
        SettingsPillNavigationItem.NOTIFICATIONS -> SettingsContentType.Notifications
    }

/**
 * Label of each pill. The EDIT_NEWS pill uses the news and feed text.
 */
private fun SettingsPillNavigationItem.labelResource() =
    when (this) {
        SettingsPillNavigationItem.ALL_SETTINGS -> Res.string.settings_all_settings
        SettingsPillNavigationItem.ACCOUNT -> Res.string.settings_account
        SettingsPillNavigationItem.EDIT_NEWS -> Res.string.settings_news_and_feed
        SettingsPillNavigationItem.DISPLAY -> Res.string.settings_display
        SettingsPillNavigationItem.NOTIFICATIONS -> Res.string.settings_notification_settings
    }

/** The section an entry of the all settings list opens, or null for a plain row. */
private fun MenuType.sectionContentType(): SettingsContentType? =
    when (this) {
        // Only these four menu types open a section. sectionDescription and sectionIcon below are
        // used only for types that this function maps to a section.
        MenuType.NOTIFICATION_SETTINGS -> SettingsContentType.Notifications
        MenuType.EDIT_NEWS -> SettingsContentType.EditNews
        MenuType.DISPLAY_SETTINGS -> SettingsContentType.Display
        MenuType.ACCOUNT -> SettingsContentType.Account
        else -> null
    }

/**
 * Every type other than the two listed gets the display description. ACCOUNT never reaches here,
 * because it has its own row.
 */
private fun MenuType.sectionDescription() =
    when (this) {
        MenuType.NOTIFICATION_SETTINGS -> Res.string.settings_notification_settings_description
        MenuType.EDIT_NEWS -> Res.string.settings_edit_news_description
        else -> Res.string.settings_display_settings_description
    }

/**
 * Follows the same fallback as sectionDescription; every other type gets the dark-light-system
 * icon.
 */
private fun MenuType.sectionIcon() =
    when (this) {
        MenuType.NOTIFICATION_SETTINGS -> Res.drawable.ic_m_utility_notifs
        MenuType.EDIT_NEWS -> Res.drawable.ic_m_utility_compact
        else -> Res.drawable.ic_m_utility_dark_light_system
    }
