package vc.ucic.profile.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.SelectionOption
import vc.ucic.profile.listener.NotificationsActions

/**
 * Builds the notification settings list as a LazyListScope lambda. Header, divider and permission
 * banner always show; the rest only when the option is selected or enabled is true.
 */
internal class SettingsListBuilder(
    private val option: SelectionOption,
    private val enabled: Boolean,
    private val options: List<SelectionOption>,
    private val interests: List<Interest>,
    private val extra: Int,
    private val actions: NotificationsActions,
    private val dailyUpdate: DailyUpdateOption,
    private val soundOption: SelectionOption,
) : (LazyListScope) -> Unit {

    override operator fun invoke(scope: LazyListScope) {
        buildLazyColumn(scope)
    }

    private fun buildLazyColumn(scope: LazyListScope) {
        scope.item {
            HeaderSection(enabled, extra, actions)
        }
        scope.item {
            SectionDivider()
        }
        scope.item {
            PermissionBanner(enabled, option, actions)
        }
        // With both false, the list stops after the banner, so no option, interest, daily update
        // or sound rows are emitted.
        if (option.isSelected() || enabled) {
            scope.item {
                SectionDivider()
            }
            scope.item {
                FooterSection(enabled)
            }
            scope.items(options.size) { p ->
                OptionItem(options[p], enabled, actions)
            }
            scope.item {
                SectionDivider()
            }
            // The interest block and its trailing divider are skipped together, so an empty list
            // leaves no doubled divider.
            if (interests.isNotEmpty()) {
                scope.items(interests.size) { p ->
                    val interest = interests[p]
                    // The interest rows get enabled as their disabled flag, so when enabled is
                    // true they are covered and only show the toast.
                    OptionallyDisabledComponent(
                        content = {
                            InterestSwitchItem(
                                item = interest,
                                actions = actions
                            )
                        },
                        disabled = enabled
                    )
                }
                scope.item {
                    SectionDivider()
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
                SectionDivider()
            }
            scope.item {
                SoundSelectionSection(
                    enabled,
                    soundOption,
                    actions
                ).Content(this)
            }
            scope.item {
                SectionDivider()
            }
        }
    }
}
