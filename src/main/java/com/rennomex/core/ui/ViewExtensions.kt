/*
 * Applies window insets for edge-to-edge layouts and adds small view helpers for visibility,
 * sizing, margins and compound-drawable tinting. Each apply function registers an insets listener,
 * which recomputes padding, or also bottom margin, every time insets are dispatched. The listener
 * then returns the insets unchanged so that child views still receive them. The root-view variant
 * pads left, top and right, and unless cutouts are included it paints background-colored strips
 * over side display cutouts through the view overlay.
 */
@file:JvmName("ViewExtensionsKt")

package com.rennomex.core.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Bottom padding is not touched by this listener.
 */
fun applyEdgeToEdgeOnRV(rootView: View, includeDisplayCutout: Boolean = false) {
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
        applyEdgeToEdgeInsets(includeDisplayCutout, rootView, view, insets)
    }
}

fun applyEdgeToEdgeMarginOnBCV(bottomContentView: View) {
    ViewCompat.setOnApplyWindowInsetsListener(bottomContentView, ::applyBottomMarginInsets)
}

private fun applyBottomMarginInsets(
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
    // Unchecked cast: the parent must give MarginLayoutParams, or this throws ClassCastException.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = systemBars.bottom
    // Reassigning layoutParams requests a new layout that uses the changed margin.
    view.layoutParams = params
    return insets
}

fun applyEdgeToEdgePaddingOnBCV(bottomContentView: View) {
    ViewCompat.setOnApplyWindowInsetsListener(bottomContentView, ::applyBottomPaddingInsets)
}

/** The receiver form that the dialogs call on their (nullable) views; a null view is left alone. */
@JvmName("applyEdgeToEdgePaddingOnBCVOf")
fun View?.applyEdgeToEdgePaddingOnBCV() {
    this?.let { applyEdgeToEdgePaddingOnBCV(it) }
}

private fun applyBottomPaddingInsets(
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
    return insets
}

private fun applyEdgeToEdgeInsets(
    includeDisplayCutout: Boolean,
    rootView: View,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

    // Old strips are cleared on every dispatch, so a cutout that moves after rotation leaves no
    // stale strip behind.
    if (!includeDisplayCutout) {
        val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        view.overlay.clear()

        if (displayCutout.left > 0 || displayCutout.right > 0) {
            // Posted so that the strip is sized later, when view.width and view.height hold their
            // laid-out values.
            view.post {
                addCutoutOverlay(rootView, displayCutout, view)
            }
        }
    }

    // The existing bottom padding is kept.
    view.updatePadding(
        left = systemBars.left,
        top = systemBars.top,
        right = systemBars.right
    )
    return insets
}

private fun addCutoutOverlay(
    rootView: View,
    displayCutout: Insets,
    view: View
) {
    val overlayColor = ResourcesCompat.getColor(rootView.resources, R.color.interfaceBackground, null)
    val overlay = ColorDrawable(overlayColor)

    // Only one strip is drawn, and a left cutout takes priority. For example, left 0 and right 80
    // on a 1080-wide view give horizontal bounds 1000 to 1080.
    if (displayCutout.left > 0) {
        overlay.setBounds(0, 0, displayCutout.left, view.height)
    } else {
        overlay.setBounds(
            view.width - displayCutout.right,
            0, view.width, view.height
        )
    }
    view.overlay.add(overlay)
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Any exception, such as a null layoutParams before the view is attached, is printed and the
 * height stays unchanged.
 */
fun View.setViewHeight(newHeight: Int) {
    try {
        val layoutParams = this.layoutParams
        layoutParams.height = newHeight
        this.layoutParams = layoutParams
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Makes the view square, and failures are handled as in setViewHeight.
 */
fun View.setViewSize(newSize: Int) {
    try {
        val layoutParams = this.layoutParams
        layoutParams.height = newSize
        layoutParams.width = newSize
        this.layoutParams = layoutParams
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Sets GONE, as gone() does, so the view takes no layout space, while invisibleOnly hides the view
 * and keeps its space.
 */
fun View.invisible() {
    visibility = View.GONE
}

fun View.invisibleOnly() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Replaces all four compound drawables, so id 0 clears the left drawable and any top, right or
 * bottom ones as well.
 */
fun TextView.leftDrawable(id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun TextView.leftDrawable(id: Drawable) {
    setCompoundDrawablesWithIntrinsicBounds(id, null, null, null)
}

/**
 * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and SRC_IN
 * recolors each drawable present while keeping its shape.
 */
fun TextView.setTextViewDrawableColor(color: String) {
    for (drawable in compoundDrawables) {
        if (drawable != null) {
            drawable.colorFilter = PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        }
    }
}

fun TextView.setTextViewDrawableColor(@ColorRes color: Int) {
    for (drawable in compoundDrawables) {
        if (drawable != null) {
            drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color)
                , PorterDuff.Mode.SRC_IN)
        }
    }
}

/**
 * Null arguments keep the current margin; if the params are not margin params, nothing changes.
 */
fun View.setMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    params?.setMargins(left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin)
    if (params != null) layoutParams = params
}
