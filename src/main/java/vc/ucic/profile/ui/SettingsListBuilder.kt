package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.listener.NotificationsActions

/**
 * The notification settings list: the enable-notifications banner while the permission is
 * missing, the notifications switch, then the frequency options, interests, daily update and sound.
 */
internal fun LazyListScope.buildSettingsList(
    pushToggle: SelectionOption,
    notificationPushSectionHidden: Boolean,
    pushOptions: List<SelectionOption>,
    followedInterests: List<Interest>,
    permissionDialogCount: Int,
    actions: NotificationsActions?,
    dailyUpdate: DailyUpdateOption,
    notificationSound: SelectionOption,
) = SettingsListBuilder(
    pushToggle, notificationPushSectionHidden, pushOptions, followedInterests, permissionDialogCount,
    actions, dailyUpdate, notificationSound
)(this)

/**
 * Builds the notification settings list as a LazyListScope lambda. Header, divider and permission
 * banner always show; the rest only when the option is selected or enabled (the permission is
 * granted) is true. Rows are covered while enabled is false.
 */
internal class SettingsListBuilder(
    private val option: SelectionOption,
    private val enabled: Boolean,
    private val options: List<SelectionOption>,
    private val interests: List<Interest>,
    private val extra: Int,
    private val actions: NotificationsActions?,
    private val dailyUpdate: DailyUpdateOption,
    private val soundOption: SelectionOption,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        buildLazyColumn(scope)
    }

    private fun buildLazyColumn(scope: LazyListScope) {
        scope.item {
            EnableNotificationsItemContent(!enabled, extra, actions).Content(this)
        }
        scope.item {
            with(DividerItem.Instance) { Divider() }
        }
        scope.item {
            OptionallyDisabledSwitchContent(enabled, option, actions).Content(this)
        }
        // With both false, the list stops after the banner, so no option, interest, daily update
        // or sound rows are emitted.
        if (option.isSelected || enabled) {
            scope.item {
                with(DividerItem.Instance) { Divider() }
            }
            scope.item {
                OptionallyDisabledLabelContent(enabled).Content(this)
            }
            scope.items(options.size) { p ->
                SelectionOptionItemContent(options, enabled, actions).Content(this, p)
            }
            scope.item {
                with(DividerItem.Instance) { Divider() }
            }
            // The interest block and its trailing divider are skipped together, so an empty list
            // leaves no doubled divider.
            if (interests.isNotEmpty()) {
                scope.items(interests.size) { p ->
                    val interest = interests[p]
                    // Covered, showing only the toast, while the permission is missing.
                    OptionallyDisabledComponent(
                        content = {
                            InterestSwitchItem(
                                interest = interest,
                                actions = actions
                            ).Content()
                        },
                        disabled = !enabled
                    )
                }
                scope.item {
                    with(DividerItem.Instance) { Divider() }
                }
            }
            scope.item {
                DailyUpdateSection(
                    enabled,
                    dailyUpdate,
                    actions
                ).Content(this)
            }
            scope.item {
                with(DividerItem.Instance) { Divider() }
            }
            scope.item {
                SoundSelectionSection(
                    enabled,
                    soundOption,
                    actions
                ).Content(this)
            }
            scope.item {
                with(DividerItem.Instance) { Divider() }
            }
        }
    }
}
