/*
 * A scope that exposes a single onClick action to its implementers.
 */
package com.rennomex.multiplatform.ui.login

interface UiContainerScope {
    fun onClick()
}
