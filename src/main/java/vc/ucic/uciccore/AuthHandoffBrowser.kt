package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import com.rennomex.core.ui.web.openUrlInCustomTab
import com.rennomex.multiplatform.ui.auth.AuthHandoffLaunch
import com.rennomex.multiplatform.ui.auth.internalBrowserUrl

/**
 * Opens [launch] in the OS web handler when [AuthHandoffLaunch.openExternally] is set.
 * Otherwise opens inside the app via Custom Tabs.
 */
fun Context.openAuthHandoffInBrowser(
	launch: AuthHandoffLaunch,
	openInternal: (Context, String) -> Unit = ::openUrlInCustomTab,
) {
	// Any exception from startActivity, such as no matching handler, falls back to the in-app
	// Custom Tab.
	if (launch.openExternally) {
		val intent = Intent(Intent.ACTION_VIEW, launch.url.toUri())
			.addCategory(Intent.CATEGORY_BROWSABLE)
		try {
			startActivity(intent)
			return
		} catch (e: Exception) {
			// Fall through to in-app browser.
		}
	}
	// The internal path gets a URL built by internalBrowserUrl, not launch.url itself.
	openInternal(this, launch.internalBrowserUrl())
}
