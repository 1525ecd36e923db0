package vc.ucic.util

import android.view.View

import kotlin.jvm.JvmStatic

import vc.ucic.uciccore.R
import vc.ucic.utils.SnackbarUtils

object ErrorLocalization {
    @JvmStatic
    fun showNetworkErrorSnackbar(view: View, throwable: Throwable?) {
        // A null throwable shows nothing; any non-null error shows the same generic network
        // message regardless of its type.
        throwable?.let {
            SnackbarUtils.make(view, R.string.network_error).show()
        }
    }
}
