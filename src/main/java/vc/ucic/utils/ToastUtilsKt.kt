@file:JvmName("ToastUtilsKt")

package vc.ucic.utils

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import vc.ucic.uciccore.R

/**
 * Shows the toast at the bottom of the screen, lifted above the soft keyboard when it is visible.
 */
fun Toast.showAboveKeyboard(containerView: View) {
    val visibleFrame = Rect()
    containerView.getWindowVisibleDisplayFrame(visibleFrame)
    val screenHeight = containerView.rootView.height

    val insets = ViewCompat.getRootWindowInsets(containerView)
    // With no root insets (view not attached), both values fall back and the keyboard counts as
    // hidden.
    val isKeyboardVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
    val kbBottomInset = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom

    val defaultYOffset = containerView.resources.getDimensionPixelOffset(R.dimen.ui_margin_48dp)
    val noKeyboardYOffset =
        containerView.resources.getDimensionPixelOffset(R.dimen.ui_size_60dp)

    // When the keyboard is visible, the y offset is its bottom inset, or 48dp if that inset is
    // unknown; when hidden, it is 60dp.
    setGravity(
        Gravity.BOTTOM or Gravity.CENTER,
        0,
        if (isKeyboardVisible) kbBottomInset ?: defaultYOffset else noKeyboardYOffset
    )
    // Gravity must be set before show() so the toast appears in the chosen position.
    show()
}
