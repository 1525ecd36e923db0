/*
 * Injects dependencies, then shows the themed force-update screen. Its button opens the app's
 * store listing, trying the market scheme first and falling back to the web listing page.
 */
package vc.ucic

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.ForceUpdateScreen
import vc.ucic.dagger.Injector

/**
 * Blocks the app until it is updated: the only way on is the button, which opens the store page.
 */
class ForceUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            GroundKmpAppTheme {
                ForceUpdateScreen(onClick = ::openStore)
            }
        }
    }

    private fun openStore() {
        // resolveActivity returns null when no installed app handles market URIs, so the https
        // listing opens in a browser instead.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        startActivity(
            if (market.resolveActivity(packageManager) != null) market
            else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}
