/*
 * Shows the non-cancelable GroundLoadingDialog spinner in a caller-chosen theme:
 * getAndShowDarkLoader stores the style id in the fragment arguments, and onCreate reads it back
 * to set the style.
 */
package com.rennomex.core.ui.dialog

import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * The loading spinner in the given (dark, full-screen) theme, as on the onboarding screens.
 */
class GroundDarkLoadingDialog : GroundLoadingDialog() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive recreation, so the theme is reapplied after a configuration change;
        // requireArguments throws if the arguments were never set.
        setStyle(STYLE_NO_TITLE, requireArguments().getInt(THEME))
    }

    companion object {
        private const val TAG = "GroundDarkLoadingDialog"
        private const val THEME = "theme"

        fun getAndShowDarkLoader(activity: AppCompatActivity, @StyleRes theme: Int): GroundDarkLoadingDialog =
            GroundDarkLoadingDialog().also {
                it.arguments = bundleOf(THEME to theme)
                it.show(activity.supportFragmentManager, TAG)
            }
    }
}
