/*
 * Shares plain text through the Android chooser: shareText builds the message, and shareInterest
 * and shareProfile pick a title and URL before delegating to it.
 */
package com.rennomex.interest.share

import android.content.Context
import android.content.Intent
import com.rennomex.interest.R
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.domain.profilefeed.ProfileFeedV1Profile

fun shareText(title: String, shareUrl: String, context: Context) {
    Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_profile_text))
        putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_profile_text))
        // After joining, any literal backslash-n pair in the title or URL becomes a real line
        // break.
        putExtra(Intent.EXTRA_TEXT, buildString {
            append(title)
            // A blank URL leaves only the title, with no trailing blank lines.
            if(shareUrl.isNotBlank()) {
                append("\n\n")
                append(shareUrl)
            }
        }.replace("\\n", "\n"))
    }.also { sendIntent ->
        val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.settings_share))
        context.startActivity(shareIntent)
    }
}

fun shareInterest(interest: Interest, context: Context) {
    // A blank shareUrl falls back to a formatted string resource built from the interest id.
    val shareUrl =
        interest.shareUrl.ifBlank { context.getString(R.string.share_interest_url, interest.id) }

    shareText(interest.name, shareUrl, context)
}

fun shareProfile(profile: ProfileFeedV1Profile, context: Context) {
    shareText(profile.title, profile.shareUrl, context)
}
