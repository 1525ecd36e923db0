/*
 * Shows the interests screen's loading state: a 40 dp circular progress indicator with a 4 dp
 * stroke in the universal white color, centred in a ConstraintLayout.
 */
package com.rennomex.onboarding.fragment

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennomex.onboarding.R

@Composable
fun InterestsFragment.LoadingScreen() {
    ConstraintLayout {
        // Only the first reference from createRefs is used, to centre the indicator.
        val progress = createRefs()
        CircularProgressIndicator(
            Modifier
                .width(40.dp)
                .height(40.dp)
                .constrainAs(progress.component1()) { centerTo(parent) },
            colorResource(R.color.universalWhite),
            4.dp,
        )
    }
}
