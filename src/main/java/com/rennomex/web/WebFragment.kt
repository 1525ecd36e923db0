/*
 * Shows the same Compose WebScreen inside a fragment, with a fixed title from resources and a URL
 * read from the fragment arguments. The view is a ComposeView built in code, and dependencies are
 * injected when the fragment attaches.
 */
package com.rennomex.web

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.WebScreen
import com.rennomex.web.dagger.InjectorForWeb
import vc.ucic.subviews.BaseFragment

class WebFragment : BaseFragment() {

    override fun getLayoutResource(): Int {
        return 0
    }

    override val firebaseScreen: String get() {
        return ""
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach. The injector calls requireActivity(), which
        // already succeeds at this point.
        InjectorForWeb.inject(this)
        super.onAttach(context)
    }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = getString(R.string.mention_opinion)
        // Reads the "url" argument, not the activity's "arg-url" key. A missing or blank value
        // falls back to the settings information link.
        val url = arguments?.getString(WEB_PAGE_URL_KEY).orEmpty().ifBlank { getString(R.string.settings_information_link) }

        return ComposeView(requireContext()).apply {
            setContent {
                GroundKmpAppTheme {
                    val onBackClick =
                        remember(this@WebFragment) {
                            { requireActivity().onBackPressedDispatcher.onBackPressed() }
                        }
                    WebScreen(title = title, url = url, onBackClick = onBackClick)
                }
            }
        }
    }

    companion object {
        private const val WEB_PAGE_URL_KEY = "url"
    }
}
