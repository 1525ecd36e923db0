/*
 * Models a blindspot report preview as loading, error, or content holding a bitmap and a link to
 * share.
 */
package com.rennomex.home.viewmodel

import android.graphics.Bitmap

sealed class UiStateBlindspotReportPreview {
    object Loading : UiStateBlindspotReportPreview()
    data class Content(val shareBitmap: Bitmap, val shareLink: String) :
        UiStateBlindspotReportPreview()

    object Error : UiStateBlindspotReportPreview()
}
