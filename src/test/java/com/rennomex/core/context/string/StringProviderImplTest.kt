/*
 * Checks that StringProviderImpl resolves the app's own string resources and exposes the
 * application it was built with as its applicationContext.
 */
package com.rennomex.core.context.string

import android.app.Application
import com.lannorio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringProviderImplTest {

    @Test
    fun readsTheAppsOwnStringResources() {
        val provider = StringProviderImpl(RuntimeEnvironment.getApplication())

        // In the default test configuration, app_name must read "News".
        assertEquals("News", provider.getString(R.string.app_name))
        assertEquals(RuntimeEnvironment.getApplication(), provider.applicationContext)
    }
}
