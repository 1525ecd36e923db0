package vc.ucic.util

import android.content.Context
import android.view.View
import android.widget.Toast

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

    /** The same message as a toast, for screens without a view to anchor a snackbar. */
    @JvmStatic
    fun showNetworkErrorToast(context: Context?, throwable: Throwable?) {
        if (context != null && throwable != null) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show()
        }
    }
}
