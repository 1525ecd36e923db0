/*
 * Lists the three sources a remote config value can report: Static, Default and Remote.
 */
package dev.gitlive.firebase.remoteconfig

enum class ValueSource {
    Static,
    Default,
    Remote
}
