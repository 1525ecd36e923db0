package com.rennomex.source

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.lannorio.R
import com.rennomex.source.dagger.InjectorForSource
import vc.ucic.BaseActivity

/** Shown in place of a source page when the device has no WebView to open it. */
class WebBrowserNotAvailableActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorForSource.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.browser_not_available)
        })
    }
}
