/*
 * Stacks two InterestItemWithSwitch rows top to bottom, built from createInterest(1) and
 * createInterest(2). The second row differs in having configPush forced to true. Each row gets its
 * own pair of empty handlers, so taps and switch toggles change nothing. Callers reach Content
 * only through Instance.
 */
package vc.ucic.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.extensions.createInterest

class InterestViewWithSwitchPreview private constructor() {
    companion object {
        val Instance = InterestViewWithSwitchPreview()
    }

    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val interest = createInterest(1)
            InterestItemWithSwitch(
                interest,
                ::onInterestClicked,
                ::onSwitchChanged
            )

            val item2 = createInterest(2)
            // copy keeps every other field that createInterest(2) produced and replaces only
            // configPush.
            val interest2 = item2.copy(configPush = true)
            InterestItemWithSwitch(
                interest2,
                ::onSecondInterestClicked,
                ::onSecondSwitchChanged
            )
        }
    }

    private fun onInterestClicked(interest: Interest) {}

    private fun onSwitchChanged(isChecked: Boolean) {}

    private fun onSecondInterestClicked(interest: Interest) {}

    private fun onSecondSwitchChanged(isChecked: Boolean) {}
}
