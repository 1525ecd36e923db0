package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import com.rennomex.multiplatform.ui.compose.TopBarCenterAlignedV1Compose
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

/**
 * Shared back-arrow icon tinted with the theme's onBackground color; it reads MaterialTheme and
 * painterResource, so it can only be invoked inside a composition.
 */
val backIconComposable: @Composable () -> Unit = {
  Icon(
        painter = painterResource(Res.drawable.ic_m_back_icon),
        contentDescription = "Back",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

// Matches a URL that already starts with a scheme, e.g. "https:" or "mailto:", but not a
// scheme-less "host:port" address such as "example.com:8080/path".
private val schemeRegex = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:(?![0-9]+(?:[/?#]|$)).*")

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebScreen(title: String, url: String, onBackClick: () -> Unit) {
    val betaMembership: BetaMembership = koinInject()
    // Evaluated during composition; true selects the shared top bar, false the inline one below.
    val showTopNavigation = betaMembership.updateTopNavigation()
    // The Scaffold's nestedScroll modifier and the shared top bar both use this scroll state, so
    // scrolling the page can collapse and reveal that bar; the inline bar is not given it.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(rememberTopAppBarState())
    val normalizedUrl = normalizeUrl(url)

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            if (showTopNavigation) {
                TopBarCenterAlignedV1Compose(title, onNavigationClick = onBackClick, scrollBehavior = scrollBehavior)
            } else {
                Box(contentAlignment = Alignment.TopStart) {
                    CenterAlignedTopAppBar(
                        title = {
                            Text(
                                text = title,
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.onBackground,
                            )
                        },
                        navigationIcon = {
                            IconButton(
                                onClick = { onBackClick() },
                                colors = IconButtonDefaults.iconButtonColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                                ),
                            ) {
                                backIconComposable()
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.background,
                            scrolledContainerColor = MaterialTheme.colorScheme.background,
                            titleContentColor = MaterialTheme.colorScheme.onBackground,
                        ),
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // Seeded with the normalized URL rather than the raw one.
            val webViewState = rememberWebViewState(url = normalizedUrl)
            WebView(
                state = webViewState,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

// Adds "https" to protocol-relative or scheme-less URLs; absolute paths and URLs with a scheme are kept.
private fun normalizeUrl(rawUrl: String): String {
    // Trimming first means "  example.com " is checked, and returned, as "example.com".
    val value = rawUrl.trim()
    if (value.isBlank()) return value
    if (value.startsWith("//")) return "https:$value"
    if (schemeRegex.containsMatchIn(value) || value.startsWith("/")) return value
    return "https://$value"
}
