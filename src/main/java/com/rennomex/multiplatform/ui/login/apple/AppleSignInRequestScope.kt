/*
 * Apple sign-in request scopes modelled as two data objects, FullName and Email, that implement
 * this interface.
 */
package com.rennomex.multiplatform.ui.login.apple

interface AppleSignInRequestScope {
    data object FullName : AppleSignInRequestScope
    data object Email : AppleSignInRequestScope
}
