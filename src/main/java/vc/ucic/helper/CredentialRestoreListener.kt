/*
 * Callback that reports whether a credential restore stored a value.
 */
package vc.ucic.helper

interface CredentialRestoreListener {
    fun restoreResult(restored: Boolean)
}
