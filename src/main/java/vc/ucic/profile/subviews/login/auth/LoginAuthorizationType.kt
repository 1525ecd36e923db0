/*
 * Marks whether a login asks for read or publish permissions.
 */
package vc.ucic.profile.subviews.login.auth

enum class LoginAuthorizationType {
    READ,
    PUBLISH
}
