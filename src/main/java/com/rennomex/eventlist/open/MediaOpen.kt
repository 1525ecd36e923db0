/*
 * Navigates on navHostFragment to a mention or opinion destination with the given url and
 * arg_broadcast set to false.
 */
package com.rennomex.eventlist.open

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.eventlist.R
import vc.ucic.adapters.environment.Environment

fun openOpinionOrMention(
    mentionAndOpinionAction: Int,
    url: String,
    activity: FragmentActivity,
    environment: Environment,
) {
    // Any navigation failure is dropped without logging.
    runCatching {
        activity.findNavigationController(R.id.navHostFragment).navigateSafe(
            id = mentionAndOpinionAction,
            args =
            bundleOf(
                "url" to url,
                "arg_broadcast" to false,
            ),
        )
    }
}
