/*
 * Calls SettingsList with fixed sample data for preview use. That data is zero padding, three
 * frequency options, a daily update option, two interests, a sound option and a push option, plus
 * literal false, 0 and null for the remaining positional arguments. Callers reach Content only
 * through Instance.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.domain.DailyUpdateOption
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.extensions.createInterest

class NotificationSettingsPreview private constructor() {
    companion object {
        val Instance = NotificationSettingsPreview()
    }

    @Composable
    fun Content() {
        val padding = PaddingValues(0.dp)
        // All three options reuse the id "id" and pass false as their third argument.
        val frequency =
            listOf(
                SelectionOption("id", "All notifications", false),
                SelectionOption("id", "Only updates", false),
                SelectionOption("id", "Disabled", false)
            )
        val daily = DailyUpdateOption(true, 8, "8:00 PM")
        // The second interest is copied with isFollow set to true, and the first is left as
        // createInterest returns it.
        val interests = listOf(createInterest(1), createInterest(2).copy(isFollow = true))
        val sound = SelectionOption("id", "Notification Sound", false)
        // Unlike sound, this option passes true as its third argument.
        val configPush = SelectionOption("id", "Get Notifications", true)
        SettingsList(
            padding,
            false,
            0,
            frequency,
            daily,
            interests,
            sound,
            configPush,
            null
        )
    }
}
