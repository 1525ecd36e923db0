/*
 * Shows an event's title and image, then sends the event to an app the user picks, as a share
 * intent. Callers build the launch intent with newIntent, and onCreate reads those extras into
 * fields, loads the picture and opens the app chooser dialog. When the image bitmap arrives, it is
 * written to a JPEG in the app's external pictures folder and exposed as a content URI in
 * imageUri. onItemClick builds an ACTION_SEND intent from the stored title, link and, when
 * present, that URI, starts it and closes the activity.
 */
package com.rennomex.share

import android.content.ComponentName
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
import com.rennomex.share.adapter.listener.OnAppItemClickListener
import com.rennomex.share.dagger.InjectorForShare
import com.rennomex.share.databinding.ShareActivityBinding
import com.rennomex.share.dialog.AppChoserDialog
import com.rennomex.share.domain.App
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.BaseActivity
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

class ShareActivity : BaseActivity(), OnAppItemClickListener {
  @Inject
  lateinit var environment: Environment

  private lateinit var binding: ShareActivityBinding
  private var eventImageUrl: String? = null
  private var eventId = ""
  private var eventTitle = ""
  private var eventShareUrl = ""
  private var imageUri: Uri? = null

  /**
   * Compresses the bitmap at full JPEG quality into image_<eventId>.jpg, so each event reuses one
   * file, and returns a FileProvider content URI for it. A null bitmap returns null. A write error
   * is logged, and the URI is still built from the path.
   */
  private fun saveBitmapForShare(bitmap: Bitmap?, context: Context, eventId: String): Uri? {
    if (bitmap == null) return null
    val path = File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "image_" + eventId + ".jpg")
    try {
      FileOutputStream(path).use { stream -> // overwrites any earlier image for this event
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.flush()
      }
    } catch (e: Throwable) {
      Timber.e( e, "Failed to share media")
    }
    // The authority string must match a FileProvider declared for this app, or getUriForFile
    // throws IllegalArgumentException.
    return FileProvider.getUriForFile(
      context,
      "com.lannorio.fileprovider",
      path)
  }

  override fun onCreate(savedState: Bundle?) {
    // Injection runs before super.onCreate, so environment is set before the base class onCreate
    // runs.
    InjectorForShare.inject(this)
    super.onCreate(savedState)
    eventId = intent.getStringExtra(EXTRA_EVENT_ID) ?: ""
    eventTitle = intent.getStringExtra(EXTRA_EVENT_TITLE) ?: ""
    eventShareUrl = intent.getStringExtra(EXTRA_EVENT_SHARE_URL) ?: ""
    // A missing image extra becomes an empty string, which skips the bitmap load below.
    eventImageUrl = intent.getStringExtra(EXTRA_EVENT_IMAGE_URL) ?: ""

    binding = ShareActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.eventTitle.text = eventTitle
    environment.imageLoader.loadEventImage(
      eventImageUrl.orEmpty(),
      eventId,
      false,
      ScreenHelper.getScreenWidthNoContext(),
      binding.eventMedia
    )
    // The chooser opens at once, while the image is still loading, so an app picked before
    // bitmapLoaded fires gets a share without an image.
    AppChoserDialog.showChoseAppDialog(this)
    if (!eventImageUrl.isNullOrEmpty()) {
      PicassoUtils.loadImageToTarget(
        eventImageUrl,
        ContextCompat.getDrawable(this, R.drawable.ucic_logo_with_text),
        object : PicassoTargetInterface {
          override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
            binding.eventMedia.setImageDrawable(errorDrawable)
          }

          override fun prepareLoad(placeHolderDrawable: Drawable?) {
            binding.eventMedia.setImageDrawable(placeHolderDrawable)
          }

          override fun bitmapLoaded(bitmap: Bitmap?) {
            binding.eventMedia.setImageBitmap(bitmap)
            imageUri = saveBitmapForShare(bitmap, this@ShareActivity, eventId)
          }
        }
      )
    }
  }

  override fun onItemClick(app: App) {
    if (app != null) {
      val activity = app.resolveInfo.activityInfo
      val name = activity.applicationInfo.packageName
      val component = ComponentName(name, activity.name)
      // The message is the title alone, or the title, a blank line and the share URL; for example,
      // title "Storm" with URL "u" gives "Storm\n\nu".
      val message = StringBuilder().also {
        it.append(eventTitle)
        if (!TextUtils.isEmpty(eventShareUrl)) {
          it.append("\n\n")
          it.append(eventShareUrl)
        }
      }
      val share = Intent().also {
        it.action = Intent.ACTION_SEND
        it.type = "text/plain"
        it.component = component
        it.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_media_text))
        it.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_media_text))
        // The replace turns literal backslash-n sequences in the title or URL into real line
        // breaks.
        it.putExtra(Intent.EXTRA_TEXT, message.toString().replace("\\n", "\n"))
      }
      // Apps whose package name contains "slack" get text only; every other target gets the image
      // as well, once a bitmap has loaded and imageUri is set.
      if (!name.lowercase(Locale.ROOT).contains("slack") && imageUri != null) {
        share.type = "image/*"
        share.putExtra(Intent.EXTRA_STREAM, imageUri)
        // Assigning flags replaces any set earlier; the read grant lets the target app open the
        // content URI.
        share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
      }
      startActivity(share)
    }
    // The activity finishes after every click, whether or not a share was started.
    finish()
  }

  companion object {
    /**
     * eventImageUrl may be null here, and onCreate reads it back as an empty string.
     */
    @JvmStatic fun newIntent(context: Context?, eventId: String, eventTitle: String, eventShareUrl: String, eventImageUrl: String?): Intent =
      Intent(context, ShareActivity::class.java).apply {
        putExtra(EXTRA_EVENT_ID, eventId)
        putExtra(EXTRA_EVENT_TITLE, eventTitle)
        putExtra(EXTRA_EVENT_SHARE_URL, eventShareUrl)
        putExtra(EXTRA_EVENT_IMAGE_URL, eventImageUrl)
      }

    private const val EXTRA_EVENT_ID = "event_id"
    private const val EXTRA_EVENT_TITLE = "event_title"
    private const val EXTRA_EVENT_SHARE_URL = "event_share_url"
    private const val EXTRA_EVENT_IMAGE_URL = "event_image_url"
  }
}
