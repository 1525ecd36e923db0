/*
 * Shares an event or story through the Android share sheet as text, optionally with a JPEG of its
 * image. shareEvent decides whether an image must be fetched first, and every path ends in
 * shareStory. shareStory builds the text, writes any bitmap to the cache through
 * saveBitmapToShareUri to get a content URI, then starts a chooser. The extension functions at the
 * end only map Story, Event and StoryFeedObject fields onto these parameters.
 */
package com.rennomex.eventlist.share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.eventlist.domain.Event
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.multiplatform.ui.posthog.StoryPostHogContext

import java.io.File
import java.io.FileOutputStream

import timber.log.Timber

import vc.ucic.share.createStoryShareChooser
import vc.ucic.uciccore.R
import vc.ucic.util.PicassoUtils

/**
 * Returns null when bitmap is null, or when writing or URI creation throws; the error is logged
 * and callers then share text alone. The file name depends only on eventId, so sharing the same
 * event again overwrites the earlier cache file.
 */
fun saveBitmapToShareUri(bitmap: Bitmap?, context: Context, eventId: String): Uri? {
    bitmap?.let {
        val file = File(context.cacheDir, "image_$eventId.jpg")

        try {
            file.outputStream().use { stream: FileOutputStream ->
                it.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
            }
            // getUriForFile throws when no provider is declared for this authority, which lands in
            // the catch below and yields null.
            return FileProvider.getUriForFile(context, "com.lannorio.fileprovider", file)
        } catch (t: Throwable) {
            Timber.e(t, "Failed to share media")
            return null
        }
    }

    return null
}

fun shareEvent(
    eventId: String,
    eventTitle: String,
    url: String,
    eventImageUrl: String?,
    context: Context,
    analyticsContext: StoryPostHogContext? = null
) {
    // A null or empty image URL skips loading and shares at once; otherwise sharing waits for one
    // of the image callbacks.
    if (eventImageUrl.isNullOrEmpty()) {
        shareStory(
            eventId = eventId,
            eventTitle = eventTitle,
            bitmap = null,
            url = url,
            context = context,
            analyticsContext = analyticsContext
        )
    } else {
        // Both the success and the failure callback end in shareStory, so a failed image load
        // still gives a text-only share.
        PicassoUtils.loadImageToTarget(
            eventImageUrl,
            ContextCompat.getDrawable(context, R.drawable.ucic_logo_with_text),
            object : PicassoTargetInterface {
                override fun bitmapLoaded(bitmap: Bitmap?) {
                    shareStory(
                        eventId = eventId,
                        eventTitle = eventTitle,
                        bitmap = bitmap,
                        url = url,
                        context = context,
                        analyticsContext = analyticsContext
                    )
                }

                override fun prepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun bitmapFailed(
                    exception: Exception,
                    errorDrawable: Drawable?
                ) {
                    shareStory(
                        eventId = eventId,
                        eventTitle = eventTitle,
                        bitmap = null,
                        url = url,
                        context = context,
                        analyticsContext = analyticsContext
                    )
                }
            },
        )
    }
}

/**
 * Builds the ACTION_SEND intent and opens the share chooser. With no url, the text holds the title
 * alone.
 */
fun shareStory(
    eventId: String,
    eventTitle: String,
    bitmap: Bitmap?,
    url: String?,
    context: Context,
    analyticsContext: StoryPostHogContext? = null
) {
    // With a url the text is the title, a blank line, then the url with fixed utm parameters
    // appended after a '?'. For example, title "Floods" and url "u" give
    // "Floods\n\nu?utm_source=mobile-app&utm_medium=newsroom-share".
    val subjectString = StringBuilder()
    subjectString.apply {
        if (!TextUtils.isEmpty(url)) {
            append(eventTitle)
            append("\n\n")
            append(url)
            append("?utm_source=mobile-app&utm_medium=newsroom-share")
        } else {
            append(eventTitle)
        }
    }

    Intent(Intent.ACTION_SEND).apply {
        action = Intent.ACTION_SEND
        // Literal backslash-n pairs in the text become real line breaks; the subject and title
        // extras keep the raw title.
        putExtra(
            Intent.EXTRA_TEXT,
            subjectString.toString().replace("\\n", "\n"),
        )
        putExtra(Intent.EXTRA_SUBJECT, eventTitle)
        putExtra(Intent.EXTRA_TITLE, eventTitle)
        // A bitmap is attached through clipData, and the read-permission flag set below applies to
        // that URI.
        val uri = saveBitmapToShareUri(bitmap, context, eventId)
        uri?.apply {
            clipData =
                ClipData.newUri(context.contentResolver, eventTitle, this)
            // Nothing earlier sets the intent type, so both branches leave it as text/plain.
            if (type == null) {
                type = "text/plain"
            }
        } ?: run {
            type = "text/plain"
        }
        // Assigning flags replaces any that were set before.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        // Slack gets the share without the stream extra
        val bundle = Bundle().apply {
            putString(Intent.EXTRA_STREAM, null)
        }

        val targetBundle = Bundle().apply {
            putBundle("com.Slack", bundle)
        }

        val chooserIntent = createStoryShareChooser(context, this, analyticsContext)
        // EXTRA_REPLACEMENT_EXTRAS maps a target package name to extras that replace the shared
        // intent's extras for that target only.
        chooserIntent.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, targetBundle)

        context.startActivity(chooserIntent)
    }
}

/**
 * A null imageUrl object gives a share without an image.
 */
fun Story.shareEvent(context: Context) {
    shareEvent(
        eventId = id,
        eventTitle = title,
        url = shareUrl,
        eventImageUrl = imageUrl?.imageUrl,
        context = context,
    )
}

fun Event.shareEvent(context: Context) {
    shareEvent(
        eventId = id,
        eventTitle = title,
        url = shareUrl,
        eventImageUrl = thumbUrl,
        context = context,
    )
}


/**
 * Skips image loading, passes the given bitmap straight to shareStory and sends no analytics
 * context.
 */
fun StoryFeedObject.shareStory(bitmap: Bitmap?, url: String?, context: Context) {
    shareStory(
        eventId = id, eventTitle = title, bitmap = bitmap, url = url, context = context
    )
}
