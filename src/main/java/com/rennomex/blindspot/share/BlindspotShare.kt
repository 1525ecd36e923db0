/*
 * Shares a story's blindspot report. It loads the report image from a link through Picasso, with
 * the logo as placeholder. It then hands the story, the bitmap if any, and the story's own share
 * URL to the shareStory extension.
 */
package com.rennomex.blindspot.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.eventlist.share.shareStory
import com.rennomex.multiplatform.repository.dao.objects.StoryFeedObject

import vc.ucic.uciccore.R
import vc.ucic.util.PicassoUtils

class BlindspotShare {
  companion object {
    @JvmStatic
    fun shareEventBlindspotReport(event: StoryFeedObject, imageLink: String?, context: Context) {
      // With a null link no image is requested and nothing is shared at all.
      imageLink?.let {
        PicassoUtils.loadImageToTarget(
          it,
          ContextCompat.getDrawable(context, R.drawable.ucic_logo_with_text),
          object : PicassoTargetInterface {
            override fun prepareLoad(placeHolderDrawable: Drawable?) {
            }

            // A failed load still shares, just without an image.
            override fun bitmapFailed(e: Exception, errorDrawable: Drawable?) {
              event.shareStory(null, event.shareUrl, context)
            }

            override fun bitmapLoaded(bitmap: Bitmap?) {
              event.shareStory(bitmap, event.shareUrl, context)
            }
          })
      }
    }
  }
}
