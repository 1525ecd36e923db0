/*
 * Declares the image-loading contract used by views and recycler holders. It has loaders for
 * event, breaking-event, source, article and country images, plus per-URL tracking of loads in
 * progress and of broken images. Most loaders declare UnsupportedEncodingException, which Java
 * callers must catch or declare; loadArticleImage is the only loader without it.
 */
package com.rennomex.images

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.rennomex.recycler.utils.RecyclerTargetHolder

import java.io.UnsupportedEncodingException

interface ImageLoader {
   /**
    * The four overloads differ only in their target, an ImageView or a RecyclerTargetHolder, and
    * in whether explicit thumbW and thumbH are given.
    */
   @Throws(UnsupportedEncodingException::class)
   fun loadEventImage(eventImageUrl: String, eventId: String?,  blurImage: Boolean, width: Int, view: ImageView)

   @Throws(UnsupportedEncodingException::class)
   fun loadEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width: Int,
                      thumbW: Int, thumbH: Int,  view: ImageView
   )
   @Throws(UnsupportedEncodingException::class)
   fun loadEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width: Int, thumbW: Int, thumbH: Int, holder: RecyclerTargetHolder)

   @Throws(UnsupportedEncodingException::class)
   fun loadEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width: Int, holder: RecyclerTargetHolder)

   @Throws(UnsupportedEncodingException::class)
   fun loadBreakingEventImage(eventImageUrl: String, eventId: String?, blurImage: Boolean, width:Int, view: ImageView )

   @Throws(UnsupportedEncodingException::class)
   fun loadSourceImage(sourceIconUrl: String, placeHolder: Int, view: ImageView)

   fun loadArticleImage(sourceUrl: String, placeholder: Drawable, errorDrawable: Drawable,  view: ImageView)
   @Throws(UnsupportedEncodingException::class)
   fun loadCountryImage(sourceIconUrl: String, placeHolder: Int, view: ImageView)

   /**
    * isImageLoading reports on the same url keys that the start and finish calls take. One form of
    * each pair carries extra data: a callback taking a String for start, and an exception and
    * eventId for finish.
    */
   fun startImageLoading(url: String, loadImage: (String) -> Unit)

   fun startImageLoading(url: String)
   fun finishImageLoading(url: String, exception: Exception?, eventId: String)
   fun finishImageLoading(url: String)
   fun isImageLoading(url: String): Boolean
   fun isNotBroken(image: String): Boolean
}
