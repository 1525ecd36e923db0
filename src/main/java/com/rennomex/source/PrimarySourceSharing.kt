/*
 * Shares a primary source as plain text through the system chooser: the share URL becomes the
 * text, and the title fills both the subject and title extras.
 */
package com.rennomex.source

import android.content.Context
import android.content.Intent
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails

fun Context.sharePrimarySourceLink(
    details: SourceShareDetails,
) {
    Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, details.shareUrl)
        putExtra(Intent.EXTRA_SUBJECT, details.title)
        putExtra(Intent.EXTRA_TITLE, details.title)
    }.let { shareIntent ->
        startActivity(Intent.createChooser(shareIntent, null))
    }
}
