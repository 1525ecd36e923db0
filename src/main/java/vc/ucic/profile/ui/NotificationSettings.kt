/*
 * Renders the notification settings screen from a view model's UI state. NotificationSettings
 * collects the state flow, applies the app theme and a background Surface, and hands the current
 * state to Content. Content picks a screen for each state variant. For content, SettingsList lays
 * out a LazyColumn that buildSettingsList fills, and the actions object is passed down so list
 * items can report user input.
 */
package vc.ucic.profile.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsUiState
import org.jetbrains.compose.resources.painterResource

import vc.ucic.profile.R
import vc.ucic.profile.listener.NotificationsActions
import vc.ucic.profile.model.NotificationsViewModel

@Composable
fun NotificationSettings(
    viewModel: NotificationsViewModel,
    actions: NotificationsActions,
) {
    // The by delegate makes each new value from uiState trigger a recomposition, so the screen
    // always shows the latest state.
    val uiState by viewModel.uiState.collectAsState()

    GroundKmpAppTheme {
        Surface(
            color = MaterialTheme.colorScheme.background
        ) {
            // PaddingValues() is zero on every side, so this screen adds no outer padding of its
            // own.
            Content(
                uiState = uiState,
                paddingValues = PaddingValues(),
                actions = actions,
            )
        }
    }
}

@Composable
fun Content(
    paddingValues: PaddingValues,
    uiState: NotificationSettingsUiState,
    actions: NotificationsActions
) {
    // Each state variant maps to a single screen: the settings list, an error screen, or the
    // loading indicator.
    when (uiState) {
        is NotificationSettingsUiState.Content -> SettingsList(
            paddingValues = paddingValues,
            actions = actions,
            dailyUpdateOption = uiState.dailyUpdate,
            interests = uiState.followedInterests,
            notificationPermissionMissing = uiState.notificationPermissionMissing,
            permissionDialogCount = uiState.permissionDialogCount,
            pushOptions = uiState.pushOptions,
            turnOnNotifications = uiState.turnOff,
            notificationSound = uiState.notificationSound,
        )

        is NotificationSettingsUiState.Error -> ErrorScreen(
            painter = painterResource(uiState.placeholder),
            text = uiState.text,
            retryText = uiState.subtext,
            onRetry = { actions.openFeedbackPage() },
            modifier = Modifier.fillMaxWidth()
        )

        // Empty is drawn the same as Loading, so a state with no data still shows the loading
        // indicator.
        NotificationSettingsUiState.Loading, NotificationSettingsUiState.Empty -> {
            LoadingScreen()
        }
    }
}

@Composable
fun SettingsList(
    paddingValues: PaddingValues,
    notificationPermissionMissing: Boolean,
    permissionDialogCount: Int,
    pushOptions: List<SelectionOption>,
    dailyUpdateOption: DailyUpdateOption,
    interests: List<Interest>,
    notificationSound: SelectionOption,
    turnOnNotifications: SelectionOption,
    actions: NotificationsActions?,
) {
    // The ConstraintLayout fills the available width and height after the padding, and the list is
    // its only child.
    ConstraintLayout(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // Only one reference is created because the LazyColumn is the only constrained child.
        val (listRef) = createRefs()
        LazyColumn(
            state = rememberLazyListState(),
            userScrollEnabled = !notificationPermissionMissing,
            modifier = Modifier.fillMaxWidth()
                .constrainAs(listRef) {
                    // fillToConstraints sizes the list's width to the layout's constraints rather
                    // than to its content.
                    width = Dimension.fillToConstraints
                },
        ) {
            // notificationPushSectionHidden is true exactly when permission is not missing.
            // actions may be null here and is passed on unchanged.
            buildSettingsList(
                pushToggle = turnOnNotifications,
                notificationPushSectionHidden = !notificationPermissionMissing,
                pushOptions = pushOptions,
                followedInterests = interests,
                permissionDialogCount = permissionDialogCount,
                actions = actions,
                dailyUpdate = dailyUpdateOption,
                notificationSound = notificationSound,
            )
        }
    }
}

/**
 * Two previews render the same content, one in light mode and one in dark mode.
 */
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun NotificationSettingsPreview() {
    // The color comes from a resource rather than the theme, and the preview shows only the
    // loading screen.
    Surface(
        color = colorResource(R.color.background)
    ) {
        LoadingScreen()
    }
}
