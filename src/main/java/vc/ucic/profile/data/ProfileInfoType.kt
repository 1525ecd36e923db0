/*
 * Row kinds of the profile edit list, passed to ActionCallback on tap.
 */
package vc.ucic.profile.data

enum class ProfileInfoType {
    USERNAME,
    PUBLIC_BIO,
    EMAIL,
    CHANGE_PASSWORD,
    ACCOUNT
}
