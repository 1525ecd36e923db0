/*
 * Shows a themed Compose WebScreen for a URL and title passed in as intent extras, and falls back
 * to app resources when either one is missing or blank. Callers build the intent through
 * newIntent, which is the only code that knows the private extra keys. After creation, the
 * activity installs the digest audio player on itself.
 */
package com.rennomex.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.briefing.installDigestAudioPlayer
import com.rennomex.multiplatform.ui.compose.screens.WebScreen

/**
 * WebActivity - Hosts WebScreen composable.
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and before setContent, so the window is
        // set up before any content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing or blank extra, such as "  ", falls back to the app name.
        val title =
            intent
                ?.getStringExtra(WEB_PAGE_TITLE_KEY)
                .orEmpty()
                .ifBlank { getString(R.string.app_name) }
        // The URL follows the same rule and falls back to the settings information link.
        val url =
            intent
                ?.getStringExtra(WEB_PAGE_URL_KEY)
                .orEmpty()
                .ifBlank { getString(R.string.settings_information_link) }

        setContent {
            GroundKmpAppTheme {
                // Because remember is keyed on the activity, one lambda instance is kept across
                // recompositions. Back goes through the dispatcher so that any registered
                // callbacks still run.
                val onBackClick =
                    remember(this@WebActivity) {
                        {
                            this@WebActivity.onBackPressedDispatcher.onBackPressed()
                        }
                    }

                WebScreen(
                    title = title,
                    url = url,
                    onBackClick = onBackClick,
                )
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        installDigestAudioPlayer(this)
    }

    companion object {
        private const val WEB_PAGE_URL_KEY = "arg-url"
        private const val WEB_PAGE_TITLE_KEY = "arg-title"

        @JvmStatic
        fun newIntent(
            context: Context,
            url: String,
            title: String,
        ): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WEB_PAGE_URL_KEY, url)
            intent.putExtra(WEB_PAGE_TITLE_KEY, title)
            return intent
        }
    }
}
