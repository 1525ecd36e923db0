/*
 * Builds a plain-text share message for one comment on an event and opens the system share chooser
 * with it.
 */
package com.rennomex.event.comments.share

import android.content.Context
import android.content.Intent
import com.rennomex.event.comments.R as CommentResources
import com.rennomex.event.comments.domain.Post
import com.rennomex.eventlist.domain.Event

fun sharePostItemText(eventItem: Post, event: Event, context: Context) {
    var shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"

    // The subject and the title extras both carry the same share text.
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(CommentResources.string.share_media_text))
    shareIntent.putExtra(Intent.EXTRA_TITLE, context.getString(CommentResources.string.share_media_text))

    val shareMsg: StringBuilder = StringBuilder(context.getString(CommentResources.string.share_media_text))
    // With creator "Ann" and message "Hi", the body is the share text, then "Ann said:", then
    // "Hi", then the event title and the share URL, with each part separated by blank lines.
    shareMsg.append("\n\n${eventItem.creatorName} said:\n${eventItem.message}\n\n${event.title}\n\n${event.shareUrl}")
    // Turn literal "\n" sequences into real line breaks
    val shareMsgStr = shareMsg.toString().replace("\\n", "\n")

    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsgStr)

    // The chooser is titled with a different string resource than the subject.
    context.startActivity(Intent.createChooser(shareIntent, context.getString(CommentResources.string.settings_share)))
}
