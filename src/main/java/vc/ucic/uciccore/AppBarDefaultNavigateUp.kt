/*
 * Default navigate-up lambda; it takes no arguments and always returns false.
 */
package vc.ucic.uciccore

val AppBarDefaultNavigateUp = { false }
