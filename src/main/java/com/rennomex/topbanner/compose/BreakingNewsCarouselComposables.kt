/*
 * Provides the breaking news carousel's close icon as a shared composable lambda.
 */
package com.rennomex.topbanner.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.rennomex.topbanner.R

internal object BreakingNewsCarouselComposables {


    /**
     * The painter and tint resolve during composition, so this lambda must run inside a
     * composable.
     */
    internal val breakingNewsCloseIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_close_small),
            "Localized description",
            tint = colorResource(id = R.color.universalBlack),
        )
    }

}
