package vc.ucic.utils

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes

import vc.ucic.uciccore.R

object ToastUtils {

    @JvmStatic
    fun notifyFollowEvent(context: Context) {
        Toast.makeText(context, R.string.follow_story, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun notifyUnFollowEvent(context: Context) {
        Toast.makeText(context, R.string.unfollow_story, Toast.LENGTH_SHORT).show()
    }

    /**
     * The Int overload takes a string resource id, while the String overload shows the text as
     * given; both default to LENGTH_SHORT.
     */
    @JvmStatic
    fun showToast(context: Context, @StringRes message: Int, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, length).show()
    }

    @JvmStatic
    fun showToast(context: Context, message: String, length: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, length).show()
    }

}
