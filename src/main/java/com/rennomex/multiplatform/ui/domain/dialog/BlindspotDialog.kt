/*
 * Declares an empty class; as it is not a data class, each instance equals only itself.
 */
package com.rennomex.multiplatform.ui.domain.dialog

class BlindspotDialog
