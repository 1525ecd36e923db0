/*
 * Shares an event item's image, title and link through the system chooser. shareEventItemMedia
 * builds one send intent up front and then starts the image load through PicassoUtils. Whichever
 * callback fires, bitmapLoaded or bitmapFailed, fills that same intent and opens the chooser, so
 * the share happens only after the load finishes. On success the bitmap is written as a JPEG into
 * the app cache and attached through a FileProvider URI.
 */
package vc.ucic.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber
import vc.ucic.data.structures.EventItem
import vc.ucic.uciccore.R
import vc.ucic.util.PicassoUtils

object EventShareUtils {

    /** Shares the image of [eventItem] together with its title and link through a chooser.
        If the image cannot be loaded, only the text is shared.
        Nothing happens when the item has no media. */
    @JvmStatic
    fun shareEventItemMedia(eventItem: EventItem, context: Context) {
        // Created before loading and used by both callbacks; its type stays text/plain unless the
        // bitmap arrives.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        val media = eventItem.media
        if (media != null) {
            val imageUrl = media.image
            PicassoUtils.loadImageToTarget(imageUrl,
                    ContextCompat.getDrawable(context, R.drawable.ucic_logo_with_text),
                    object : PicassoTargetInterface {

                        override fun bitmapLoaded(bitmap: Bitmap) {
                            // The file is named by item id, so sharing the same item again
                            // overwrites the earlier file in the cache directory.
                            val file = File(context.cacheDir, "image_${eventItem.id}.jpg")
                            // getUriForFile needs this authority declared in the manifest, with a
                            // path that covers the cache directory, or it throws
                            // IllegalArgumentException.
                            val fileUri = FileProvider.getUriForFile(context, "com.lannorio.fileprovider", file)
                            try {
                                val fileOutputStream = FileOutputStream(file)
                                // use closes the stream even if compress throws, and quality 100
                                // is the highest JPEG quality.
                                fileOutputStream.use {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                    it.flush()
                                }
                            } catch (e: Throwable) {
                                Timber.e(e, "Failed to share media")
                            }

                            intent.type = "image/*"
                            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_media_text))
                            intent.putExtra(Intent.EXTRA_TITLE, eventItem.event.title)

                            // The link is the image URL plus fixed tracking parameters: the title,
                            // a blank line, then
                            // url?utm_source=mobile-app&utm_medium=newsroom-share.
                            val text = buildString {
                                append(eventItem.event.title)
                                append("\n\n")
                                append(imageUrl)
                                append("?utm_source=mobile-app&utm_medium=newsroom-share")
                            }
                            // Turns each two-character backslash-n sequence in the text into a
                            // real line break.
                            intent.putExtra(Intent.EXTRA_TEXT, text.replace("\\n", "\n", false))

                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_share)))
                        }

                        override fun prepareLoad(placeHolderDrawable: Drawable?) {
                        }

                        // Falls back to a text-only share with the same title and link, leaving
                        // the type as text/plain and attaching no stream.
                        override fun bitmapFailed(e: Exception, errorDrawable: Drawable?) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_media_text))
                            intent.putExtra(Intent.EXTRA_TITLE, eventItem.event.title)

                            val text = buildString {
                                append(eventItem.event.title)
                                append("\n\n")
                                append(imageUrl)
                                append("?utm_source=mobile-app&utm_medium=newsroom-share")
                            }
                            intent.putExtra(Intent.EXTRA_TEXT, text.replace("\\n", "\n", false))
                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_share)))
                        }
                    })
        }
    }
}
