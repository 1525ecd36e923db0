/*
 * Extends SpannableString with chainable setters that each attach one styling span to the first
 * occurrence of a word within the original text. Every setter finds the word with a case-sensitive
 * indexOf on syntax and sets end to start plus length. It silently does nothing when the word is
 * absent and returns this, so calls chain as in StyledText("Hi
 * Bob").setBold("Bob").setTextColor("Hi", c). Spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text later
 * inserted at a span's edges is not covered. setFont and setBackgroundColor are marked as needing
 * API 28.
 */
package vc.ucic.utils

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat

class StyledText(val syntax: String) : SpannableString(syntax) {

    fun setBold(word: String): StyledText {
        val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
        // Only the first match is styled: for syntax "a b a" and word "a", the span covers indices
        // 0 to 1, and the second "a" is untouched.
        val spanStart = syntax.indexOf(word)
        // Computed before the check, so for an absent word this is -1 plus the length; it is only
        // used once the word is found.
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(boldSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    fun setUnderlined(word: String): StyledText {
        val underlineSpan: UnderlineSpan = UnderlineSpan()
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(underlineSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    fun setStrikeOut(word: String): StyledText {
        val strikeSpan: StrikethroughSpan = StrikethroughSpan()
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(strikeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    fun setSize(word: String, howMuch: Float): StyledText {
        // howMuch scales the surrounding text size: 1.5f draws the word half again as large, and
        // 0.5f draws it at half size.
        val sizeSpan: RelativeSizeSpan = RelativeSizeSpan(howMuch)
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(sizeSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    fun setUrl(word: String, redirectUrl: String): StyledText {
        // Tapping opens redirectUrl through an intent, but only if the TextView has a movement
        // method such as LinkMovementMethod set.
        val urlSpan: URLSpan = URLSpan(redirectUrl)
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(urlSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    fun setClickable(word: String, listener: setOnLinkClickListener?): StyledText {
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // With a null listener the span is still attached, so the word reacts to taps but
                // nothing is called.
                if (listener != null) {
                    listener.onLinkClicked()
                }
            }
        }

        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(clickSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }


    fun setTextColor(word: String, color: Int): StyledText {
        // color is a packed ARGB value, not a resource id; resolve resources with
        // ContextCompat.getColor first.
        val colorSpan: ForegroundColorSpan = ForegroundColorSpan(color)
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(colorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    /* ANDROID API 28 */
    @RequiresApi(Build.VERSION_CODES.P)
    fun setFont(word: String, context: Context, font: Int): StyledText {
        // The font is loaded from a resource id; if getFont yields null, Typeface.create falls
        // back to the default family.
        val typeface = ResourcesCompat.getFont(context, font)
        val boldTypeface = Typeface.create(typeface, Typeface.NORMAL)
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        if (spanStart != -1) {
            // Guards the TypefaceSpan(Typeface) constructor, which exists only from API 28, at
            // runtime as well as by annotation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setSpan(
                    TypefaceSpan(boldTypeface),
                    spanStart, spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return this
    }

    /* ANDROID API 28 */
    @RequiresApi(Build.VERSION_CODES.P)
    fun setBackgroundColor(word: String, color: Int): StyledText {
        // Paints color behind only the matched characters, not the whole line.
        val backgroundColorSpan = BackgroundColorSpan(color)
        val spanStart = syntax.indexOf(word)
        val spanEnd = spanStart + word.length
        // checks to make sure index is correct
        if (spanStart != -1) {
            setSpan(backgroundColorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // returns itself
        return this
    }

    /* Listener that's used for the clickable */
    interface setOnLinkClickListener {
        /**
         * Invoked with no arguments, so one listener shared across words cannot tell which word
         * was tapped.
         */
        fun onLinkClicked()
    }

}
