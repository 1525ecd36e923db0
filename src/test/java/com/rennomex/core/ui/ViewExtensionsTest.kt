/*
 * Checks that setMargin on a view with no layout params leaves them null, without creating params
 * or throwing.
 */
package com.rennomex.core.ui

import android.app.Application
import android.view.View
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewExtensionsTest {
    @Test
    fun setMarginOnAViewWithoutLayoutParamsLeavesItAsItIs() {
        // A view built outside any parent has no layout params.
        val view = View(RuntimeEnvironment.getApplication())
        view.setMargin(2, 2, 2, 2)
        assertNull(view.layoutParams)
    }
}
