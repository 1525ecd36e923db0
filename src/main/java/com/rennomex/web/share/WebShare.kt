/*
 * Opens the system share chooser for a web link, then logs the share to Amplitude and Firebase.
 */
package com.rennomex.web.share

import android.content.Context
import android.content.Intent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.tracking.trackShareWeb
import vc.ucic.uciccore.R

class WebShare{
    companion object {
        @JvmStatic
        fun shareWebPage(
            logger: MultiplatformLogger,
            webLink: String,
            context: Context,
        ) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_media_text))
            intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.share_media_text))
            // The text is the share message, then a blank line, then the link. The replace call
            // turns any two-character backslash-n sequence into a real newline, so a resource
            // reading "Look\nhere" becomes two lines.
            val shareTextPartOne = StringBuilder(context.getString(R.string.share_media_text))
            shareTextPartOne.append("\n\n")
            shareTextPartOne.append(webLink)
            val shareText = shareTextPartOne.toString().replace("\\n", "\n")
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.settings_share),
                ),
            )
            // Logging runs after startActivity returns, so a start that throws logs nothing. The
            // screen name is always "WebActivity", whatever the caller.
            logger.trackShareWeb(url = webLink, screen = "WebActivity")
            val params: Map<String, String> =
                hashMapOf(
                    "content_type" to "WebLink",
                    "item_name" to webLink,
                )
            logger.logFirebaseEvent("share", params)
        }
    }
}
