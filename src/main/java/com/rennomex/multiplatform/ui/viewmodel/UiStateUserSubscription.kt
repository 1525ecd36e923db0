/*
 * Holds subscription UI state as loading, content with an item list, or an error with a drawable,
 * texts, a mail string and an AuthUser.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.core.AuthUser
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateUserSubscription {
    data object Loading : UiStateUserSubscription()

    /**
     * Items are typed Any, so consumers must check each element's type.
     */
    data class Content(val items: List<Any>) : UiStateUserSubscription()

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val mail: String,
        val user: AuthUser,
    ) : UiStateUserSubscription()
}
