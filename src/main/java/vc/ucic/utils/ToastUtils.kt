/*
 * Helpers that show short Android toasts from string resources or plain text, plus a Toast
 * extension that pins a toast to the bottom centre and lifts it above the soft keyboard using root
 * window insets; each call builds and shows its own toast, and no state is shared.
 */
@file:JvmName("ToastUtilsKt")

package vc.ucic.utils

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes

import vc.ucic.uciccore.R
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ToastUtils {

    @JvmStatic
    fun notifyFollowEvent(context: Context) {
        Toast.makeText(context, R.string.follow_story, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun notifyUnFollowEvent(context: Context) {
        Toast.makeText(context, R.string.unfollow_story, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, @StringRes message: Int, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, length).show()
    }

    @JvmStatic
    fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, length).show()
    }

}

/**
 * Shows the toast at the bottom of the screen, lifted above the soft keyboard when it is visible.
 */
fun Toast.showAboveKeyboard(containerView: View) {
    val visibleFrame = Rect()
    containerView.getWindowVisibleDisplayFrame(visibleFrame)
    val screenHeight = containerView.rootView.height

    val insets = ViewCompat.getRootWindowInsets(containerView)
    // Null insets, as before the view is attached, count as no keyboard.
    val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    val kbBottomInset = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom

    val defaultYOffset = containerView.resources.getDimensionPixelOffset(R.dimen.ui_margin_48dp)
    val noKeyboardYOffset =
        containerView.resources.getDimensionPixelOffset(R.dimen.ui_size_60dp)

    // The y offset is measured up from the bottom edge: with an 800px keyboard inset the offset is
    // 800, so the toast sits just above the keyboard; with no keyboard it is 60dp.
    setGravity(
        Gravity.BOTTOM or Gravity.CENTER,
        0,
        if (isKeyboardVisible) kbBottomInset ?: defaultYOffset else noKeyboardYOffset
    )
    show()
}
