package com.rennomex.multiplatform.ui.thumbor

import android.content.res.Resources

/** Convert dp to px */
fun dPToPX(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
