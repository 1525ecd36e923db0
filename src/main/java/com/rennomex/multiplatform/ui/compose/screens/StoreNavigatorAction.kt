/*
 * On each call, stores this navigator in the shared map under its index, replacing any navigator
 * already stored there.
 */
package com.rennomex.multiplatform.ui.compose.screens

import com.multiplatform.webview.web.WebViewNavigator

import kotlinx.coroutines.CoroutineScope

internal class StoreNavigatorAction(
    private val navigators: MutableMap<Int,
        WebViewNavigator>,
    private val index: Int,
    private val navigator: WebViewNavigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigators[index] = navigator
    }
}
