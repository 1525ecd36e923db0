/*
 * Empty marker interface that declares no members, so implementing it requires nothing.
 */
package com.rennomex.multiplatform.ui.compose.navigation

public interface MainDeepLinkDestination
