/*
 * Shows a short toast on the application context with the localized feed-update-success string.
 */
package com.rennomex.home.viewmodel

import android.widget.Toast
import com.rennomex.home.R

internal fun ExtraFeedListViewModel.showFeedUpdateSuccessToast() {
    Toast.makeText(getApplication(), stringProvider.getString(R.string.feed_update_success), Toast.LENGTH_SHORT)
        .show()
}
